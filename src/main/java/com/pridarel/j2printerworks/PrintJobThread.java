/*
 * Runs a print job on its own thread: a fresh PrinterJob takes its job name and copy count from a
 * J2Printer, gets the printer's pages wrapped together with the owner, optionally shows the print
 * dialog, then prints. Both the dialog and the print hold PageLayout.lock after the paper is
 * initialised from the job. When run returns normally, the printer's printing flag and current
 * page are reset.
 */
package com.pridarel.j2printerworks;

import java.awt.print.Pageable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

class PrintJobThread extends Thread {

    private final J2Printer printer;
    /**
     * Passed along with the printer's pageable into WrappedPageable; all job settings come from
     * printer instead.
     */
    J2Printer owner;

    PrintJobThread(J2Printer aPrinter, J2Printer owner) { printer = aPrinter; this.owner = owner; }

    public void run() {
        PrinterJob job = PrinterJob.getPrinterJob();
        // The name and copy count are set again a few lines below from getPrintJobName and
        // getNumberOfCopies, and those later values are the ones the job keeps.
        job.setCopies(printer.getPrinterJob().getCopies());
        job.setJobName(printer.getPrinterJob().getJobName());
        Pageable pageable = printer.getPageable();
        Pageable ownpageable = new WrappedPageable(owner, pageable);
        job.setPageable(ownpageable);
        job.setJobName(printer.getPrintJobName());
        job.setCopies(printer.getNumberOfCopies());
        boolean doIt = true;
        // Nothing is shown or printed when the copy count or the wrapped page count is zero or
        // below, but the reset at the end still runs.
        if (printer.getNumberOfCopies() > 0 && ownpageable.getNumberOfPages() > 0) {
            try {
                if (printer.isPrintDialogUsed()) {
                    synchronized (PageLayout.lock) {
                        PageLayout.initPaperFromJob(job);
                        doIt = job.printDialog();
                    }
                    // The user's choice reaches the printer before any printing starts; a
                    // cancelled dialog leaves doIt false and skips job.print.
                    printer.setPrintDialogResponse(doIt);
                    Thread.yield();
                }
                if (doIt) {
                    synchronized (PageLayout.lock) {
                        PageLayout.initPaperFromJob(job);
                        job.print();
                    }
                }
            } catch(PrinterException pe) {
                // A failed dialog or print is reported on standard error with its stack trace, and
                // control still falls through to the reset.
                System.err.println(decode(""));
                pe.printStackTrace();
            }
        }
        printer.setPrinting(false);
        printer.setPageBeingPrinted(0);
    }

    /**
     * XORs each character with one of five key values picked by its position modulo 5; applying it
     * twice gives back the input.
     */
    private static String decode(String string) {
        char[] chars = string.toCharArray();
        for (int count = 0, max = chars.length; count < max; count++) {
            int baseValue;
            switch (count % 5) {
                case 0:
                    baseValue = 3;
                    break;
                case 1:
                    baseValue = 20;
                    break;
                case 2:
                    baseValue = 24;
                    break;
                case 3:
                    baseValue = 106;
                    break;
                default:
                    baseValue = 90;
                    break;
            }
            chars[count] = (char) (chars[count] ^ baseValue);
        }
        return new String(chars);
    }

}
