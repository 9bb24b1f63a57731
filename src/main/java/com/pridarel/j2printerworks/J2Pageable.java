package com.pridarel.j2printerworks;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.image.ImageProducer;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.beans.Beans;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;

/** This base class implements the generic page-level printing functions and
 * maintains a set of page layout properties.
 */
public abstract class J2Pageable extends JComponent implements Pageable {
	public static final int FIRST = 1;
	public static final int REST = 0;
	public static final int NONE = 0;
	public static final int LINE = 1;
	public static final int BOX = 2;
	public static final int LANDSCAPE = PageFormat.LANDSCAPE;
	public static final int PORTRAIT = PageFormat.PORTRAIT;
	public static final int REVERSE_LANDSCAPE = PageFormat.REVERSE_LANDSCAPE;
	public static final int CENTER = 0;
	public static final int LEFT = -1;
	public static final int RIGHT = 1;
	public static final int TOP = -1;
	public static final int BOTTOM = 1;
	public static final int PPI72 = 72;
	public static final int GLOBAL = -1;
	/** The layout properties used by this Pageable. */
	PageLayout layout = new PageLayout(this, getConfigKey());
	/** A design time graphic for the app builder. */
	private transient Image designImage = null;
	/** The total number of pages in this Pageable.  Computed by paginate(). */
	private int totalPages;
	private int pagesHigh;
	private int pagesWide;
	/** The graphics of the page being printed during pagination, null otherwise. */
	private Graphics2D graphics;
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	public static int lastPageIndex;

	/** Default constructor.<br>
	 * Sets the default component size.
	 */
	public J2Pageable() {
		setSize(32, 32);
	}

    public int getNumberOfPagesHigh() {
		paginate(null, -1, -1);
        return pagesHigh;
    }

    public int getNumberOfPagesWide() {
		paginate(null, -1, -1);
        return pagesWide;
    }

	/** Get the total number of pages.  Always repaginates without printing.
	    @return the count of pages needed to print this entire Pageable.
	 */
	public int getNumberOfPages() {
		paginate(null, -1, -1);
		return totalPages;
	}

	/** Shrink the scale in steps of 0.005 until the printout fits the stated
	 * amount of pages.  A value of zero or less means no limit.
		@param withinX attempt to make this many pages wide.
		@param withinY attempt to make this many pages high.
	 */
	public void setMaximumPages(int withinX, int withinY) {
		if (withinX<=0) withinX = Integer.MAX_VALUE;
		if (withinY<=0) withinY = Integer.MAX_VALUE;
		setScale(1.0);
		while (getNumberOfPagesWide()>withinX)
			setScale(getScale()-0.005);
		while (getNumberOfPagesHigh()>withinY)
			setScale(getScale()-0.005);
	}

	/** Internal pagination routine.
	 * Lays out the flowable page by page and draws onto the graphics only the
	 * page whose index matches pageIndex.
	 * @param graphics The graphics object to print onto, or null to only count pages.
	 * @param pageIndex The page number to print.
	 * @param suggestedPageIndex One less than the page number handed to the header and footer painting.
	 * @return 0 if the requested page was printed, 1 otherwise.
	 */
	private int paginate(Graphics2D graphics, int pageIndex, int suggestedPageIndex) {
		int result = 1;
		int section = FIRST;
		pagesWide = 0;
		pagesHigh = 0;
		totalPages = 0;
		double operativeScale = layout.getScaleFactor();
		final int fullWidth = (int)(layout.
				getContentHeight()/operativeScale);
		int bodyHeight = (int)(layout.
			  getSectionHeight(FIRST)/operativeScale);
      final int nonInitialHeight = (int)(layout.
         getSectionHeight(REST)/operativeScale);
		boolean morePages = true;
		resetFlowable();
		AffineTransform initialGraphicsState = saveTransform(graphics);
		Shape initialClip = saveClip(graphics);
		scaleGraphics(graphics, operativeScale, operativeScale);
		translateGraphics(graphics, layout.getBodyTop()/operativeScale, layout.
			getHeaderEnd(FIRST)/operativeScale);
		while (morePages) {
		   int offsetY = 0;
		   morePages = false;
		   int newPages = 0;
		   int flowablesWide = 0;
			while (!(doneX() && doneY())) {
			   flowablesWide++;
			   int flowablesTest = totalPages + flowablesWide - 1;
			   if (flowablesTest == pageIndex) {
			   	  result = 0;
			   	  section = pagesHigh == 0 ? FIRST : REST;
			   	  this.graphics = graphics;
			   }
			   else this.graphics = null;
			   printFlowable(this.graphics, fullWidth, bodyHeight - offsetY, fullWidth,
			   		nonInitialHeight);
			   if (usedY() == 0 && !doneY()) {
				  if (offsetY > 0)
					 // nothing fits below the strips already on this page
					 morePages = true;
				  else {
					 System.err.println(xorDecode("") + (totalPages + flowablesWide));
					 System.err.println(xorDecode(""));
					 System.err.println(xorDecode("") + fullWidth + " " + bodyHeight + " " + offsetY);
					 System.err.println(xorDecode("") + toString());
				  }
				  if (graphics != null && this.graphics != null)
					 morePages = false;
				  break;
			   }
			   if (doneX()) {
				  newPages = Math.max(newPages, flowablesWide);
				  flowablesWide = 0;
				  offsetY += usedY();
				  translateGraphics(graphics, 0, usedY());
			   }
			}
			translateGraphics(graphics, 0, -(double) offsetY);
			totalPages += newPages;
			pagesWide = Math.max(pagesWide, newPages);
			pagesHigh++;
			if (pagesHigh == 1) {
			   bodyHeight = nonInitialHeight;
			   translateGraphics(graphics, 0, (layout.
				  getHeaderEnd(REST) - layout.
				  getHeaderEnd(FIRST))/operativeScale);
			}
		}
      restoreTransform(graphics, initialGraphicsState);
      restoreClip(graphics, initialClip);
		if (result == 0)
			layout.paintPage(section, graphics, suggestedPageIndex + 1);

		return result;
	}

	private void translateGraphics(Graphics2D graphics, double x, double y) {
		if (graphics != null)
			graphics.translate(x, y);
	}

	private void scaleGraphics(Graphics2D graphics, double scaleX, double scaleY) {
		if (graphics != null)
			graphics.scale(scaleX, scaleY);
	}
	
	private void restoreTransform(Graphics2D graphics, AffineTransform transform) {
		if (graphics != null)
			graphics.setTransform(transform);
	}

	private AffineTransform saveTransform(Graphics2D graphics) {
		if (graphics != null)
			return graphics.getTransform();
		return null;
	}

	private void restoreClip(Graphics2D graphics, Shape shape) {
		if (graphics != null)
			graphics.setClip(shape);
	}

	private Shape saveClip(Graphics2D graphics) {
		if (graphics != null)
		   return graphics.getClip();
		return null;
	}

	/** Obtain the page format (page size, printable area) for the requested page.<br>
	 * Result is always a page format with the dimensions of the paper,
	 *  and a printable area which is the whole paper.
	 * @param index Currently ignored.
	 * @return the page format.
	 * @see PageLayout#getPageOrientation
	 */
	public PageFormat getPageFormat(int index) {
		PageFormat pageFormat = new PageFormat();
		Paper pageSize = new Paper();
		pageSize.setImageableArea(0, 0, PageLayout.getPaperWidth(),
		   PageLayout.getPaperHeight());
		pageSize.setSize(PageLayout.getPaperWidth(), PageLayout.
		   getPaperHeight());
		pageFormat.setPaper(pageSize);
		pageFormat.setOrientation(layout.getPageOrientation());
		return pageFormat;
	}
	
	/** Get an object that can be used to print one page in this pageable.
	 * @param pageIndex the 0-based index of the page to be printed.
	 */
	public Printable getPrintable(int pageIndex) {
		return new PageablePrintable(this, pageIndex);
	}
	
	/** Whether the component is nested inside a Frame or a JInternalFrame.
	 */
	boolean isInFrame(Component component) {
		try {
		   Component parent = component.getParent();
		   while (parent != null) {
			  if (parent instanceof Frame) return true;
			  if (parent instanceof JInternalFrame) return true;
			  parent = parent.getParent();
		   }
		   return false;
		} catch (Exception e) {}
		return false;
	}
	
	private Image loadImage(String name) {
		try {
		   ImageProducer producer = (ImageProducer) (getClass().
			  getResource(name).getContent());
		   return createImage(producer);
		} catch (Exception e) {
		   return null;
		}
	}

	/** Draw the design time image, if we're in design mode.
	 */
	public synchronized void paint(Graphics g) {
		Graphics2D graphics = (Graphics2D) g;
		if (designImage == null) {
		   designImage = loadImage(xorDecode(""));
		}
		if (designImage != null) {
			if (Beans.isDesignTime())
		   		graphics.drawImage(designImage, 0, 0, this);
		}
	}

	/** The key handed to the layout properties object. */
	private long getConfigKey() {
		return -2943723732452240L;
	}
	
	Object getHeaderText(int frontRear) {
		return xorDecode("");
	}

	Object getFooterText(int frontRear) {
		return xorDecode("");
	}

	Object getTitleText(int frontRear) {
		return xorDecode("");
	}

	Font getDefaultFont(int frontRear) {
		return new Font(xorDecode(""), Font.PLAIN, 10);
	}

	/** Return the operative scale.  For user control of this property, use
	 * getScale/setScale.
	 * @return The operative scale.
	 */
	public double getOperativeScale() {
		return layout.getScaleFactor();
	}
	
	/** Return the operative width of the body.
	 * @return The body width.
	 */
	public double getBodyWidth() {
		return layout.getContentHeight();
	}
	
	/** Return the operative height of the body.
	 * @return The body height.
	 */
	public double getBodyHeight(int frontRear) {
		return layout.getSectionHeight(frontRear);
	}

	/** Read the page settings from a given PageFormat.
	 * @param format The page format to pull attributes from.
	 */
	public void readFromPageFormat(PageFormat format) {
		applyPageFormat(format);
	}

	void applyPageFormat(PageFormat format) {
		layout.applyPageFormat(format);
	}

	/** Writes the paper and orientation to the supplied PageFormat structure.
	 * @param format The PageFormat to write the attributes to.
	 */
	public void writeToPageFormat(PageFormat format) {
	   PageFormat fmt = getPageFormat();
	   format.setPaper(fmt.getPaper());
	   format.setOrientation(fmt.getOrientation());
	}

	/** Construct a pageformat object to represent the applicable
	 * settings of this Pageable.
	 * @return The properties as a PageFormat.
	 */
	public PageFormat getPageFormat() {
		return layout.createPageFormat();
	}

	/** Gets the preferred size of this component, a fixed 32 by 32.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(32, 32);
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}
	
	public Dimension getMaximumSize() {
		return getPreferredSize();
	}

	public void setParam(String s) {
		PageLayout.setKey(s);
	}

	/** Set the font for headers and footers on all pages.
	 * @see #setHeaderFont
	 * @see #setFooterFont
	 */
	public void setHeaderFooterFont(Font font) {
		setHeaderFont(FIRST, font);
		setHeaderFont(REST, font);
		setFooterFont(FIRST, font);
		setFooterFont(REST, font);
	}
	
	/** Obtain the header font of the first page.
	 * @return the current font.
	 */
	public synchronized Font getHeaderFooterFont() {
		return getHeaderFont(FIRST);
	}
	
	/** Update the font for the header text.
	 * @param font the new font.
	 * @see #getHeaderFont
	 */	
	public void setHeaderFont(Font font) {
		setHeaderFont(FIRST, font);
		setHeaderFont(REST, font);
	}
	
	/** Obtain the font in use when drawing the header text.
	 * @return the current font.
	 * @see #setHeaderFont
	 */
	public synchronized Font getHeaderFont() {
		return getHeaderFont(FIRST);
	}
	
	/** Update the font for the header text.
	 * @param font the new font.
	 * @see #getHeaderFont
	 */
	public void setHeaderFont(int frontRear, Font font) {
		layout.setHeaderFont(frontRear, font);
		notifyChange(xorDecode(""));
	}
	
	/** Obtain the font in use when drawing the header text.
	 * @return the current font.
	 * @see #setHeaderFont
	 */
	public synchronized Font getHeaderFont(int frontRear) {
		return layout.getHeaderFontOverride(frontRear);
	}
	
	/** Update the font for the footer text.
	 * @param font the new font.
	 * @see #getFooterFont
	 */
	public void setFooterFont(Font font) {
		setFooterFont(FIRST, font);
		setFooterFont(REST, font);
	}
	
	/** Obtain the font in use when drawing the footer text.
	 * @return the current font.
	 * @see #setFooterFont
	 */
	public synchronized Font getFooterFont() {
		return getFooterFont(FIRST);
	}
	
	/** Update the font for the footer text.
	 * @param font The new font.
	 * @see #getFooterFont()
	 */
	public void setFooterFont(int frontRear, Font font) {
		layout.setFooterFont(frontRear, font);
		notifyChange(xorDecode(""));
	}
	
	/** Obtain the font in use when drawing the footer text.
	 * @return The current font.
	 * @see #setFooterFont
	 */
	public synchronized Font getFooterFont(int frontRear) {
		return layout.getFooterFontOverride(frontRear);
	}
	
	/** Update the value of the left aligned footer item.
	 * @param newLeftFooter The item to place on the left of the footer.
	 * @see #getLeftFooter
	 */
	public void setLeftFooter(Object newLeftFooter) {
		setLeftFooter(FIRST, newLeftFooter);
		setLeftFooter(REST, newLeftFooter);
	}
	
	/** Get the value of the left aligned footer item.
	 * @return The item on the left of the footer.
	 * @see #setLeftFooter
	 */
	public synchronized Object getLeftFooter() {
		return getLeftFooter(FIRST);
	}
	
	/**
	 * @see #setLeftFooter
	 */
	public void setLeftFooter(int frontRear, Object newLeftFooter) {
		layout.setFooterLeftItem(frontRear, newLeftFooter);
		notifyChange(xorDecode(""));
	}
	
	/**
	 * @see #getLeftFooter
	 */
	public synchronized Object getLeftFooter(int frontRear) {
		return layout.getFooterLeftOverride(frontRear);
	}
	
	/** Update the value of the center aligned footer item.
	 * @param newCenterFooter The item to place in the center of the footer.
	 * @see #getCenterFooter
	 */
	public void setCenterFooter(Object newCenterFooter) {
		setCenterFooter(FIRST, newCenterFooter);
		setCenterFooter(REST, newCenterFooter);
	}
	
	/** Get the value of the center aligned footer item.
	 * @return The item in the center of the footer.
	 * @see #setCenterFooter
	 */
	public synchronized Object getCenterFooter() {
		return getCenterFooter(FIRST);
	}
	
	/**
	 * @see #setCenterFooter
	 */
	public void setCenterFooter(int frontRear, Object newCenterFooter) {
		layout.setFooterCenterItem(frontRear, newCenterFooter);
		notifyChange(xorDecode(""));
	}
	
	/**
	 * @see #getCenterFooter
	 */
	public synchronized Object getCenterFooter(int frontRear) {
		return layout.getFooterCenterOverride(frontRear);
	}
	
	/** Update the value of the right aligned footer item.
	 * @see #getRightFooter
	 * @param newRightFooter The item to place on the right of the footer.
	 */
	public void setRightFooter(Object newRightFooter) {
		setRightFooter(FIRST, newRightFooter);
		setRightFooter(REST, newRightFooter);
	}
	
	/** Get the value of the right aligned footer item.
	 * @return The item on the right of the footer.
	 * @see #setRightFooter
	 */
	public synchronized Object getRightFooter() {
		return getRightFooter(FIRST);
	}
	
	/**
	 * @see #setRightFooter
	 */
	public void setRightFooter(int frontRear, Object newRightFooter) {
		layout.setFooterRightItem(frontRear, newRightFooter);
		notifyChange(xorDecode(""));
	}
	
	/**
	 * @see #getRightFooter
	 */
	public synchronized Object getRightFooter(int frontRear) {
		return layout.getFooterRightOverride(frontRear);
	}
	
	/** Update the value of the left aligned header item.
	 * @see #getLeftHeader
	 * @param newLeftHeader The item to place on the left of the header.
	 */
	public void setLeftHeader(Object newLeftHeader) {
		setLeftHeader(FIRST, newLeftHeader);
		setLeftHeader(REST, newLeftHeader);
	}
	
	/** Get the value of the left aligned header item.
	 * @return The item on the left of the header.
	 * @see #setLeftHeader
	 */
	public synchronized Object getLeftHeader() {
		return getLeftHeader(FIRST);
	}
	
	/**
	 * @see #setLeftHeader
	 */
	public void setLeftHeader(int frontRear, Object newLeftHeader) {
		layout.setHeaderLeftItem(frontRear, newLeftHeader);
		notifyChange(xorDecode(""));
	}
	
	/**
	 * @see #getLeftHeader
	 */
	public synchronized Object getLeftHeader(int frontRear) {
		return layout.getHeaderLeftOverride(frontRear);
	}

	/** Update the value used as the center aligned header item.
	 * @see #getCenterHeader
	 * @param newCenterHeader The item to place in the center of the header.
	 */
	public void setCenterHeader(Object newCenterHeader) {
		setCenterHeader(FIRST, newCenterHeader);
		setCenterHeader(REST, newCenterHeader);
	}

	/** Get the value of the center aligned header item.
	 * @return The item in the center of the header.
	 * @see #setCenterHeader
	 */
	public synchronized Object getCenterHeader() {
		return getCenterHeader(FIRST);
	}

	/**
	 * @see #setCenterHeader
	 */
	public void setCenterHeader(int frontRear, Object newCenterHeader) {
		layout.setHeaderCenterItem(frontRear, newCenterHeader);
		notifyChange(xorDecode(""));
	}

	/**
	 * @see #getCenterHeader
	 */
	public synchronized Object getCenterHeader(int frontRear) {
		return layout.getHeaderCenterOverride(frontRear);
	}

	/** Update the value used as the right aligned header item.
	 * @see #getRightHeader
	 * @param newRightHeader The item to place in the right of the header.
	 */
	public void setRightHeader(Object newRightHeader) {
		setRightHeader(FIRST, newRightHeader);
		setRightHeader(REST, newRightHeader);
	}

	/** Get the value of the right aligned header item.
	 * @return The item on the right of the header.
	 * @see #setRightHeader
	 */
	public synchronized Object getRightHeader() {
		return getRightHeader(FIRST);
	}

	/**
	 * @see #setRightHeader
	 */
	public void setRightHeader(int frontRear, Object newRightHeader) {
		layout.setHeaderRightItem(frontRear, newRightHeader);
		notifyChange(xorDecode(""));
	}

	/**
	 * @see #getRightHeader
	 */
	public synchronized Object getRightHeader(int frontRear) {
		return layout.getHeaderRightOverride(frontRear);
	}

	/** Update the header decoration to the specified decoration style.
	 * @see #getHeaderStyle
	 * @param newHeaderStyle One of the predefined decoration styles NONE, LINE, BOX.
	 */
	public void setHeaderStyle(int newHeaderStyle) {
		setHeaderStyle(FIRST, newHeaderStyle);
		setHeaderStyle(REST, newHeaderStyle);
	}
	
	/** Obtain the decoration style of the header.
	 * @return One of the predefined decoration styles NONE, LINE, BOX.
	 * @see #setHeaderStyle
	 */
	public synchronized int getHeaderStyle() {
		return getHeaderStyle(FIRST);
	}
	
	/**
	 * @see #setHeaderStyle
	 */
	public void setHeaderStyle(int frontRear, int newHeaderStyle) {
		layout.setHeaderAlignment(frontRear, newHeaderStyle);
		notifyChange(xorDecode(""));
	}
	
	/**
	 * @see #getHeaderStyle
	 */
	public synchronized int getHeaderStyle(int frontRear) {
		return layout.getHeaderAlignmentOverride(frontRear);
	}
	
	/** Update whether a line below the header is printed.
	 * @param b Whether to include a line.
	 * @see #isLineBelowHeader
	 */
	public void setLineBelowHeader(boolean b) {
		setHeaderStyle(FIRST,
			b ? LINE : NONE);
		setHeaderStyle(REST,
			b ? LINE : NONE);
	}
	
	/** Get whether a line below the header is printed.
	 * @return Whether to include a line.
	 * @see #setLineBelowHeader
	 */
	public synchronized boolean isLineBelowHeader() {
		return getHeaderStyle(FIRST)==LINE;
	}
	
	/** Update whether a box around the header is printed.
	 * @param b Whether to include a box.
	 * @see #isBoxAroundHeader
	 */
	public void setBoxAroundHeader(boolean b) {
		setHeaderStyle(FIRST,
			b ? BOX : NONE);
		setHeaderStyle(REST,
			b ? BOX : NONE);
	}
	
	/** Get whether a box around the header is printed.
	 * @return Whether to include a box.
	 * @see #setBoxAroundHeader
	 */
	public synchronized boolean isBoxAroundHeader() {
		return (getHeaderStyle(FIRST)==BOX);
	}
			
	/** Update the footer decoration to the specified decoration style.
	 * @see #getFooterStyle
	 * @param newFooterStyle One of the predefined decoration styles NONE, LINE, BOX.
	 */	
	public void setFooterStyle(int newFooterStyle) {
		setFooterStyle(FIRST, newFooterStyle);
		setFooterStyle(REST, newFooterStyle);
	}
	
	/** Obtain the decoration style of the footer.
	 * @return One of the predefined decoration styles NONE, LINE, BOX.
	 * @see #setFooterStyle
	 */
	public synchronized int getFooterStyle() {
		return getFooterStyle(FIRST);
	}
	
	/**
	 * @see #setFooterStyle
	 */
	public void setFooterStyle(int frontRear, int newFooterStyle) {
		layout.setFooterAlignment(frontRear, newFooterStyle);
		notifyChange(xorDecode(""));	
	}
	
	/**
	 * @see #getFooterStyle
	 */
	public synchronized int getFooterStyle(int frontRear) {
		return layout.getFooterAlignmentOverride(frontRear);
	}

	/** Update whether a line above the footer is printed.
	 * @param b Whether to include a line.
	 * @see #isLineAboveFooter
	 */
	public void setLineAboveFooter(boolean b) {
		setFooterStyle(FIRST,
			b ? LINE : NONE);
		setFooterStyle(REST,
			b ? LINE : NONE);
	}
	
	/** Get whether a line above the footer is printed.
	 * @return Whether to include a line.
	 * @see #setLineAboveFooter
	 */
	public synchronized boolean isLineAboveFooter() {
		return (getFooterStyle(FIRST) == LINE);
	}

	/** Update whether a box around the footer is printed.
	 * @param b Whether to include a box.
	 * @see #isBoxAroundFooter
	 */
	public void setBoxAroundFooter(boolean b) {
		setFooterStyle(FIRST,
			b ? BOX : NONE);
		setFooterStyle(REST,
			b ? BOX : NONE);
	}

	/** Get whether a box around the footer is printed.
	 * @return Whether to include a box.
	 * @see #setBoxAroundFooter
	 */
	public synchronized boolean isBoxAroundFooter() {
		return getFooterStyle(FIRST) == BOX;
	}

	/** Clear all header items.  Sets the items to empty strings.
	 * @see #clearFooters
	 */
	public void clearHeaders() {
		clearHeaders(FIRST);
		clearHeaders(REST);
	}

	/**
	 * @see #clearHeaders()
	 */
	public void clearHeaders(int frontRear) {
		setLeftHeader(frontRear, "");
		setCenterHeader(frontRear, "");
		setRightHeader(frontRear, "");
	}

	/** Clear all footer items.  Sets the items to empty strings.
	 * @see #clearHeaders
	 */
   public void clearFooters() {
		clearFooters(FIRST);
		clearFooters(REST);
	}

	/**
	 * @see #clearFooters()
	 */
	public void clearFooters(int frontRear) {
		setLeftFooter(frontRear, "");
		setCenterFooter(frontRear, "");
		setRightFooter(frontRear, "");
	}

	/**
	 * Set the left page margin to the specified value.
	 * A negative value resets all four margins to -1.
	 * @param newLeftMargin The new value for the left margin.
	 * @see #getLeftMargin
	 */
	public void setLeftMargin(double newLeftMargin) {
		if (newLeftMargin < 0) {
			layout.setLeftMargin(-1);
			layout.setRightMargin(-1);
			layout.setTopMargin(-1);
			layout.setBottomMargin(-1);
			notifyChange(xorDecode(""));
			return;
		}
		layout.setLeftMargin(newLeftMargin);
		layout.setRightMargin(Math.max(getRightMargin(), 0));
		layout.setTopMargin(Math.max(getTopMargin(), 0));
		layout.setBottomMargin(Math.max(getBottomMargin(), 0));
		notifyChange(xorDecode(""));
	}

	/**
	 * Obtain the left page margin in effect.
	 * @see #setLeftMargin
	 */
	public synchronized double getLeftMargin() {
		return layout.getLeftMarginInches();
	}

	/**
	 * Set the right page margin to the specified value.
	 * A negative value resets all four margins to -1.
	 * @param newRightMargin The new value for the right margin.
	 * @see #getRightMargin
	 */
	public void setRightMargin(double newRightMargin) {
		if (newRightMargin < 0) {
			layout.setLeftMargin(-1);
			layout.setRightMargin(-1);
			layout.setTopMargin(-1);
			layout.setBottomMargin(-1);
			notifyChange(xorDecode(""));
			return;
		}
		layout.setLeftMargin(Math.max(getLeftMargin(), 0));
		layout.setRightMargin(newRightMargin);
		layout.setTopMargin(Math.max(getTopMargin(), 0));
		layout.setBottomMargin(Math.max(getBottomMargin(), 0));
		notifyChange(xorDecode(""));
	}

	/** Obtain the right page margin in effect.
	 * @see #setRightMargin
	 */
	public synchronized double getRightMargin() {
		return layout.getRightMarginInches();
	}

	/** Update the top margin to the specified value.
	 * A negative value resets all four margins to -1.
	 * @param newTopMargin The new top margin.
	 * @see #getTopMargin
	 */
	public void setTopMargin(double newTopMargin) {
		if (newTopMargin<0) {
			layout.setLeftMargin(-1);
			layout.setRightMargin(-1);
			layout.setTopMargin(-1);
			layout.setBottomMargin(-1);
			notifyChange(xorDecode(""));
			return;
		}
		layout.setLeftMargin(Math.max(getLeftMargin(), 0));
		layout.setRightMargin(Math.max(getRightMargin(), 0));
		layout.setTopMargin(newTopMargin);
		layout.setBottomMargin(Math.max(getBottomMargin(), 0));		
		notifyChange(xorDecode(""));
	}

	/** Obtain the top margin in effect.
	 * @see #setTopMargin
	 */
	public synchronized double getTopMargin() {
		return layout.getTopMarginInches();
	}

	/** Update the bottom margin to the specified value.
	 * A negative value resets all four margins to -1.
	 * @param newBottomMargin The new value for the bottom margin.
	 * @see #getBottomMargin
	 */
	public void setBottomMargin(double newBottomMargin) {
		if (newBottomMargin < 0) {
			layout.setLeftMargin(-1);
			layout.setRightMargin(-1);
			layout.setTopMargin(-1);
			layout.setBottomMargin(-1);
			notifyChange(xorDecode(""));
			return;
		}
		layout.setLeftMargin(Math.max(getLeftMargin(), 0));
		layout.setRightMargin(Math.max(getRightMargin(), 0));
		layout.setTopMargin(Math.max(getTopMargin(), 0));		
		layout.setBottomMargin(newBottomMargin);
		notifyChange(xorDecode(""));
	}
	
	/** Obtain the bottom margin in effect.
	 * @see #setBottomMargin
	 */
	public synchronized double getBottomMargin() {
		return layout.getBottomMarginInches();
	}

	/**
	 * Update the distance between the header and the body.
	 * @param newGapBelowHeader The new value for the header spacing.
	 */
	public void setGapBelowHeader(double newGapBelowHeader) {
		layout.setHeaderSpacing(newGapBelowHeader);
		notifyChange(xorDecode(""));
	}

	/**
	 * Obtain header spacing in effect.
	 */
	public synchronized double getGapBelowHeader() {
		return layout.getHeaderSpacingInches();
	}

	/**
	 * Update the distance between the body and the footer.
	 * @param newGapAboveFooter The new value for the footer spacing.
	 * @see #setGapBelowHeader
	 */
	public void setGapAboveFooter(double newGapAboveFooter) {
		layout.setFooterSpacing(newGapAboveFooter);
		notifyChange(xorDecode(""));
	}

	/** Obtain footer spacing.
	 * @see #setGapAboveFooter
	 */
	public synchronized double getGapAboveFooter() {
		return layout.getFooterSpacingInches();
	}
	
	/** Update the orientation override.
	 * @param orientation The orientation to use.
	 * @see #getOrientation
	 */
	public void setOrientation(int orientation) {
		layout.setOrientation(orientation);
		notifyChange(xorDecode(""));
	}
	
	/** Obtain the orientation override.
	 * @return The orientation.
	 * @see #setOrientation
	 */
	public synchronized int getOrientation() {
		return layout.getOrientationOverride();
	}

	/** Update the scale factor to use.
	 * @param scale The new scale factor.
	 * @see #getScale
	 */
	public void setScale(double scale) {
		
		layout.setScale(scale);
		notifyChange(xorDecode(""));
	}
	
	/** Obtain the scale factor in use.
	 * @return The scale factor.
	 * @see #setScale
	 */
	public synchronized double getScale() {
		return layout.getScaleOverride();
	}

    
    /** Add an object to the list that will be notified of changes to this object.
     * @param listener The object to be notified about changes.
     * @see #removePropertyChangeListener
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
    }
    
    /** Remove an object from the list that will be notified when changes occur.
     * @param listener The object to be removed from the notification list.
     * @see #addPropertyChangeListener
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
    }

    private void notifyChange(String propertyName) {
		changeSupport.firePropertyChange(propertyName, null, null);
	}

    public abstract int usedY();

    public abstract int usedX();

    public abstract boolean doneY();

    public abstract boolean doneX();

    public abstract void resetFlowable();

    public abstract void printFlowable(Graphics graphics, int width, int height, int restWidth, int restHeight);

	static int paginateFrom(J2Pageable outer, Graphics2D graphics, int pageIndex,
			int suggestedPageIndex) {
		return outer.paginate(graphics, pageIndex, suggestedPageIndex);
	}

	private static String xorDecode(String s) {
		char[] cs = s.toCharArray();
		int len = cs.length;
		for (int i=0; i<len; i++) {
		   int k = i%5;
		   int pos = i;
		   char c = cs[pos];
		   switch (k) {
		   	case 0: c ^= 0x1C; break;
		   	case 1: c ^= 0x2E; break;
		   	case 2: c ^= 0x13; break;
		   	case 3: c ^= 0x79; break;
		   	default: c ^= 0x3C; break;
		   }
		   cs[pos] = c;
		}
		
		return new String(cs);
	}
}
