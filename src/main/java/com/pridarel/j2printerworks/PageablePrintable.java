/*
 * Printable adapter that draws a page of a J2Pageable by painting the page white and then
 * delegating to J2Pageable.paginateFrom with the start page fixed at construction.
 */
package com.pridarel.j2printerworks;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterGraphics;

class PageablePrintable implements Printable {
    
    int startPage;
    int pageOffset;
    
    private final J2Pageable pageable;
    
    PageablePrintable(J2Pageable pageable, int startPage) {
        this.pageable = pageable;
        pageOffset = 0;
        this.startPage = startPage;
    }
    
    public int print(Graphics g, PageFormat pf, int pageIndex) {
        // Only printer output carries a PrinterJob, so the paper is refreshed from that job before
        // drawing; other graphics keep the current paper settings.
        if(g instanceof PrinterGraphics) {
            PrinterGraphics printerGraphics = (PrinterGraphics)g;
            PageLayout.initPaperFromJob(printerGraphics.getPrinterJob());
        }
        Graphics2D g2 = (Graphics2D)g;
        g2.translate(0, 0);
        g2.setColor(Color.white);
        g2.fillRect(0, 0, 
                (int)pf.getWidth(), (int)pf.getHeight());
        // The result of paginateFrom is returned unchanged, so it decides whether the page exists.
        return J2Pageable.paginateFrom(pageable, g2, startPage, pageIndex);
    }
}
