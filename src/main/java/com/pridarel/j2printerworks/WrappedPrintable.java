/*
 * Printable decorator that records the page being printed on the owning J2Printer, then delegates
 * drawing to the wrapped Printable and returns its result.
 */
package com.pridarel.j2printerworks;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

class WrappedPrintable implements Printable {
    Printable printable;
    int pageIndex;
    private final WrappedPageable owner;
    
    WrappedPrintable(WrappedPageable owner, Printable printable, int pageIndex) {
        this.owner = owner;
        this.printable = printable;
        this.pageIndex = pageIndex;
    }
    
    public int print(Graphics g, PageFormat pf, int pageIndexInput) 
    throws PrinterException {
        if(pageIndexInput != pageIndexInput) return NO_SUCH_PAGE;
        // The page is reported one-based: index 0 is recorded as page 1.
        owner.printer.setPageBeingPrinted(pageIndexInput + 1);
        return printable.print(g, pf, pageIndexInput);
    }
}
