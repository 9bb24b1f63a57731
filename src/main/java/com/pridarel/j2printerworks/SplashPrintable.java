/*
 * Printable that paints a fixed splash page: a white background, an image from the PrintablePages
 * resources, and four text lines, each centred across the page width, at fixed offsets below the
 * vertical centre. Printing also flips the shared J2Printer.alternateFlow whenever
 * J2Pageable.lastPageIndex is non-zero, so rendering this page changes how other preview and print
 * code later branches.
 */
package com.pridarel.j2printerworks;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

class SplashPrintable implements Printable {

    /**
     * Source handed to PrintablePages.loadImageFor for the splash image.
     */
    private final PrintablePages resources;

    SplashPrintable(PrintablePages printablePages, int printTest) {
        resources = printablePages;
    }

    /**
     * Returns PAGE_EXISTS for every pageIndex, so the number of splash pages is limited only by
     * the pageable that holds this Printable.
     */
    public int print(Graphics g, PageFormat format, int pageIndex) {
        boolean alternate = J2Printer.alternateFlow;
        Graphics2D g2 = (Graphics2D) g;
        g2.setColor(Color.white);
        g2.fillRect(0, 0, (int) format.getWidth(), (int) format.getHeight());
        g2.setColor(Color.black);
        int pageWidth = (int) format.getWidth();
        int pageHeight = (int) format.getHeight();
        Image image = PrintablePages.loadImageFor(resources, decode(""));
        // The image is centred across the width and placed so that its bottom edge sits 10 points
        // below the vertical middle, just above the first text baseline at middle plus 25.
        g2.drawImage(image, (pageWidth - image.getWidth(null)) / 2, pageHeight
                     / 2 - image.getHeight(null) + 10, null);
        g2.setFont(PrintablePages.titleFont);
        FontMetrics fontMetrics =
            g2.getFontMetrics(PrintablePages.titleFont);
        String firstLine = decode("");

        // Each line is centred by starting at half the leftover width: on a 612-point page, a
        // 200-point line starts at x 206. Baselines follow at middle plus 25, 42, 66 and 81.
        g2.drawString(firstLine, (pageWidth -
                                  fontMetrics.stringWidth(firstLine)) / 2,
                      pageHeight / 2 + 25);
        String secondLine = decode("");

        g2.drawString(secondLine, (pageWidth -
                                   fontMetrics.stringWidth(secondLine)) / 2,
                      pageHeight / 2 + 42);
        // The last two lines switch to the body font, and the metrics are fetched again so the
        // centring uses that font's widths.
        g2.setFont(PrintablePages.bodyFont);
        fontMetrics = g2.getFontMetrics(PrintablePages.bodyFont);
        String thirdLine = decode("");

        g2.drawString(thirdLine, (pageWidth -
                                  fontMetrics.stringWidth(thirdLine)) / 2,
                      pageHeight / 2 + 66);
        String fourthLine = decode("");

        g2.drawString(fourthLine, (pageWidth -
                                   fontMetrics.stringWidth(fourthLine)) / 2,
                      pageHeight / 2 + 81);
        // The flip is taken from the value read on entry, so each call with lastPageIndex non-zero
        // toggles alternateFlow once.
        if (J2Pageable.lastPageIndex != 0) {
            J2Printer.alternateFlow = !alternate;
        }
        return Printable.PAGE_EXISTS;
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
                    baseValue = 106;
                    break;
                case 1:
                    baseValue = 125;
                    break;
                case 2:
                    baseValue = 42;
                    break;
                case 3:
                    baseValue = 9;
                    break;
                default:
                    baseValue = 84;
                    break;
            }
            chars[count] = (char) (chars[count] ^ baseValue);
        }
        return new String(chars);
    }

}
