package com.pridarel.j2printerworks;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JFrame;
import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * J2TextPrinter is an implementation of J2Pageable that prints the
 * contents of a JTextPane, flowing it over as many pages as needed.
 *
 * @see J2Printer
 * @see J2Pageable
 */
public class J2TextPrinter extends J2Pageable {

    /**
     * The pane holding the values to be printed.
     */
    private JTextPane               pane = null;
 
    /**
     * The maximum permitted body width; a negative value means no limit.
     */
    private double                  maximumBodyWidth;
    
    /**
     * Horizontal alignment: -1 left, 0 center, 1 right.
     */
    private int                     horizontalAlignment;
    
    /**
     * Vertical alignment of every page's content: -1 top, 0 center, 1 bottom.
     */
    private int                     verticalAlignment;
    
    /**
     * Whether to lay out a serialized clone of the pane instead of
     * sharing its document.
     */
    private boolean                 cloningUsed;
    
    /**
     * Whether to use the same width on the printed page as on the screen.
     */
    private boolean                 wysiwyg;
    
    /**
     * Result of a system property prefix check.
     */
    private boolean sysPropMatch 
        = System.getProperty(decodeText("")).startsWith(decodeText(""));
    
    /**
     * Off-screen frame in which the pane is laid out.
     */
    private JFrame  previewFrame = null;
    
    /**
     * This JTextPane is the one actually added to the JFrame for formatting.
     */
    private JTextPane    previewPane = null;
    
    private JTextPane    backupPane = null;
    
    private int     pageNumber = 0;
    
    /**
     * True when the preview pane must be laid out again.
     */
    private boolean needsLayout = true;
    
    /**
     * The model offset of the current page.
     */
    private int     modelOffset = 0;
    
    /**
     * The view offset of the current page.
     */
    private int     viewOffset = 0;
    
    static int instanceCounter = 0;
    
    private int     usedWidth = 0;
    private int     usedHeight = 0;
    private boolean xDone = false;
    private boolean yDone = false;
    
    private PropertyChangeSupport propertyListeners 
    = new PropertyChangeSupport(this);
  
    /**
     * Creates an empty printable pane.
     */
    public J2TextPrinter() {
        setPane(new JTextPane());
        applyDefaults();
    }
    /** 
     * Creates a printable pane.
     * 
     * @param pane Pane to be printed (may be null).
     */
    public J2TextPrinter(JTextPane pane) {
        setPane(pane);
        applyDefaults();
    } 
    
    /**
     * Set the default configuration state.
     */
    private void applyDefaults() {
        setHorizontalAlignment(0);
        setVerticalAlignment(-1);
        setMaximumBodyWidth(-1);
        setWYSIWYG(false);
        setCloningUsed(!System.getProperty(decodeText("")).startsWith(decodeText("")));
    }
    
    public void printFlowable(Graphics g, int width, int height, int pageIndex, int formAreaHeight) {
        boolean alternateFlow = J2Printer.alternateFlow;
        double scale = getOperativeScale();
        int formatWidth = 0;
        int layoutWidth = 0;
        double scaleFactor = 1;
        if (wysiwyg) {
            // Use the width the pane has on the screen.
            formatWidth = Math.max(pane.getMinimumSize().width, pane.getWidth());
            scaleFactor = scaleFactor(formatWidth, width);
            height = (int)(height / scaleFactor);
            width  = (int)(width / scaleFactor);
            layoutWidth = formatWidth;
        }
        if (!wysiwyg || alternateFlow) {
            // Don't let a line exceed the maximum width.
            int pageWidth = (maximumBodyWidth >= 0)
            ? Math.min((int)(maximumBodyWidth / scale), width)
                    : width;
            int minimumWidth = pane.getMinimumSize().width;
            formatWidth = Math.max(minimumWidth, pageWidth);
            scaleFactor = scaleFactor(minimumWidth, pageWidth);
            height = (int)(height / scaleFactor);
            width  = (int)(width / scaleFactor);
            layoutWidth = width;
        }
        
        // Cache here so we can reuse the layout.
        if(needsLayout || previewPane.getWidth() != formatWidth) {
            
            // We need to automatically fit the contents of the text area to
            // available width, while maximizing height.
            if(previewFrame == null) {
                previewFrame = new JFrame(decodeText(""));
                previewFrame.getContentPane().setLayout(null);
                Dimension screen = 
                    Toolkit.getDefaultToolkit().getScreenSize();
                //Put it a pixel off-screen
                previewFrame.setLocation(screen.width - 1, screen.height - 1);
                double maxSize = Math.max((int)PageLayout.getPaperWidth() / scale, (int)PageLayout.getPaperHeight());
                int dim = (int)(maxSize / scale);
                
                previewFrame.setSize(dim, dim);
            }
            
            if(cloningUsed) {
                previewPane = clone(pane);
            }
            if(!cloningUsed || alternateFlow) {
                previewPane = new JTextPane();
                previewPane.setEditorKit(pane.getEditorKit());
                previewPane.setContentType(pane.getContentType());
                previewPane.setDocument(pane.getDocument());
            }
            //Lay it all out first...
            
            previewPane.setEditable(false);
            previewFrame.getContentPane().removeAll();
            previewFrame.getContentPane().add(previewPane);
            previewPane.setSize(layoutWidth, 0x3FFFFFFF);
            
            previewFrame.pack();
            previewFrame.setSize(layoutWidth, previewFrame.getMinimumSize().height);
            
            needsLayout = false;
        }
        
        
        
        String paneText = getPaneText(previewPane);
        int length = previewPane.getDocument().getLength();
        try {
            int height2 = previewPane.modelToView(length - 1).y;
            if(height2 > 0x1FFFFFFF) {
               // Drop trailing characters without a numeric value.
               if(alternateFlow) length--;
               while(Character.getNumericValue(paneText.charAt(length - 1)) < 0) {
                   length--;
               }
            }
        } catch(Exception e) {
        }
        
        
        int vertFrom = 0;
        int vertTo = 0;
        int startY = 0;
        int point2Y = 0;
        int previousViewOffset = viewOffset;
        boolean isPagebreak = false;
        try {
            Point point2 = new Point(0, 0);
            //Find real height correctly.
            //Line breaks can change near the
            //calculated bottom of the page.
            
            int previousModelOffset = modelOffset; 
            int nextViewY = viewOffset + height;
            point2.y = nextViewY;
            
            if(height > 0) modelOffset = previewPane.viewToModel(point2);
            
            if(modelOffset > previousModelOffset) {
                int pagebreakOffset = paneText.substring(previousModelOffset, modelOffset).indexOf("\f");
                if(pagebreakOffset >= 0) {
                    
                    //If there is a pagebreak in there, then we're at the end of
                    //the page.
                    int backup = paneText.substring(previousModelOffset).lastIndexOf("\n", pagebreakOffset) + previousModelOffset + 1;
                    startY = previewPane.modelToView(backup).y;  //Start on the previous line, then
                    
                    //Let's include the pagebreak char as first-text, unless another
                    //newline came between.
                    int newlineAfterFF = paneText.substring(previousModelOffset).indexOf("\n", pagebreakOffset);
                    int endPage = 0;
                    int endCut = 0;
                    if(newlineAfterFF >= 0) {
                        endCut = newlineAfterFF + previousModelOffset + 1;
                        if(alternateFlow) endCut = paneText.length();
                    } else {
                        endCut = paneText.length();
                    }
                    
                    //End the page by going until, but not including, the char at this point;
                    endPage = previewPane.modelToView(endCut).y;                    
                    modelOffset = endCut;
                    point2Y = endPage;
                    isPagebreak = true;
                    
                }
                if(pagebreakOffset < 0 || alternateFlow) {
                    //No page break here; startY & point2Y are recalculated
                    //from modelOffset.
                    startY = previewPane.modelToView(modelOffset).y;
                    int checkPageBreakHere = previewPane.modelToView(Math.max(modelOffset - 1, 0)).y;
                    // Move up while the line above still maps to the same offset.
                    boolean skipCheck = alternateFlow;
                    while(skipCheck || startY > checkPageBreakHere) {
                        skipCheck = false;
                        point2.y = Math.max(startY - 1, 0);
                        if(previewPane.viewToModel(point2) != modelOffset) {
                            break;
                        }
                        startY--;
                    }
                    point2Y = startY;
                    
                }
            } else {
                //modelOffset never moved.  Possibly the page size is
                //too small.
                if(height < (int)( formAreaHeight / scaleFactor ) / 5) {
                    yDone = xDone = false;
                    usedWidth = usedHeight = 0;
                    return;
                }
                
                modelOffset = previousModelOffset; //redo the loop.
                
                // Advance over every character that still fits on the page.
                boolean skipLengthCheck = alternateFlow;
                while(skipLengthCheck || modelOffset < length) {
                    skipLengthCheck = false;
                    Rectangle checkRect = previewPane.modelToView(modelOffset); 
                    if( checkRect.y + checkRect.height > nextViewY) break;
                    modelOffset++;
                }
                //Find the page break again in this case.
                int secondScanPageBreak = paneText.substring(previousModelOffset, modelOffset).indexOf("\f");
                if(secondScanPageBreak >= 0) {
                    //If there is a pagebreak in there, then we're at the end of
                    //the page.
                    int backup = paneText.substring(previousModelOffset).lastIndexOf("\n", secondScanPageBreak) + previousModelOffset + 1;
                    startY = previewPane.modelToView(backup).y;  //Start on the previous line, then
                    
                    //Let's include the pagebreak char as first-text, unless another
                    //newline came between.
                    int newlineAfterFF = paneText.substring(previousModelOffset).indexOf("\n", secondScanPageBreak);
                    int endPage = 0;
                    if(newlineAfterFF >= 0) {
                        modelOffset = newlineAfterFF + previousModelOffset + 1;
                        if(alternateFlow) modelOffset = paneText.length();
                    } else {
                        modelOffset = paneText.length();
                    }
                    
                    //End the page by going until, but not including, the char at this point;
                    endPage = previewPane.modelToView(modelOffset).y;                    
                    point2Y = endPage;
                    isPagebreak = true;
                    if(alternateFlow) point2Y = startY = Math.min(previewPane.modelToView(modelOffset).y, nextViewY);
                    
                } else {
                    startY = point2Y = Math.min(previewPane.modelToView(modelOffset).y, nextViewY);
                }
            }
            
            
            
            vertTo = startY - 1;
            vertFrom = previousViewOffset;
            viewOffset = point2Y;
            if(modelOffset >= length) {
                //The last section runs to the end of the laid-out pane.
                viewOffset = vertTo = previewPane.getMinimumSize().height;
            }
            
        } catch(Exception e) {
            System.out.println(decodeText("")+e);
        }
        int viewHeight = vertTo - vertFrom + 1;
        int viewWidth  = formatWidth;
        double xShift = 0;
        if(horizontalAlignment == 0) {
            xShift = (width - viewWidth) / 2.0;
        }
        if(horizontalAlignment == 1) {
            xShift = (width - viewWidth);
        }
        
        double yShift = 0;
        if(verticalAlignment == 0) {
            yShift = (height - viewHeight) / 2.0;
        }
        if(verticalAlignment == 1) {
            yShift = (height - viewHeight);
        }
        
        if(g != null && viewWidth > 0 && viewHeight > 0) {
            Graphics2D g2 = (Graphics2D)g;
            AffineTransform restore2 = g2.getTransform();
            g2.scale(scaleFactor, scaleFactor);
            g2.translate(xShift, yShift);
            g2.translate(0, -vertFrom);

            g2.setClip(0, vertFrom, viewWidth - 1, viewHeight - 1);

            try {
                previewPane.print(g2);
            } catch(Exception e) {
                System.out.println(decodeText(""));
                e.printStackTrace();
            }
            g2.setTransform(restore2);
        }
        if(viewWidth > 0 && viewHeight > 0) {
            xDone = true;
            yDone = modelOffset >= length;
            //Report the whole size unless aligned to the left or top.
            usedWidth = horizontalAlignment == -1 
            ? viewWidth : width;
            usedHeight = verticalAlignment == -1 
            ? viewHeight : height;
            
            // A page break uses the whole height.
            if(isPagebreak)
                usedHeight = height;
            
            usedWidth *= scaleFactor;
            usedHeight *= scaleFactor;
            if(!alternateFlow) return;
        }
        yDone = xDone = false;
        usedWidth = usedHeight = 0;
    }
    
    private double scaleFactor(int formatWidth, int pageWidth) {
        return formatWidth < pageWidth
        ? 1 //we don't stretch!
                : (double) pageWidth / formatWidth;
    }
    
    public int usedX() {
        return usedWidth;    
    }
    
    public int usedY() {
        return usedHeight;    
    }
    
    public boolean doneX() {
        return xDone;
    }
    
    public boolean doneY() {
        return yDone;
    }
    
    /* Resets the flow to the start of the document. */
    public void resetFlowable() {
        
        modelOffset = viewOffset = usedHeight = usedWidth = 0;
        xDone = yDone 
        = (getPane().getDocument().getLength() == 0); 
    }
    
    
    private String getPaneText(JTextPane pane) {
        try {
            return pane.getDocument().getText(0, pane.getDocument().getLength());
        } catch(Exception e) { return "";}
    }
    
    
    
    /**
     * Copies the pane by serializing its styled document.
     * Returns the original pane if the copy fails.
     */
    public static JTextPane clone(JTextPane pane) {
        JTextPane clone = new JTextPane();
        clone.setEditorKit(pane.getEditorKit());
        clone.setContentType(pane.getContentType());
        byte[] contents = null;
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream o = new ObjectOutputStream(bo);
            o.writeObject(pane.getStyledDocument());
            o.flush();
            contents = bo.toByteArray(); 
            o.close();
            bo = null;
            
        } catch(Exception e) {
            e.printStackTrace();
            System.out.println(decodeText("") + e.getMessage());
 
            return pane;
        }
        
        StyledDocument sdoc = null;
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(contents));
            sdoc = (StyledDocument) in.readObject();
            in.close();
        } catch(Exception e) {
            e.printStackTrace();
            System.out.println(decodeText("") + e.getMessage());
            return pane;
        }
        clone.setStyledDocument(sdoc);
        return clone;
    }
    /**
     * Creates a pane with a preset content type showing the given text.
     */
    public static JTextPane makeHTMLPane(String html) {
        JTextPane pane = new JTextPane();
        pane.setContentType(decodeText(""));
        pane.setText(html);
        return pane;
    }
    
    
    
    /**
     * Sets the maximum pages to be printed.
     */
    public void setMaximumPages(int maxPages) {
        setMaximumPages(1, maxPages);    
    }
    
    
    /**
     * Appends the specified string with the supplied format.
     */
    public static void appendStyledText(JTextPane pane, String txt, SimpleAttributeSet format) {
        pane.setCaretPosition(pane.getStyledDocument().getLength());
        pane.setCharacterAttributes(format, true); 
        pane.setParagraphAttributes(format, true);
        pane.replaceSelection(txt);      
    }
    
    
    /**
     * Clears the pane and removes all formatting.
     */
    public static void clearPane(JTextPane pane) {
        pane.setText("");
        SimpleAttributeSet attr = new SimpleAttributeSet();
        StyleConstants.setFontFamily(attr, decodeText(""));
        StyleConstants.setFontSize(attr, 12);
        StyleConstants.setBold(attr, false);
        StyleConstants.setItalic(attr, false);
        StyleConstants.setUnderline(attr, false);
        StyleConstants.setAlignment(attr, StyleConstants.ALIGN_LEFT);
        StyleConstants.setForeground(attr, Color.black);
        pane.setCharacterAttributes(attr, true);
        pane.setParagraphAttributes(attr, true);
    }
    
    
    /**
     * Creates and returns a simple attribute set.
     * 
     * @param fontFamily Font name (e.g. Arial).
     * @param fontType Style description; matching keywords turn on bold, italic or underline.
     * @param fontSize Font size (e.g 12).
     * @param alignment Paragraph alignment (see StyleConstants).
     * @param color Text color.
     */
    public static SimpleAttributeSet makeSimpleAttributeSet
    (String fontFamily, String fontType, int fontSize, int alignment, Color color) {
        SimpleAttributeSet attr = new SimpleAttributeSet();
        StyleConstants.setFontFamily(attr, fontFamily);
        StyleConstants.setBold(attr, false);
        StyleConstants.setItalic(attr, false);
        StyleConstants.setUnderline(attr, false);
        if (fontType.toLowerCase().indexOf(decodeText("")) >= 0) {
            StyleConstants.setBold(attr, true);
        }
        if (fontType.toLowerCase().indexOf(decodeText("")) >= 0) {
            StyleConstants.setItalic(attr, true);
        }
        if (fontType.toLowerCase().indexOf(decodeText("")) >= 0) {
            StyleConstants.setUnderline(attr, true);
        }
        StyleConstants.setFontSize(attr, fontSize);
        StyleConstants.setAlignment(attr, alignment);
        StyleConstants.setForeground(attr, color);
        return attr;
    }
    
    
    private final long checkKey() {
        return PageLayout.mixChecksum(PageLayout.getFactor(), getKeyConstant());
    }
    
    private final long getKeyConstant() {
        return 7777303350991469L;
    }
    
    final Object getHeaderText(int page) {
        if(checkKey() != PageLayout.getChecksum()) return decodeText("");
        if(layout.getHeaderLeftOverride(page) !=null ) return layout.getHeaderLeftOverride(page);
        return PageLayout.defaultInstance.getHeaderLeftOverride(page);
    }
    
    final Object getFooterText(int page) {
        if(checkKey() != PageLayout.getChecksum()) return decodeText("");
        if(layout.getHeaderCenterOverride(page) !=null ) return layout.getHeaderCenterOverride(page);
        return PageLayout.defaultInstance.getHeaderCenterOverride(page);
        
    }
    final Object getTitleText(int page) {
        if(checkKey() != PageLayout.getChecksum()) return decodeText("");
        if(layout.getHeaderRightOverride(page) !=null ) return layout.getHeaderRightOverride(page);
        
        return PageLayout.defaultInstance.getHeaderRightOverride(page);
    }
    
    final Font getDefaultFont(int page) {
        if(checkKey() != PageLayout.getChecksum()) return new Font(decodeText(""),
                Font.PLAIN, 10);
        if(layout.getHeaderFontOverride(page) !=null ) return layout.getHeaderFontOverride(page);
        
        return PageLayout.defaultInstance.getHeaderFontOverride(page);
    }
    
    /**
     * Sets the text pane to be printed.
     * 
     * @param pane Pane to be printed (null gives an empty pane).
     */
    public void setPane(JTextPane pane) {
        if(pane == null) {
            this.pane = new JTextPane();
            if(J2Printer.alternateFlow) this.pane = pane;
        }
        else this.pane = pane;
        needsLayout = true;
        firePropertyChanged(decodeText(""));
    }
    
    /**
     * Returns the text pane to be printed.
     */
    public synchronized JTextPane getPane() {
        return pane;
    }
    
    /**
     * Sets whether the pane is to be centered horizontally.
     */
    public void setCenteredHorizontally(boolean centered) {
        if (centered) {
            setHorizontalAlignment(0);
            if(J2Printer.alternateFlow)
            setHorizontalAlignment(-1);
        }
        else {
            setHorizontalAlignment(-1);
        }
        firePropertyChanged(decodeText(""));
    }
    
    /**
     * Determines whether the pane is to be centered horizontally.
     */
    public synchronized boolean isCenteredHorizontally() {
        return horizontalAlignment == 0;
    }
    
    /**
     * Set whether to center this vertically.
     */
    public void setCenteredVertically(boolean centered) {
        if (centered) {
            setVerticalAlignment(0);
            if(J2Printer.alternateFlow)
            setVerticalAlignment(-1);
        }
        else {
            setVerticalAlignment(-1);
        }
        firePropertyChanged(decodeText(""));
    }
    
    /**
     * Get whether this is vertically centered.
     */
    public synchronized boolean isCenteredVertically() {
        return verticalAlignment == 0;
    }
    /**
     * Sets the text alignment (left, center, or right).
     */
    public void setHorizontalAlignment(int alignment) {
        this.horizontalAlignment = alignment;
        firePropertyChanged(decodeText(""));
    }
    
    /**
     * Gets the text alignment (left, center, or right).
     */
    public synchronized int getHorizontalAlignment() {
        return horizontalAlignment;
    }
    
    /**
     * Sets alignment on the page.
     */
    public void setVerticalAlignment(int alignment) {
        this.verticalAlignment = alignment;
        firePropertyChanged(decodeText(""));
    }
    
    /**
     * Gets alignment on the page.
     */
    public synchronized int getVerticalAlignment() {
        return verticalAlignment;
    }
    
    /**
     * Set the maximum body width; a negative value removes the limit.
     * (This causes more scaling to be applied.)
     */
    public void setMaximumBodyWidth(double maximumBodyWidth) {
        this.maximumBodyWidth = maximumBodyWidth;
        
        firePropertyChanged(decodeText(""));
    }
    
    /**
     * Get the maximum body width.
     */
    public synchronized double getMaximumBodyWidth() {
        return maximumBodyWidth;
    }
    
    /**
     * Param wysiwyg Whether to print pages as they are formatted
     * for the screen.
     */
    public void setWYSIWYG(boolean wysiwyg) {
        this.wysiwyg = wysiwyg;
        firePropertyChanged(decodeText(""));
    }
    
    /**
     * Get whether to print pages as they are formatted on the screen.
     */
    public synchronized boolean isWYSIWYG() {
        return wysiwyg;
    }
    
    /**
     * Sets whether the pane is to be serialized and cloned before use.
     */
    public void setCloningUsed(boolean cloningUsed) {
        this.cloningUsed = cloningUsed;
        firePropertyChanged(decodeText(""));
    }
    
    
    /**
     * Determines whether the pane is to be serialized and cloned before use.
     */
    public synchronized boolean isCloningUsed() {
        return cloningUsed;
    }
    
    /* PropertyChangeSupport support methods ---------- */
    /** 
     * Adds a property-change listener.
     * @see java.beans.PropertyChangeSupport
     * @see #firePropertyChanged(String)
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyListeners.addPropertyChangeListener(listener);
    }
    
    /**
     * Removes a property-change listener.
     * @see #addPropertyChangeListener(PropertyChangeListener)
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyListeners.removePropertyChangeListener(listener);
    }
    
    /**
     * Used internally to fire properties.
     * @param propertyName Property that has been changed.
     * @see java.beans.PropertyChangeSupport
     */
    private void firePropertyChanged(String propertyName) {
        propertyListeners.firePropertyChange(propertyName, null, null);
    }


// Decodes a masked string constant.
private static String decodeText(String es) {
   char[] text = es.toCharArray();
   int n = text.length;
   for (int i = 0; i < n; i++) {
     char k;
     switch (i % 5) {
       case 0: k = 110; break;
       case 1: k = 72; break;
       case 2: k = 113; break;
       case 3: k = 57; break;
       default: k = 37;
     }
     text[i] = (char)(text[i] ^ k);
   }
   return new String(text);
}

}
