/*
 * Pageable decorator that passes the page count and formats straight through, but wraps each
 * page's Printable so the owning J2Printer is told which page is printing.
 */
package com.pridarel.j2printerworks;

import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;

class WrappedPageable implements Pageable {
    J2Printer printer;
    
    Pageable pageable;
    
    WrappedPageable(J2Printer printer, Pageable pageable) {
        this.printer = printer;
        this.pageable = pageable;    
    }
    
    public int getNumberOfPages() {
        return pageable.getNumberOfPages();
    }
    
    public PageFormat getPageFormat(int pageIndex) {
        return pageable.getPageFormat(pageIndex);
    }
    
    public Printable getPrintable(int pageIndex) {
        // A new wrapper is made on each call, carrying this owner and the requested index.
        return new WrappedPrintable(this, pageable.getPrintable(pageIndex), pageIndex);
    }    
}
