/*
 * Prints one AWT/Swing component, or an image wrapped in an ImagePanel, as a flowable block on
 * printed pages. printFlowable either shrinks the whole component into the given area or tiles it
 * across successive areas, keeping its position in offset between calls, and it leaves usedX/usedY
 * and doneX/doneY for the caller to read afterwards. resetFlowable must run before tiling, since
 * it is what creates offset. Each setter stores a setting and notifies PropertyChange listeners,
 * and the header, footer and font accessors fall back to PageLayout.defaultInstance.
 */
package com.pridarel.j2printerworks;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class J2PanelPrinter extends J2Pageable {

    /**
     * Holds SHRINK_TO_FIT or TILE and chooses which branch of printFlowable runs.
     */
    private int pageRule;
    public final static int SHRINK_TO_FIT = 0;
    public final static int TILE = 1;

    private Component component = null;
    private boolean whiteBackground = true;
    // Alignment values: 0 = centered, -1 = left/top, 1 = right/bottom
    private int horizontalAlignment;
    private int verticalAlignment;
    private boolean outsideLines;
    private Color outsideLineColor;
    /**
     * Top-left corner, in component pixels, of the next tile to print; it stays null until
     * resetFlowable runs.
     */
    private Point offset;
    /**
     * Space taken by the last printFlowable call, in page units; it is the full area width or
     * height unless the block is aligned to the left or top.
     */
    private int usedX = 0;
    private int usedY = 0;
    /**
     * Whether the last call finished the component along each axis.
     */
    private boolean doneX = false;
    private boolean doneY = false;

    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public J2PanelPrinter(){
        super();
        setComponent(new JPanel());
        applyDefaults();
    }

    public J2PanelPrinter(Component comp){
        super();
        setComponent(comp);
        applyDefaults();
    }

    public J2PanelPrinter(Image image){
        super();
        setComponent(new ImagePanel(image));
        applyDefaults();
    }

    private void applyDefaults(){
        setWhiteBackground(true);
        setHorizontalAlignment(0);
        setVerticalAlignment(-1);
        setOutsideLines(false);
        setOutsideLineColor(Color.black);
        setPageRule(SHRINK_TO_FIT);
    }

    private JFrame frame = null;
    /**
     * Set again by every setComponent so the next print packs the new component into the
     * off-screen frame.
     */
    private boolean needsFrameSetup = true;
    
    /**
     * Sizes the container to the union of its children's bounds,
     * optionally starting from the container's own bounds.
     */
    public void setSizeToFit(Container c, boolean extend){
        boolean alternateFlow = J2Printer.alternateFlow;
        Rectangle bounds;
        // Starting from an empty rectangle at the origin keeps the top-left corner at 0,0; for
        // example, children at (10,10,50,20) and (100,40,30,30) give a size of 130x70.
        if (extend && !alternateFlow){
            bounds = c.getBounds();
        }else{
            bounds = new Rectangle(0, 0, 0, 0);
        }
        for (int i=0; i<c.getComponentCount(); i++){
            bounds = bounds.union(c.getComponent(i).getBounds());
        }
        Dimension fitSize = new Dimension(bounds.width, bounds.height);
        c.setSize(fitSize);
        if (!alternateFlow){
            if (c instanceof JComponent){
                ((JComponent)c).setPreferredSize(fitSize);
            }
        }
    }
    
    public JPanel makePagePanel(int pageIndex){
        JPanel page = new JPanel();
        int width = (int)getBodyWidth();
        int height = (int)getBodyHeight(pageIndex);
        Dimension pageDim = new Dimension(width, height);
        page.setSize(pageDim);
        // Setting the preferred size as well as the size keeps layout managers from resizing the
        // panel.
        page.setPreferredSize(pageDim);
        return page;
    }
    
    /**
     * Print the data.
     * @param g The Graphics object on which to print the data.
     * @param width Printable width.
     * @param height Printable height.
     */
    public void printFlowable(
            Graphics g,
            int width, 
            int height, 
            int realWidth, 
            int realHeight
    ){
        boolean alternateFlow = J2Printer.alternateFlow;
        double scale;
        // Runs once per component. The component is wrapped in a scroll pane and packed in a frame
        // placed at the bottom-right screen pixel so that it is laid out; it is then sized to its
        // preferred size rather than to the viewport.
        if (needsFrameSetup && !isInFrame(component) && !(component instanceof Frame)){
            // Components that are not in a frame are packed into an off-screen frame so they get laid out
            if (frame == null){
                frame = new JFrame(xorDecode2(""));
                Dimension huge = Toolkit.getDefaultToolkit().getScreenSize();
                frame.setLocation(huge.width-1, huge.height-1);
            }
            frame.getContentPane().removeAll();
            frame.getContentPane().add(new JScrollPane(component));
            frame.pack();
            component.setSize(component.getPreferredSize());
            needsFrameSetup = false;
        }
        
        // Keeps the component's own background so it can be put back after printing.
        Color originalBackgound = Color.white;
        if (pageRule == SHRINK_TO_FIT){
            int wid = component.getSize().width;
            int hei = component.getSize().height;
            // A component with no area counts as finished, with nothing used.
            if (wid == 0 || hei == 0){
                usedX = 0;
                usedY = 0;
                doneX = true;
                doneY = true;
                return;
            }
            // Two extra pixels leave one pixel on each side for the border line.
            if (outsideLines){
                wid+=2;
                hei+=2;
            }
            // Shrinks only and never enlarges; for 800x600 in a 400x500 area the scale is min(0.5,
            // 0.833) = 0.5.
            scale = Math.min(fitScale(wid, width), fitScale(hei, height));
            // If the full area (realWidth, realHeight) would need less shrinking than this one,
            // nothing is placed and the block is not done, so the caller can offer more space.
            if (scale < Math.min(fitScale(wid, realWidth), fitScale(hei, realHeight))){
                usedX = 0;
                usedY = 0;
                doneX = false;
                doneY = false;
                return;
            }
            // Converts the area into component pixels, which is the unit the translations below
            // use once the scale is applied; at scale 0.5, 400x500 becomes 800x1000.
            width = (int)(width/scale);
            height = (int)(height/scale);
            double xTranslate = 0;
            if (horizontalAlignment == 0){
                // Centering 800 in 800 gives 0, and centering 600 in 1000 gives 200.
                xTranslate = (width-wid)/2.0;
            }else if (horizontalAlignment == 1){
                xTranslate = (width-wid);
            }
            double yTranslate = 0;
            if (verticalAlignment == 0){
                yTranslate = (height-hei)/2.0;
            }else if (verticalAlignment == 1){
                yTranslate = (height-hei);
            }
            if (g != null){
                Graphics2D g2d = (Graphics2D)g;
                AffineTransform originalMatrix = g2d.getTransform();
                // The scale comes before the translate, so the shift is given in component pixels.
                g2d.scale(scale, scale);
                g2d.translate(xTranslate, yTranslate);
                if (outsideLines){
                    g2d.translate(1, 1);
                }
                if (outsideLines){
                    // After the one-pixel shift, the clip covers only the component's own pixels
                    // and leaves the border ring outside it.
                    g2d.setClip(0, 0, wid-2, hei-2);
                    if (alternateFlow){
                        g2d.setClip(0, 0, wid, hei);
                    }
                }else{
                    g2d.setClip(0, 0, wid, hei);
                }
                if (whiteBackground) {
                    originalBackgound = component.getBackground();
                    component.setBackground(Color.white);
                }
                // A failure during printing is logged and not rethrown, so the background is still
                // restored below.
                try{
                    component.print(g2d);
                }catch(Exception e){
                    System.out.println(xorDecode2(""));
                    (e).printStackTrace();
                }

                if (whiteBackground) {
                    component.setBackground(originalBackgound);
                }
                if (outsideLines){
                    g2d.setColor(outsideLineColor);
                    // Moves back to the outer corner so the rectangle, drawn from 0 to wid-1,
                    // covers the reserved ring.
                    g2d.translate(-1, -1);
                    g2d.setClip(0, 0, wid, hei);
                    g2d.drawRect(0, 0, wid-1, hei-1);
                }
                // Restores the caller's transform so later drawing is neither scaled nor shifted.
                g2d.setTransform(originalMatrix);
            }
            // In the example, top alignment uses hei = 600, which gives usedY = 300 after scaling,
            // and centered uses width = 800, which gives usedX = 400.
            usedX = horizontalAlignment != -1 ? width : wid;
            usedY = verticalAlignment != -1 ? height : hei;
            usedX = (int)(usedX * scale);
            usedY = (int)(usedY * scale);
            doneX = true;
            doneY = true;
            if (!alternateFlow){
                return;
            }
        }
        if (pageRule == TILE){
            int wid = component.getSize().width;
            int hei = component.getSize().height;
            if (wid == 0 || hei == 0){
                usedX = 0;
                usedY = 0;
                doneX = true;
                doneY = true;
                return;
            }
            if (outsideLines){
                wid+=2;
                hei+=2;
            }
            // Prints the rest of the component from offset, up to one area; for a width of 1000 in
            // 400-wide areas the slices are 400, 400 and 200.
            int xSpace = Math.min(wid-offset.x, width);
            int ySpace = Math.min(hei-offset.y, height);
            double xTranslate = 0;
            if (horizontalAlignment == 0){
                xTranslate = (width-xSpace)/2.0;
            }else if (horizontalAlignment == 1){
                xTranslate = (width-xSpace);
            }
            double yTranslate = 0;
            if (verticalAlignment == 0){
                yTranslate = (height-ySpace)/2.0;
            }else if (verticalAlignment == 1){
                yTranslate = (height-ySpace);
            }
            if (g != null){
                Graphics2D g2d = (Graphics2D)g;
                AffineTransform originalMatrix = g2d.getTransform();
                g2d.translate(xTranslate, yTranslate);
                if (outsideLines){
                    g2d.translate(1, 1);
                }
                // Shifting by -offset brings the slice that starts at offset to the area origin,
                // and the clip, which is in component coordinates, keeps only that slice.
                g2d.translate(-offset.x, -offset.y);
                g2d.setClip(offset.x, offset.y, xSpace, ySpace);
                if (whiteBackground) {
                    originalBackgound = component.getBackground();
                    component.setBackground(Color.white);
                }
                try{
                    component.print(g2d);
                }catch(Exception e){
                    System.out.println(xorDecode2(""));
                    (e).printStackTrace();
                }

                if (whiteBackground) {
                    component.setBackground(originalBackgound);
                }
                if (outsideLines){
                    g2d.setColor(outsideLineColor);
                    g2d.translate(-1, -1);
                    // The clip grows by one pixel up and left so that the border edges on this
                    // slice are drawn.
                    g2d.setClip(offset.x-1, offset.y-1, xSpace+1, ySpace+1);
                    g2d.drawRect(0, 0, wid-1, hei-1);
                }
                g2d.setTransform(originalMatrix);
            }
            // A slice with no width or height places nothing and reports not done.
            if (xSpace > 0 && ySpace > 0){
                // With wid 1000, the third slice ends at 800+200 = 1000, so doneX becomes true.
                doneX = offset.x+xSpace >= wid;
                doneY = offset.y+ySpace >= hei;
                usedX = horizontalAlignment != -1 ? width : xSpace;
                usedY = verticalAlignment != -1 ? height : ySpace;
                offset.x = offset.x + xSpace;
                // If more columns remain in this row, the next call continues at the new x.
                if (offset.x < wid){
                    return;
                }
                // At the end of a row, x returns to 0 and y moves down by the row height.
                offset.x = 0;
                offset.y = offset.y + ySpace;
                if (!alternateFlow){
                    return;
                }
            }
            doneY = false;
            doneX = false;
            usedX = 0;
            usedY = 0;
        }
    }

    /**
     * Returns 1 when the size already fits; otherwise it returns the shrink ratio, for example
     * 400/800 = 0.5. Equal sizes also give 1.0.
     */
    private double fitScale(int wid, int width){
        if (wid < width){
            return 1;
        }
        return (double)width/(double)wid;
    }

    public int usedX(){
        return usedX;
    }
    public int usedY(){
        return usedY;
    }
    public boolean doneX(){
        return doneX;
    }
    public boolean doneY(){
        return doneY;
    }
    public void resetFlowable(){
        // A new Point each time also restarts tiling from the top-left.
        offset = new Point(0,0);
        doneX = false;
        doneY = false;
        usedX = 0;
        usedY = 0;
    }

    final Object getHeaderText(int page){
        if (!PageLayout.isUnlocked()){
            return xorDecode2("");
        }
        // Returns the left header override for the page, falling back to the default layout's
        // value when this layout has none.
        return (layout.getHeaderLeftOverride(page)!=null)? layout.getHeaderLeftOverride(page) :
                        PageLayout.defaultInstance.getHeaderLeftOverride(page);
    }
    final Object getFooterText(int page){
        if (!PageLayout.isUnlocked()){
            return xorDecode2("");
        }
        // Despite the method name, this reads the center header override.
        return (layout.getHeaderCenterOverride(page)!=null)? layout.getHeaderCenterOverride(page) :
                        PageLayout.defaultInstance.getHeaderCenterOverride(page);
    }
    final Object getTitleText(int page){
        if (!PageLayout.isUnlocked()){
            return xorDecode2("");
        }
        // Reads the right header override.
        return (layout.getHeaderRightOverride(page)!=null)? layout.getHeaderRightOverride(page) :
                        PageLayout.defaultInstance.getHeaderRightOverride(page);
    }
    /**
     * While PageLayout is locked, this returns a fixed 10-point plain font.
     */
    final Font getDefaultFont(int page){
        if (!PageLayout.isUnlocked()){
            return new Font(
                    xorDecode2(""),
                    Font.PLAIN, 
                    10
            );
        }
        return (layout.getHeaderFontOverride(page)!=null)? layout.getHeaderFontOverride(page) :
                        PageLayout.defaultInstance.getHeaderFontOverride(page);
    }

    public void setComponent(Component component){
        // A null component is replaced by an empty JPanel when alternateFlow is off.
        if (component == null){
            this.component = new JPanel();
            if (J2Printer.alternateFlow){
                this.component = component;
            }
        }else{
            this.component = component;
        }
        needsFrameSetup = true;
        firePropertyChanged(xorDecode2(""));
    }
    public synchronized Component getComponent(){
        return component;
    }

    public void setPanel(JPanel panel){
        setComponent(panel);
    }

    public void setImage(Image image){
        setComponent(new ImagePanel(image));
    }

    public void setCenteredHorizontally(boolean centered){
        // True sets centered (0) and false sets left (-1); since isCenteredHorizontally tests only
        // for 0, a right alignment (1) reads as not centered.
        if (centered){
            setHorizontalAlignment(0);
            if (J2Printer.alternateFlow){
                setHorizontalAlignment(-1);
            }
        }else{
            setHorizontalAlignment(-1);
        }
        firePropertyChanged(xorDecode2(""));
    }
    public synchronized boolean isCenteredHorizontally(){
        return horizontalAlignment == 0;
    }

    public void setCenteredVertically(boolean centered){
        // Works the same as setCenteredHorizontally, using top (-1) for false.
        if (centered){
            setVerticalAlignment(0);
            if (J2Printer.alternateFlow){
                setVerticalAlignment(-1);
            }
        }else{
            setVerticalAlignment(-1);
        }
        firePropertyChanged(xorDecode2(""));
    }
    public synchronized boolean isCenteredVertically(){
        return verticalAlignment == 0;
    }

    public void setHorizontalAlignment(int horizontalAlignment){
        this.horizontalAlignment = horizontalAlignment;
        firePropertyChanged(xorDecode2(""));
    }
    public synchronized int getHorizontalAlignment(){
        return horizontalAlignment;
    }

    public void setVerticalAlignment(int verticalAlignment){
        this.verticalAlignment = verticalAlignment;
        firePropertyChanged(xorDecode2(""));
    }
    public synchronized int getVerticalAlignment(){
        return verticalAlignment;
    }

    public void setPageRule(int pageRule){
        this.pageRule = pageRule;
        firePropertyChanged(xorDecode2(""));
    }
    public synchronized int getPageRule(){
        return pageRule;
    }

    public void setWhiteBackground(boolean white){
        whiteBackground = white;
        firePropertyChanged(xorDecode2(""));
    }
    public synchronized boolean isWhiteBackground(){
        return whiteBackground;
    }

    public void setOutsideLines(boolean outsideLines){
        this.outsideLines = outsideLines;
        firePropertyChanged(xorDecode2(""));
    }
    public synchronized boolean isOutsideLines(){
        return outsideLines;
    }

    public void setOutsideLineColor(Color outsideLineColor){
        this.outsideLineColor = outsideLineColor;
        firePropertyChanged(xorDecode2(""));
    }
    public synchronized Color getOutsideLineColor(){
        return outsideLineColor;
    }

    public void addPropertyChangeListener(PropertyChangeListener pcl){
        propertyChangeSupport.addPropertyChangeListener(pcl);
    }
    public void removePropertyChangeListener(PropertyChangeListener pcl){
        propertyChangeSupport.removePropertyChangeListener(pcl);
    }

    private void firePropertyChanged(String property){
        // Because old and new are both null, PropertyChangeSupport never treats them as equal, so
        // every call notifies all listeners.
        propertyChangeSupport.firePropertyChange(property, null, null);
    }

    private static String xorDecode2(String mangle){
        char[] chars = mangle.toCharArray();
        int size = chars.length;
        for (int i=0; i<size;i++){
            // XORs each character with one of five fixed keys, chosen by the character's index
            // modulo 5.
            chars[i] = (char)(chars[i]^(i%5 == 0 ? 93 : (i%5 == 1 ? 97 : (i%5 == 2 ? 22 : (i%5 == 3 ? 52 : 60)))));
        }
        return new String(chars);
    }
}
