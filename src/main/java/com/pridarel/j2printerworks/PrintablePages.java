/*
 * Single-page Pageable whose page uses the default layout's page format and is drawn by a
 * SplashPrintable bound to this object. Images load as class resources, and the fonts use family
 * names decoded from masked constants.
 */
package com.pridarel.j2printerworks;

import java.awt.Font;
import java.awt.Image;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.net.URL;

import javax.swing.ImageIcon;

class PrintablePages implements Pageable {
    
	static Font titleFont = new Font(decodeText(""), Font.ITALIC, 16);
	static Font bodyFont = new Font(decodeText(""), Font.PLAIN, 14);
    
    public int getNumberOfPages() {
        // The count is fixed at one regardless of content.
        return 1;    
    }
    
    public PageFormat getPageFormat(int index) {
		return PageLayout.defaultInstance.createPageFormat();
    }
    
	public Printable getPrintable(int index) {
		return new SplashPrintable(this, index);
	}
	
	/**
	 * Any failure in resource lookup or loading is swallowed and yields null, so callers must
	 * handle a missing image.
	 */
	private Image loadImage(String location) {
		Image image = null;
		try {
			URL url = getClass().getResource(location);
			ImageIcon ii = new ImageIcon(url);
			image = ii.getImage();
		} catch(Exception e) {
			;// image stays null
		}
		return image;
	}
	
	static Image loadImageFor(PrintablePages source, String location) {
		return source.loadImage(location);
	}

// Decodes a masked string constant.
private static String decodeText(String es) {
   // Each character is XORed with a key picked by its position modulo 5, so applying the method
   // twice returns the input.
   char[] text = es.toCharArray();
   int n = text.length;
   for (int i = 0; i < n; i++) {
     char k;
     switch (i % 5) {
       case 0: k = 103; break;
       case 1: k = 113; break;
       case 2: k = 40; break;
       case 3: k = 4; break;
       default: k = 96;
     }
     text[i] = (char)(text[i] ^ k);
   }
   return new String(text);
}

}
