/*
 * Computes page geometry and paints headers and footers for printing through java.awt.print.
 * Printer-wide state is static and set once in the static initializer, partly by asking the
 * default PrinterJob to validate a full-page format: paper size, the printer's default margins, a
 * legacy-printer flag and a shared date. Each instance keeps per-layout overrides where -1 or null
 * means unset, and its getters fall back to defaultInstance. A pageable-backed instance supplies
 * its PageFormat through createPageFormat; paintPage then translates to the content origin and
 * calls paintHeader and paintFooter, which size themselves with the compute methods. A separate
 * group of static methods decodes a key string into a shared factor, which isUnlocked tests
 * against a stored checksum.
 */
package com.pridarel.j2printerworks;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.beans.PropertyChangeSupport;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

class PageLayout {

// Left, Right, Top and Bottom margins (in points)
  private double leftMargin = -1, rightMargin = -1, topMargin = -1, bottomMargin = -1;
  /**
   * Gap in points between a header or footer band and the body; -1 means unset. The default of 9
   * points is an eighth of an inch.
   */
  private double headerSpacing = -1, footerSpacing = -1;
  /**
   * PageFormat orientation constant; -1 means unset, and the default instance uses 1, which is
   * PORTRAIT.
   */
  private int orientation = -1;
  private double scale = -1;
  /**
   * Each two-slot array is indexed by pageType, so every pageType passed to the accessors must be
   * 0 or 1. The header item arrays are written by the header setters and read only by the override
   * getters; painting takes header items from pageable instead.
   */
  private Object[] headerLeftItem = { null, null };
  private Object[] headerCenterItem = { null, null };
  private Object[] headerRightItem = { null, null };
  private Object[] footerLeftItem = { null, null };
  private Object[] footerCenterItem = { null, null };
  private Object[] footerRightItem = { null, null };
  /**
   * Alignment per pageType: 1 draws a single rule between the band and the body, 2 draws a full
   * box, and other values draw nothing; -1 means unset.
   */
  private int[] headerAlignment = { -1, -1 };
  private int[] footerAlignment = { -1, -1 };
  private Font[] headerFonts = { null, null };
  private Font[] footerFonts = { null, null };

  /**
   * Supplies the header items and the header font. It is null on instances built with the
   * no-argument constructor, including defaultInstance, so header measuring and painting need the
   * two-argument constructor.
   */
  private J2Pageable pageable;

  /**
   * Holds the fallback value for every unset field and is filled in by the static block below.
   * Creating it runs the no-argument constructor during class initialization.
   */
  static PageLayout defaultInstance = new PageLayout();

  /**
   * Monitor for the update of the static default margins and paper size in initPaperFromJob. The
   * static block may replace it before that call.
   */
  static Object lock = new Object();
    
  static {
     // Static blocks and field initializers run in textual order, so this block runs before the
     // static declarations near the end of the class. Those declarations carry no initializer
     // except currentDate, so the values set here survive.
     boolean f = J2Printer.alternateFlow;
     // The default instance's own margins are 0 points. createPageFormat and the layout methods
     // raise every margin to at least the printer default through Math.max.
     defaultInstance.leftMargin = defaultInstance.rightMargin = defaultInstance.topMargin = defaultInstance.bottomMargin =  0.0;
      defaultInstance.headerSpacing = 9; 
      defaultInstance.footerSpacing = 9; 
      defaultInstance.scale = 1.0;
      defaultInstance.orientation = 1; // portrait
      defaultInstance.headerLeftItem[0] = defaultInstance.headerLeftItem[1] = dec("");
      defaultInstance.headerCenterItem[0] = defaultInstance.headerCenterItem[1] = dec("");
      defaultInstance.headerRightItem[0] = defaultInstance.headerRightItem[1] = dec("");
      defaultInstance.footerLeftItem[0] = defaultInstance.footerLeftItem[1] = dec("");
	
      // The footer center text starts from a fixed string. It is replaced by a resource-bundle
      // entry for the default locale with its first and last characters stripped, and a fixed
      // suffix is then appended. Any failure, such as a missing bundle or a value shorter than two
      // characters, keeps the fixed string.
      String s = dec("");
      try {
	  Locale locale = Locale.getDefault();
	  ResourceBundle bundle = ResourceBundle.getBundle(dec(""), locale);
	  String s0 = bundle.getString(dec(""));
	  s0 = s0.substring(1, s0.length() - 1);
	  s = s0;
      } catch(Exception ex) {}

      s += new StringBuffer().append(dec("")).toString();
	
      defaultInstance.footerCenterItem[0] = defaultInstance.footerCenterItem[1] = s;

      defaultInstance.footerRightItem[0] = defaultInstance.footerRightItem[1] = dec("");
	  
      // Both page types default to alignment 2, so any non-empty band is drawn boxed.
      defaultInstance.headerAlignment[1] = defaultInstance.headerAlignment[0] = 2;
      defaultInstance.footerAlignment[1] = defaultInstance.footerAlignment[0] = 2;
	  
      // Both bands default to a plain 10-point font in a fixed family.
      defaultInstance.headerFonts[0] = defaultInstance.headerFonts[1] = new Font(dec(""), Font.PLAIN, 10);
      defaultInstance.footerFonts[0] = defaultInstance.footerFonts[1] = new Font(dec(""), Font.PLAIN, 10);

      // legacy printer detection from system properties
      String s1 = System.getProperty(dec(""));
      // Reads two system properties. Both must be present, because their values are tested with
      // startsWith and equals.
      String s2 = System.getProperty(dec(""));
      boolean flag = false;
       if (s2.startsWith(dec("")) || s2.equals(dec(""))) flag = true;
	     
	// legacyPrinter becomes true when the first property starts with one prefix and flag is set,
	// or when it starts with a second prefix whatever flag is, since && binds tighter than ||.
	// alternateFlow then forces legacyPrinter back to false.
	if (s1.startsWith(dec("")) && flag || s1.startsWith(dec(""))) {
	    legacyPrinter = true;
	    if (f) legacyPrinter = false;
	} else {
	    legacyPrinter = false;
	}

      // The default page of the default job gives the starting paper size, which initPaperFromJob
      // may replace later.
      PrinterJob printerjob  = PrinterJob.getPrinterJob();
      PageFormat pageformat = printerjob.defaultPage();
      setPaperSize(pageformat.getWidth(), pageformat.getHeight());

      // When the second property matched, the printer default margins are fixed values rather than
      // values queried from the printer.
      if (flag) {
	  defaultLeftMargin = defaultRightMargin = defaultTopMargin = 18; // One quarter inch
	  defaultBottomMargin = 15.12;
      }
      // Otherwise, or under alternateFlow, a fresh lock object is installed first. The default
      // margins and paper size then come from validating a full-page format against the job.
      if (!flag || f) {
	  lock = new Object();
	  initPaperFromJob(printerjob);
      }
  }

    static {
	// The shared factor starts at 1, which isUnlocked treats as locked because it requires a
	// factor above 1. digitValues stays empty until setKey fills it, so before then decodeDigits
	// yields 0 for any field.
	factor = 1;
	digitKeys = new String[] { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
	digitValues = new Hashtable();
	// The value that verifyChecksum and isUnlocked compare against.
	checksum = 7878408294554358097L;
    }


    /**
     * Under alternateFlow, each construction bumps J2Pageable.lastPageIndex, including the
     * construction of defaultInstance.
     */
    PageLayout() {
	if (J2Printer.alternateFlow) J2Pageable.lastPageIndex++;	
    }

    /**
     * Binds the layout to its pageable and then checks the supplied value. Anything other than
     * checksum or one fixed exempt value resets the shared factor to 1 for every layout, not just
     * this one.
     */
    PageLayout(J2Pageable pageable, long checksum) {
	this();
	this.pageable = pageable;	
	verifyChecksum(checksum);
    }

    /**
     * Maps each of the 16 digitKeys to its index, 0 to 15, in digitValues, then decodes val into
     * the shared factor. A null val sets the factor to 1.
     */
    static void setKey(String val) {
	boolean f = J2Printer.alternateFlow;
	for(int i = 0; i < 16; i++)
	    digitValues.put(digitKeys[i], new Integer(i));
	// repeats only while the alternate flow flag is set
	do
	    setFactor(parseFactor(val));
	while (f);
    }

    /**
     * The factor is a single static value shared by all layouts. verifyChecksum also writes it
     * through setFactor.
     */
    static long getFactor() {
	return factor;
    }
    static void setFactor(long factor) {
	PageLayout.factor = factor;
    }

    /**
     * Normalizes s by upper-casing it and dropping spaces, dashes and commas. It then reads the
     * result in 12-character groups, each split by decodeDigits into a 6-digit, a 3-digit and a
     * 3-digit base-16 field. A group counts only when the second field times the third equals the
     * first; it then multiplies the result by 256*(i1/256) + 16*(i1%16) + (j1/16)%16. Example:
     * fields 20079, 291 and 69 match because 291*69 = 20079, so l is multiplied by 256 + 48 + 4 =
     * 308.
     */
    private static long parseFactor(String s) {
	if(s == null) return 1;
	s = s.toUpperCase().replace('-', ' ').replace(',', ' ');
	// Each pass removes the first remaining space, so "AB CD" becomes "ABCD".
	for(int i = -1; (i = s.indexOf(" ")) >= 0;)
	    s = new StringBuffer().append(s.substring(0, i)).append(s.substring(i + 1)).toString();

	long l = 1;
	int j = 0;
	// Groups start at 0, 12, 24 and so on while at least 12 characters remain. A 30-character
	// string reads the groups at 0 and 12 and ignores the last 6, and fewer than 12 characters
	// yield 1. Products wrap silently on long overflow.
	if (J2Printer.alternateFlow || j < s.length() - 11)
	    do {
		int k = decodeDigits(s, j + 0, j + 6);
		int i1 = decodeDigits(s, j + 6, j + 9);
		int j1 = decodeDigits(s, j + 9, j + 12);
		if (i1 * j1 == k) 
		    l *= 256 * (i1 / 256) + 16 * (i1 % 16) + j1 / 16 % 16;
		j += 12;
	    } while (j < s.length() - 11);

	return l;
    }
    /**
     * Reads s from index j up to k as base-16 digits through digitValues, most significant first.
     * If the characters map to 1, 2 and 3, l goes 1, 18, 291. Any character without a mapping
     * makes the whole field 0. s must hold at least k characters, which parseFactor guarantees by
     * reading only whole groups.
     */
    private static int decodeDigits(String s, int j, int k) {
	int l = 0;
	int i = j;
	if (J2Printer.alternateFlow || i < k)
	    do {
		Object obj = digitValues.get(s.substring(i, i + 1));
		if(obj == null) return 0;
		l = 16 * l + ((Integer)obj).intValue();
		i++;
	    } while (i < k);

	return l;
    }

    /**
     * Returns early for one fixed value. Any other value that differs from checksum resets the
     * shared factor to 1.
     */
    private static void verifyChecksum(long l) {
	if (l == -2943723732452240L) return;
	if(l != checksum) setFactor(1);
    }
    /**
     * True only when the factor exceeds 1 and divides checksum exactly, so the starting factor of
     * 1 never passes.
     */
    static boolean isUnlocked() 
    {
      long factor = getFactor();
      return checksum % factor == (long)0 && factor > 1;
    }

    static long getChecksum() {
      return checksum;
    }

    /**
     * With integer division, (a/b)*(b/a) is 1 when positive a equals b and 0 otherwise. For
     * positive arguments this therefore returns (checksum/l1)*l1 times the number of matches of l
     * against checksum/4433544341336161 and against checksum/l1, so with no match it returns 0. l
     * and l1 must be nonzero, because both are divisors.
     */
    static long mixChecksum(long l, long l1) {
	long l2 = checksum / 4433544341336161L;
	long l3 = checksum / l1;
	return l3 * (l / l2 * (l2 / l) + l / l3 * (l3 / l)) * l1;
    }
    
     /**
      * Copies a PageFormat back into this layout. The imageable origin gives the left and top
      * margins, and the leftover width and height give the right and bottom ones: width 612 with
      * imageable x 72 and width 468 gives a right margin of 612 - 468 - 72 = 72. Margins are
      * stored directly in points without firing events; only setOrientation fires. The paper size
      * is static, so it changes for every layout.
      */
     void applyPageFormat(PageFormat pf) {
	leftMargin = pf.getImageableX();
	topMargin = pf.getImageableY();
	rightMargin = pf.getWidth() - pf.getImageableWidth() - leftMargin;
	bottomMargin = pf.getHeight() - pf.getImageableHeight() - topMargin;
	setOrientation(pf.getOrientation());
	Paper paper = pf.getPaper();
	PageLayout.setPaperSize(paper.getWidth(), paper.getHeight());
    }

    /**
     * Sets the paper size in points, shared by all layouts.
     */
    synchronized static void setPaperSize(double paperWidth, double paperHeight) {
	PageLayout.paperWidth = paperWidth;
	PageLayout.paperHeight = paperHeight;
    }

    static double getPaperWidth() {
      return paperWidth;
    }
    static double getPaperHeight() {
      return paperHeight;
    }

    /**
     * Builds a PageFormat whose Paper is in portrait terms. The page's margins are rotated onto
     * the paper edges, each is raised to at least the printer default for that edge, and the
     * imageable area is the paper minus those margins. Example: 612 by 792 paper with 36-point
     * margins and 18-point defaults gives an imageable area of (36, 36, 540, 720).
     */
    PageFormat createPageFormat() {
	PageFormat pageformat = new PageFormat();
	Paper paper = new Paper();
	int orientation = getOrientation();
	double _leftMargin = getLeftMargin();
	double _rightMargin = getRightMargin();
	double _topMargin = getTopMargin();
	double _bottomMargin = getBottomMargin();
	double dLeftMargin = _leftMargin;
	double dRightMargin = _rightMargin;
	double dTopMargin = _topMargin;
	double dBottomMargin = _bottomMargin;
	// In landscape the paper's left edge carries the page's top margin and its top edge the page's
	// right margin; reverse landscape turns the other way.
	if(orientation == PageFormat.LANDSCAPE)  {
	    dLeftMargin = _topMargin;
	    dRightMargin = _bottomMargin;
	    dTopMargin = _rightMargin;
	    dBottomMargin = _leftMargin;
	}
	if(orientation == PageFormat.REVERSE_LANDSCAPE)  {
	    dLeftMargin = _bottomMargin;
	    dRightMargin = _topMargin;
	    dTopMargin = _leftMargin;
	    dBottomMargin = _rightMargin;
	}
	// The Math.max keeps the imageable area inside what the printer can print, and a margin of 0
	// becomes the printer default.
	double leftMargin = Math.max(defaultLeftMargin, dLeftMargin);
	double rightMargin = Math.max(defaultRightMargin, dRightMargin);
	double topMargin = Math.max(defaultTopMargin, dTopMargin);
	double bottomMargin = Math.max(defaultBottomMargin, dBottomMargin);
	paper.setImageableArea(leftMargin, topMargin, getPaperWidth() - leftMargin - rightMargin, getPaperHeight() - topMargin - bottomMargin);
	paper.setSize(getPaperWidth(), getPaperHeight());
	pageformat.setPaper(paper);
	pageformat.setOrientation(orientation);
	  
	return pageformat;
    }

    /**
     * Horizontal origin of the content, the same x offset that paintPage translates by.
     */
    double getBodyTop() { return computeBodyTop();}
    /**
     * Page y just below the header band: the header top plus, when the header has content, its
     * height, the spacing and one point. Example: top 20, height 13 and spacing 9 give 43; with no
     * header content the result stays 20.
     */
    double getHeaderEnd(int pageType) { 
      double d = computeHeaderTop();
      if(getHeaderHeight(pageType) > 0)
        d = d + getHeaderHeight(pageType) + getHeaderSpacing() + 1;
      return d;
    }
    double getContentHeight() { return computeContentHeight();}
    /**
     * Example: a footer top of 733 and a header end of 43 leave 690. A negative difference is
     * reported on standard error and 0 is returned instead.
     */
    double getSectionHeight(int pageType) { 
      // space left between the end of the header and the top of the footer
      double d = getFooterTop(pageType) - getHeaderEnd(pageType);
      if(d < 0) {
	System.err.println(new StringBuffer().append(dec("")).append(getHeaderEnd(pageType)).append(dec("")).append(getFooterTop(pageType)).toString());
	System.err.println(dec(""));
	return 0;
      }
      return d; 
    }
    /**
     * Page y where the footer band begins: the usable height less the footer height and spacing
     * when the footer has content, as in 755 - 13 - 9 = 733.
     */
    private double getFooterTop(int pageType) {        
      double d = getUsableHeight();
      if(getFooterHeight(pageType) > 0)
        d = d - getFooterHeight(pageType) - getFooterSpacing();
      return d;
    }
    private double getUsableHeight() {
        // paper height for the orientation less the bottom margin, less one pixel
        int orient = getOrientation();
        // In portrait, getDefaultRightMargin gives the printer's bottom default, so 792-point
        // paper with a 36-point bottom margin gives 755.
        return getPaperHeightFor(orient) - Math.max(getDefaultRightMargin(orient), getBottomMargin()) - 1;
    }
    /**
     * Returns the x offset of the content in page coordinates: the larger of the rotated printer
     * default and the left margin, plus one. Portrait example: a default of 18 and a margin of 36
     * give 37. For a legacy printer a printer default margin is subtracted or added depending on
     * orientation; in portrait without alternateFlow the result returns at once, so 36 - 18 + 1 =
     * 19.
     */
    private double computeBodyTop() { 
	boolean alternateFlow = J2Printer.alternateFlow;
      int orient = getOrientation();
        double d = Math.max(getDefaultHeaderMargin(orient), getLeftMargin());
        if(isLegacyPrinter())
        {
            if(orient==PageFormat.PORTRAIT)
            {
              d -= defaultLeftMargin;
	      if (!alternateFlow) return d + 1;
	    }
	    if (orient==PageFormat.LANDSCAPE)
            {
              d += defaultTopMargin;
	      if(alternateFlow) d -= defaultTopMargin;
	    }
	    else d -= defaultTopMargin;
	}
        d++; // keep one pixel margin
        return d;
    }
    /**
     * Returns the y offset of the header band: the larger of the rotated printer default and the
     * top margin, plus 2. Example: a default of 18 and a margin of 0 give 20. Legacy printers
     * adjust the value by the printer defaults as computeBodyTop does, returning early in portrait
     * without alternateFlow.
     */
    private double computeHeaderTop() {
	boolean alternateFlow = J2Printer.alternateFlow;
        int orient = getOrientation();
        double d = Math.max(getDefaultLeftMargin(orient), getTopMargin());
        if(isLegacyPrinter())
        {
          if(orient==PageFormat.PORTRAIT)
          {
            d -= defaultTopMargin;
	    if(!alternateFlow) return d + 2;
	  }
	  if (orient==PageFormat.LANDSCAPE)
          {
            d -= defaultLeftMargin;
	    if(alternateFlow) d += defaultRightMargin;
	  }
	  else d += defaultRightMargin;
	}
        d += 2; 
        return d;
    }
    private double computeContentHeight() { 
        // paper width for the orientation less left and right margins, less one pixel
        int orient = getOrientation();
        // paintHeader and paintFooter use this as the band width; portrait 612 with 36-point side
        // margins gives 539.
        return getPaperWidthFor(orient) - Math.max(getDefaultHeaderMargin(orient), getLeftMargin()) - Math.max(getDefaultFooterMargin(orient), getRightMargin()) -1;
    }
    /**
     * Footer reference line relative to the header top, because paintPage has already translated
     * by computeHeaderTop: 755 - 20 = 735.
     */
    private double computeBodyHeight() { 
      double d = getUsableHeight() - computeHeaderTop() ;
      return d;
    }
    
    int getPageOrientation() { return getOrientation(); }
    double getScaleFactor() { return getScale(); }

    /**
     * Asks the printer for its printable region. It builds a portrait PageFormat whose imageable
     * area is the whole current paper, lets validatePage shrink it to what the printer accepts,
     * and stores the gaps as the default margins together with the validated size. Example: 612 by
     * 792 validated to imageable (18, 18, 576, 756) gives 18-point defaults on every side. It
     * returns without changes when a system property starts with either of two fixed prefixes.
     */
    static void initPaperFromJob(PrinterJob job) {
      String s = System.getProperty(dec(""));
      if (s.startsWith(dec(""))) return;
      if (s.startsWith(dec(""))) return;


      PageFormat pf = new PageFormat();
      Paper paper = new Paper();
      double width = getPaperWidth();
      double height = getPaperHeight();
      paper.setImageableArea(0, 0, width, height);
      paper.setSize(width, height); 
      pf.setPaper(paper);
      pf.setOrientation(PageFormat.PORTRAIT);
      // A null job falls back to the default PrinterJob after printing a message to standard
      // output; under alternateFlow the given job's result is likewise replaced by the default
      // job's.
      if (job!=null)
      {
	  PageFormat intPf = job.validatePage(pf);
	  if(J2Printer.alternateFlow)
	  {
	      System.out.println(dec(""));
	      intPf = PrinterJob.getPrinterJob().validatePage(pf);
	  }
	  pf = intPf;
       } 
      else 
      {
	  System.out.println(dec(""));
	  pf = PrinterJob.getPrinterJob().validatePage(pf);
	  }
	  
      synchronized( lock) { 
      defaultLeftMargin = pf.getImageableX();
      defaultTopMargin = pf.getImageableY();
      // The right and bottom defaults are the leftover width and height, derived as in
      // applyPageFormat.
      defaultRightMargin = pf.getWidth() - pf.getImageableWidth() - defaultLeftMargin;
      defaultBottomMargin = pf.getHeight() - pf.getImageableHeight() - defaultTopMargin;
      PageLayout.paperHeight = pf.getHeight();
      PageLayout.paperWidth = pf.getWidth();
      }
  }
  /**
   * Paints both bands for one page, and a null Graphics does nothing. Header and footer
   * coordinates are relative to the translated origin (computeBodyTop, computeHeaderTop). The
   * origin is restored afterwards with the same int-truncated values, so the caller's Graphics
   * ends where it began.
   */
  void paintPage(int pageType, Graphics g, int pageNumber)
  {
      if(g == null) return;
      g.translate((int)computeBodyTop(), (int)computeHeaderTop());
      g.setColor(Color.black);      
      paintHeader(pageType, g, pageNumber);
      paintFooter(pageType, g, pageNumber);
      g.translate(-(int)computeBodyTop(), -(int)computeHeaderTop());      
  }
    
    
    /**
     * Header and footer items may be a String, a JLabel or a JTextComponent. Any other type,
     * including null, is skipped when painting and when measuring.
     */
    private boolean isString(Object obj) { return obj instanceof String; }
    private boolean isLabel(Object obj) { return obj instanceof JLabel; }
    private boolean isTextComponent(Object obj) { return obj instanceof JTextComponent; }
    private String asString(Object obj) { return (String)obj; }
    private JLabel asLabel(Object obj) { return (JLabel)obj; }
    private JTextComponent asTextComponent(Object obj) { return (JTextComponent)obj; }
    
    /**
     * Lays the three header items out in one row at the translated origin: left at x 2, center at
     * (width - itemWidth)/2 and right at width - itemWidth - 2. Strings have page and date tokens
     * expanded and are drawn at baseline ascent - 1. Components have their text expanded, are
     * sized to their preferred size, printed 2 points down and then get their original text back.
     * usedHeight tracks the tallest item and sizes the rule or box.
     */
    private void paintHeader(int pageType, Graphics g, int pageNumber)
    {
      Dimension d = null;
      int width = (int)computeContentHeight();
      Font f = getHeaderFont(pageType);
      FontMetrics fontMetrics = g.getFontMetrics(f);
      g.setFont(f);
      int height = fontMetrics.getAscent();
      int rowHeight = height + fontMetrics.getDescent();
      int y = height-1; // baseline one pixel above the ascent
        int usedHeight = 0;
        int x = 0;
        int textStartX = 2; // leave margins
      // Left Item:      
 
      if(isString(getHeaderLeftItem( pageType)))
      {
        String s = expandTokens(asString(getHeaderLeftItem( pageType)), pageNumber);
        // An empty expanded string draws nothing and adds no height.
        if(s.length() > 0)
        {
          usedHeight = Math.max(usedHeight, rowHeight);
          g.setFont(f);
          g.drawString( s, textStartX, y);          
        }
      }
      else if( isLabel(getHeaderLeftItem( pageType)) )
      {
	JLabel headerLeft = asLabel(getHeaderLeftItem( pageType));
	String labelText = headerLeft.getText();
	headerLeft.setText(expandTokens(labelText , pageNumber));
	headerLeft.setSize(headerLeft.getPreferredSize());
	usedHeight = Math.max(usedHeight, headerLeft.getHeight());
	// The component's own text holds the expanded text only around print and is restored right
	// after.
	g.translate(textStartX,textStartX);
	headerLeft.print(g);
	g.translate(-textStartX,-textStartX);
	headerLeft.setText(labelText);
      }
      else if (isTextComponent(getHeaderLeftItem( pageType)))
      {
	JTextComponent textComp = asTextComponent(getHeaderLeftItem( pageType));
	String labelText = textComp.getText();
	textComp.setText(expandTokens(labelText , pageNumber));
	textComp.setSize(textComp.getPreferredSize());
	usedHeight = Math.max(usedHeight, textComp.getHeight());
	g.translate(textStartX,textStartX);
	textComp.print(g);
	g.translate(-textStartX,-textStartX);
	textComp.setText(labelText);
      }
      // Center Item
      if( isString(getHeaderCenterItem( pageType)))
      {
        String s = expandTokens(asString(getHeaderCenterItem( pageType)), pageNumber);
        if(s.length() > 0)
        {
          usedHeight = Math.max(usedHeight, rowHeight);
          g.setFont(f);
          // Example: a width of 539 and a string 100 wide put the start at 219; a string wider
          // than the band gets a negative x.
          x = (width - fontMetrics.stringWidth(s))/2;
          g.drawString(s, x, y);
        }
      }
      else if( isLabel(getHeaderCenterItem( pageType)))
      {
	JLabel headerCenter = asLabel(getHeaderCenterItem( pageType));
	String labelText = headerCenter.getText();
	headerCenter.setText(expandTokens(labelText , pageNumber));
	d = headerCenter.getPreferredSize();
	headerCenter.setSize(d);
	usedHeight = Math.max(usedHeight, d.height);
	x = (width-d.width)/2;
	g.translate(x,textStartX);
	headerCenter.print(g);
	g.translate(-x,-textStartX);
	headerCenter.setText(labelText);        
      }
      else if (isTextComponent(getHeaderCenterItem( pageType)))
      {
	JTextComponent textComp = asTextComponent(getHeaderCenterItem( pageType));
	String labelText = textComp.getText();
	textComp.setText(expandTokens(labelText , pageNumber));
	d = textComp.getPreferredSize();
	textComp.setSize(d);
	usedHeight = Math.max(usedHeight, d.height);
	x = (width-d.width)/2;
	g.translate(x,textStartX);
	textComp.print(g);
	g.translate(-x,-textStartX);
	textComp.setText(labelText);
      } 
      // Right Item
      if( isString(getHeaderRightItem(  pageType)))
      {
        String s = expandTokens(asString(getHeaderRightItem( pageType)), pageNumber);
        if(s.length() > 0)
        {
          usedHeight = Math.max(usedHeight, rowHeight);
          g.setFont(f);
          x = width - fontMetrics.stringWidth(s) - textStartX;
          g.drawString(s, x, y);      
        }
      }
      else if( isLabel(getHeaderRightItem( pageType)))
      {
	JLabel headerRight = asLabel(getHeaderRightItem( pageType));
	String labelText = headerRight.getText();
	headerRight.setText(expandTokens(labelText , pageNumber));
	d = headerRight.getPreferredSize();        
	headerRight.setSize(d);
	usedHeight = Math.max(usedHeight, d.height);
	x = width-d.width-textStartX;
	g.translate(x,textStartX);
	headerRight.print(g);
	g.translate(-x,-textStartX);
	headerRight.setText(labelText);
      } 
      else if (isTextComponent(getHeaderRightItem( pageType)))
      {
	JTextComponent textComp = asTextComponent(getHeaderRightItem( pageType));
	String labelText = textComp.getText();
	textComp.setText(expandTokens(labelText , pageNumber));
	d = textComp.getPreferredSize();        
	textComp.setSize(d);
	usedHeight = Math.max(usedHeight, d.height);
	x = width-d.width-textStartX;
	g.translate(x,textStartX);
	textComp.print(g);
	g.translate(-x,-textStartX);
	textComp.setText(labelText);      
      } 
      g.setColor(Color.black);
      // top line at y=0
      if(usedHeight > 0)
			{
          int startX = 0;
          int endX = width;
 
          int startY = 0;
          int endY = usedHeight ;
          
          int align = getHeaderAlignment(pageType);
          
          if(align == 1 || align == 2)
          {
            // draw bottom line  
            g.drawLine(startX, endY, endX, endY);
          }
          if(align == 2)
          {
            g.drawLine(startX, startY, endX, startY);
            g.drawLine(startX, endY, startX, startY);
            g.drawLine(endX, endY, endX, startY);
          }
    	    }

    }
    /**
     * Mirrors paintHeader at the bottom of the content, with footerTop taken from
     * computeBodyHeight in translated coordinates. Strings sit on baseline footerTop - 1 -
     * descent, for example 735 - 1 - 3 = 731, and components are printed with their bottom one
     * point above footerTop. Footer items and the footer font come from this layout's own arrays,
     * falling back to defaultInstance.
     */
    private void paintFooter(int pageType, Graphics g, int pageNumber)
    {
      Dimension d = null;
      int width = (int) computeContentHeight();
      int footerTop = (int) computeBodyHeight();
      Font f = getFooterFont(pageType);
      FontMetrics fontMetrics = g.getFontMetrics(f);
      g.setFont(f);
      int ascent = fontMetrics.getAscent();
      int descent = fontMetrics.getDescent();
      // The "+ - 1" parses as subtracting 1.
      int y = footerTop +  - 1 - descent;
        int usedHeight = 0;
        int x = 0;
        int textWidth = 2;
        // Left Item:
      if(isString(getFooterLeftItem( pageType)))
      {
        String s1 = expandTokens(asString(getFooterLeftItem( pageType)), pageNumber);
        if(s1.length() > 0)
        {
          usedHeight = Math.max(usedHeight, ascent + descent);
          g.setFont(f);
          g.drawString( s1, textWidth, y);          
        }
      }
      else if( isLabel(getFooterLeftItem( pageType)))
      {
	JLabel footerLeft = asLabel(getFooterLeftItem( pageType));
	String labelText = footerLeft.getText();
	footerLeft.setText(expandTokens(labelText , pageNumber));
	d = footerLeft.getPreferredSize();        
	footerLeft.setSize(d);
	usedHeight = Math.max(usedHeight, d.height);
	// Here x holds the vertical offset of the left component, not a horizontal one.
	x =  footerTop - d.height - 1;
	g.translate(textWidth,x);
	footerLeft.print(g);
	g.translate(-textWidth,-x);
	footerLeft.setText(labelText);        
      }
      else if( isTextComponent(getFooterLeftItem( pageType)))
      {
	JTextComponent textComp = asTextComponent(getFooterLeftItem( pageType));
	String labelText = textComp.getText();
	textComp.setText(expandTokens(labelText , pageNumber));
	d = textComp.getPreferredSize();        
	textComp.setSize(d);
	usedHeight = Math.max(usedHeight, d.height);
	x =  footerTop - d.height - 1;
	g.translate(textWidth,x);
	textComp.print(g);
	g.translate(-textWidth,-x);
	textComp.setText(labelText);        
      }


      // Center Item
      
      if( isString(getFooterCenterItem( pageType)))
      {
	  
        String s1 = expandTokens(asString(getFooterCenterItem( pageType)), pageNumber);
        if(s1.length() > 0)
        {
          usedHeight = Math.max(usedHeight, ascent + descent);
          g.setFont(f);
          x = (width-fontMetrics.stringWidth(s1))/2;
          g.drawString( s1, x, y);          
        }
      }
      else if( isLabel(getFooterCenterItem( pageType)))
      {
	JLabel footerCenter = asLabel(getFooterCenterItem( pageType));
	String labelText = footerCenter.getText();
	footerCenter.setText(expandTokens(labelText , pageNumber));
	d = footerCenter.getPreferredSize();        
	footerCenter.setSize(d);
	usedHeight = Math.max(usedHeight, d.height);
	x = (width-d.width)/2;
	int top =  footerTop - d.height - 1;
	g.translate(x,top);
	footerCenter.print(g);
	g.translate(-x,-top);
	footerCenter.setText(labelText);
      } 
      else if( isTextComponent(getFooterCenterItem( pageType)))
      {
	JTextComponent textComp = asTextComponent(getFooterCenterItem( pageType));
	String labelText = textComp.getText();
	textComp.setText(expandTokens(labelText , pageNumber));
	d = textComp.getPreferredSize();        
	textComp.setSize(d);
	usedHeight = Math.max(usedHeight, d.height);
	x = (width-d.width)/2;
	int top =  footerTop - d.height - 1;
	g.translate(x,top);
	textComp.print(g);
	g.translate(-x,-top);
	textComp.setText(labelText);
      } 
        
        // Right Item
        
      if( isString(getFooterRightItem( pageType)))
      {
        
        String s1 = expandTokens(asString(getFooterRightItem(  pageType)), pageNumber);
        if(s1.length() > 0)
        {
          usedHeight = Math.max(usedHeight, ascent + descent);
          g.setFont(f);
          x = width - fontMetrics.stringWidth(s1) - textWidth;
          g.drawString( s1, x, y);          
        }
      }
      else if( isLabel(getFooterRightItem( pageType)))
      {
	JLabel footerRight = asLabel(getFooterRightItem( pageType));
	String labelText = footerRight.getText();
	footerRight.setText(expandTokens(labelText , pageNumber));
	d = footerRight.getPreferredSize();        
	footerRight.setSize(d);
	usedHeight = Math.max(usedHeight, d.height);
	x = width-d.width-textWidth;
	int top =  footerTop - d.height - 1;
	g.translate(x,top);
	footerRight.print(g);
	g.translate(-x,-top);
	footerRight.setText(labelText);
      }
      else if( isTextComponent(getFooterRightItem( pageType)))
      {
	JTextComponent textComp = asTextComponent(getFooterRightItem( pageType));
	String labelText = textComp.getText();
	textComp.setText(expandTokens(labelText , pageNumber));
	d = textComp.getPreferredSize();        
	textComp.setSize(d);
	usedHeight = Math.max(usedHeight, d.height);
	x = width-d.width-textWidth;
	int top =  footerTop - d.height - 1;
	g.translate(x,top);
	textComp.print(g);
	g.translate(-x,-top);
	textComp.setText(labelText);
      } 
      g.setColor(Color.black);      
			// Alignment 1 draws a rule at the top of the band, footerTop - usedHeight; 2 also
			// draws the bottom and both sides, boxing the band.
			if(usedHeight > 0)
			{
          int startX = 0;
          int endX = width;

          int startY = footerTop - usedHeight;
          int endY = footerTop;
          
          int align = getFooterAlignment(pageType);
          
         
          if(align == 1 || align == 2)
          {
            // draw top line
            g.drawLine(startX, startY, endX, startY);
          }
          if(align == 2)
          {
            g.drawLine(startX, endY, endX, endY);
            
            g.drawLine(startX, endY, startX, startY);
            g.drawLine(endX, endY, endX, startY);
          }
			}
      
    }

    /**
     * Measures the header band without a Graphics by taking FontMetrics from measureLabel.
     * Non-empty strings count ascent + descent and components count their preferred height; the
     * tallest wins, and 0 means no header content. Strings are tested before token expansion and
     * components with their current text, so the result can differ from the height paintHeader
     * reaches.
     */
    private int getHeaderHeight(int pageType)
    {
      FontMetrics fontMetrics = measureLabel.getFontMetrics(getHeaderFont(pageType));
      int ascent = fontMetrics.getAscent();
      int descent = fontMetrics.getDescent();
      int usedHeight = 0;

      if(isString(getHeaderLeftItem( pageType)))
      {
        String s = asString(getHeaderLeftItem( pageType));
        if( s.length() > 0)
          usedHeight = Math.max(usedHeight, ascent + descent);
      }
      else if( isLabel(getHeaderLeftItem( pageType)))
        usedHeight = Math.max(usedHeight, asLabel(getHeaderLeftItem( pageType)).getPreferredSize().height );
      else if(isTextComponent(getHeaderLeftItem( pageType))) 
        usedHeight = Math.max(usedHeight, asTextComponent(getHeaderLeftItem( pageType)).getPreferredSize().height );

      if( isString(getHeaderCenterItem( pageType)))
      {
        String s = asString(getHeaderCenterItem( pageType));
        if( s.length() > 0)
          usedHeight = Math.max(usedHeight, ascent + descent);        
      }
      else if(isLabel(getHeaderCenterItem( pageType)))
	usedHeight = Math.max(usedHeight, asLabel(getHeaderCenterItem( pageType)).getPreferredSize().height );
      else if(isTextComponent(getHeaderCenterItem( pageType)))
	usedHeight = Math.max(usedHeight, asTextComponent(getHeaderCenterItem( pageType)).getPreferredSize().height );

      if( isString(getHeaderRightItem( pageType)))
      {
        String s = asString(getHeaderRightItem( pageType));
        if( s.length() > 0)
          usedHeight = Math.max(usedHeight, ascent + descent);
      }
      else if( isLabel(getHeaderRightItem( pageType)))
	usedHeight = Math.max(usedHeight, asLabel(getHeaderRightItem( pageType)).getPreferredSize().height );
      else if(isTextComponent(getHeaderRightItem( pageType)))
	usedHeight = Math.max(usedHeight, asTextComponent(getHeaderRightItem( pageType)).getPreferredSize().height );

      return usedHeight;
    }
    
    /**
     * Same measure for the footer band, used by getFooterTop. A result of 0 leaves no room for the
     * footer or its spacing.
     */
    private int getFooterHeight(int pageType)
    {
      FontMetrics fontMetrics = measureLabel.getFontMetrics(getFooterFont(pageType));
      int ascent = fontMetrics.getAscent();
      int descent = fontMetrics.getDescent();
      int usedHeight = 0;

      if(isString(getFooterLeftItem( pageType)))
      {
        String s = asString(getFooterLeftItem( pageType));
        if( s.length() > 0)
          usedHeight = Math.max(usedHeight, ascent + descent);        
      }
      else if( isLabel(getFooterLeftItem( pageType)))
	usedHeight = Math.max(usedHeight, asLabel(getFooterLeftItem( pageType)).getPreferredSize().height );
      else if(isTextComponent(getFooterLeftItem( pageType)))
	usedHeight = Math.max(usedHeight, asTextComponent(getFooterLeftItem( pageType)).getPreferredSize().height );

      if( isString(getFooterCenterItem( pageType)))
      {
        String s = asString(getFooterCenterItem( pageType));
        if( s.length() > 0)
          usedHeight = Math.max(usedHeight, ascent + descent);        
      }
      else if( isLabel(getFooterCenterItem( pageType)))
	usedHeight = Math.max(usedHeight, asLabel(getFooterCenterItem( pageType)).getPreferredSize().height );
      else if(isTextComponent(getFooterCenterItem( pageType)))
	usedHeight = Math.max(usedHeight, asTextComponent(getFooterCenterItem( pageType)).getPreferredSize().height );
          
      if( isString(getFooterRightItem( pageType)))
      {
        String s = asString(getFooterRightItem( pageType));
        if( s.length() > 0)
          usedHeight = Math.max(usedHeight, ascent + descent);        
      }
      else if( isLabel(getFooterRightItem( pageType)))
	usedHeight = Math.max(usedHeight, asLabel(getFooterRightItem( pageType)).getPreferredSize().height );
      else if(isTextComponent(getFooterRightItem( pageType)))
	usedHeight = Math.max(usedHeight, asTextComponent(getFooterRightItem( pageType)).getPreferredSize().height );

      return usedHeight;
    }

    /**
     * Replaces every page token with pageNumber, then replaces each pair of date tokens, together
     * with the pattern between them, by the current date formatted with SimpleDateFormat. Both
     * steps treat a token as three characters long, resuming after end+3. Example: a token at
     * index 5 of a 12-character string with page 4 gives characters 0 to 4, then "4", then
     * characters 8 to 11.
     */
    private String expandTokens(String s, int pageNumber)
    {
      String t = s, u = "";
      // replace every page number token with the page number
      for (int end; (end = t.indexOf( dec(""), 0)) != -1;) {
	  u = t.substring( 0, end);// Keep the beginning portion up to the token
	  u += (pageNumber);
	  u += t.substring ( end+3, t.length());
	  t = u;
      }
      // expand date tokens, formatting the enclosed pattern with the current date
      String dateFormat = null;
      // Each pass handles the first remaining pair. No opening token, or an opening token with no
      // closing one, ends the loop and returns the text as it stands.
      while (true)
      {
	  int start = t.indexOf( dec(""), 0);
	  int end;
	  if (start == -1 && !J2Printer.alternateFlow) return t;
	  while ((end = t.indexOf( dec(""), start + 3)) == -1)
	      if (!J2Printer.alternateFlow) return t;
	  // An invalid pattern makes SimpleDateFormat throw IllegalArgumentException, which propagates
	  // out of painting.
	  DateFormat format = new SimpleDateFormat( t.substring ( start + 3, end));
	  // currentDate is set on first use and then shared by every layout, so all pages show the
	  // same instant until resetCurrentDate clears it.
	  if (PageLayout.currentDate == null) PageLayout.currentDate = new Date();
	  dateFormat = format.format(PageLayout.currentDate);
	  String prefix = (start<=0 ? "" : t.substring( 0, start) );
	  String postfix = (end + 3 >= t.length() ? "" :  t.substring ( end+3, t.length()));
	  u = prefix + dateFormat + postfix;
	  t = u;
      }
    }

  /**
   * After clearing, the next date token captures a fresh Date.
   */
  static void resetCurrentDate() 
  { 
    PageLayout.currentDate = null; 
  }

  /**
   * The margin, spacing, orientation and scale getters treat any negative value as unset and use
   * defaultInstance's value instead; a value of 0 counts as set.
   */
  private double getLeftMargin() {return (leftMargin >= 0 ? leftMargin : defaultInstance.leftMargin);    }
  private double getRightMargin() { return (rightMargin >= 0 ? rightMargin : defaultInstance.rightMargin);}
  private double getTopMargin() {return (topMargin >= 0 ? topMargin : defaultInstance.topMargin);    }
  private double getBottomMargin() {return (bottomMargin >= 0 ? bottomMargin : defaultInstance.bottomMargin); }
  
  double getHeaderSpacing() {return (headerSpacing >= 0 ? headerSpacing : defaultInstance.headerSpacing);}
  private double getFooterSpacing() {return (footerSpacing >= 0 ? footerSpacing : defaultInstance.footerSpacing);}
  
  private int getOrientation() {return (orientation >= 0 ? orientation : defaultInstance.orientation);}  
  private double getScale() {return (scale >= 0 ? scale : defaultInstance.scale);}
  
  /**
   * Header items and the header font come from pageable, not from the header arrays. The center
   * slot takes the pageable's footer text and the right slot its title text.
   */
  Object getHeaderLeftItem(int pageType){ return pageable.getHeaderText(pageType); }
  Object getHeaderCenterItem(int pageType){ return pageable.getFooterText(pageType); }
  Object getHeaderRightItem(int pageType){ return pageable.getTitleText(pageType); }
  Font getHeaderFont(int pageType){ return pageable.getDefaultFont(pageType); }
  int getHeaderAlignment(int pageType) { return (headerAlignment[pageType] >= 0 ? headerAlignment[pageType] : defaultInstance.headerAlignment[pageType]);}
  
  /**
   * Footer items use this layout's override when it is non-null, else the default instance's
   * value.
   */
  Object getFooterLeftItem(int pageType){ return footerLeftItem[pageType] != null ? footerLeftItem[pageType] : defaultInstance.footerLeftItem[pageType];  }
  Object getFooterCenterItem(int pageType){ return footerCenterItem[pageType] != null ? footerCenterItem[pageType] : defaultInstance.footerCenterItem[pageType];  }
  Object getFooterRightItem(int pageType){ return footerRightItem[pageType] != null ? footerRightItem[pageType] : defaultInstance.footerRightItem[pageType];  }  
  int getFooterAlignment(int pageType) { return (footerAlignment[pageType] >= 0 ? footerAlignment[pageType] : defaultInstance.footerAlignment[pageType]);}
  Font getFooterFont(int pageType){ return (footerFonts[pageType] != null ? footerFonts[pageType] : defaultInstance.footerFonts[pageType]);  }

    /**
     * These four rotate the printer's paper-edge defaults into the page's orientation and serve as
     * the content's left, right, top and bottom limits in computeBodyTop, computeContentHeight,
     * computeHeaderTop and getUsableHeight. In portrait they are defaultLeft, Right, Top and
     * Bottom; landscape maps them to Bottom, Top, Left and Right, and reverse landscape to Top,
     * Bottom, Right and Left.
     */
    private double getDefaultHeaderMargin(int orientation) {return (orientation == PageFormat.PORTRAIT ? defaultLeftMargin :
                                                                    (orientation == PageFormat.LANDSCAPE ? defaultBottomMargin : defaultTopMargin));}
    private double getDefaultFooterMargin(int orientation) {return orientation == PageFormat.PORTRAIT ? defaultRightMargin :
                                                                  (orientation == PageFormat.LANDSCAPE ? defaultTopMargin : defaultBottomMargin);}
    private double getDefaultLeftMargin(int orientation) {return orientation == PageFormat.PORTRAIT ? defaultTopMargin :
                                                                  (orientation == PageFormat.LANDSCAPE ? defaultLeftMargin : defaultRightMargin);}
    private double getDefaultRightMargin(int orientation) {return orientation == PageFormat.PORTRAIT ? defaultBottomMargin :
                                                                  (orientation == PageFormat.LANDSCAPE ? defaultRightMargin : defaultLeftMargin);}
    /**
     * Non-portrait orientations swap the paper's width and height to get the page's.
     */
    private double getPaperWidthFor(int orientation) { return  orientation == PageFormat.PORTRAIT ? paperWidth : paperHeight;}
    private double getPaperHeightFor(int orientation) { return orientation == PageFormat.PORTRAIT ? paperHeight : paperWidth;}

    synchronized boolean isLegacyPrinter() { 
      return legacyPrinter;
    }

// Default printer margins in inches
    synchronized double getDefaultRightInches() {return (defaultRightMargin / 72.0);}
    /**
     * At 72 points per inch, an 18-point default reads as 0.25.
     */
    synchronized double getDefaultTopInches() {return (defaultTopMargin / 72.0);}
    synchronized double getDefaultLeftInches() {return (defaultLeftMargin / 72.0);}

    
// Per-instance overrides
    void setHeaderFont(int pageType, Font font) { headerFonts[pageType] = font; firePropertyChanged(dec("")); }
    /**
     * The override getters return this instance's raw value, null or -1 when unset, with no
     * fallback to defaultInstance.
     */
    synchronized Font getHeaderFontOverride(int pageType) { return headerFonts[pageType];}
    
    void setFooterFont(int pageType, Font font) { footerFonts[pageType] = font; firePropertyChanged(dec("")); }
    synchronized Font getFooterFontOverride(int pageType) { return footerFonts[pageType];}    
    
    /**
     * Each setter stores the override and fires a property change with null old and new values,
     * which PropertyChangeSupport does not filter out as unchanged, so a notice goes out even when
     * the value is the same.
     */
    void setFooterLeftItem(int pageType, Object footer) { footerLeftItem[pageType] = footer; firePropertyChanged(dec("")); }
    synchronized Object getFooterLeftOverride(int pageType) { return footerLeftItem[pageType];}

    void setFooterCenterItem(int pageType, Object footer) { footerCenterItem[pageType] = footer; firePropertyChanged(dec("")); }
    synchronized Object getFooterCenterOverride(int pageType) { return footerCenterItem[pageType];}    

    void setFooterRightItem(int pageType, Object footer) { footerRightItem[pageType] = footer; firePropertyChanged(dec("")); }
    synchronized Object getFooterRightOverride(int pageType) { return footerRightItem[pageType];}    

    // Header items
    void setHeaderLeftItem(int pageType, Object header) { headerLeftItem[pageType] = header;  firePropertyChanged(dec("")); }
    synchronized Object getHeaderLeftOverride(int pageType) { return headerLeftItem[pageType];}

    void setHeaderCenterItem(int pageType, Object header) { headerCenterItem[pageType] = header; firePropertyChanged(dec("")); }
    synchronized Object getHeaderCenterOverride(int pageType) { return headerCenterItem[pageType];}   
    
    void setHeaderRightItem(int pageType, Object header) { headerRightItem[pageType] = header; firePropertyChanged(dec("")); }
    synchronized Object getHeaderRightOverride(int pageType) { return headerRightItem[pageType];}
   
    // Alignments
    void setHeaderAlignment(int pageType, int align) { headerAlignment[pageType] = (align == -1 ? 2 : align);
        firePropertyChanged(dec("")); }
    synchronized int getHeaderAlignmentOverride(int pageType) { return headerAlignment[pageType];}
    
    void setFooterAlignment(int pageType, int align) 
    {
        footerAlignment[pageType] = (align == -1 ? 2 : align);
        firePropertyChanged(dec(""));
    }

    synchronized int getFooterAlignmentOverride(int pageType) { return footerAlignment[pageType];}
    
    // Margins
    void setLeftMargin(double margin){leftMargin = 72 * margin;firePropertyChanged(dec(""));}
    /**
     * The margin and spacing setters take inches and store points, and these getters divide back.
     * An unset value of -1 therefore reads as about -0.0139 inches, not as the default.
     */
    synchronized double getLeftMarginInches() {return leftMargin/72;}
    
    void setRightMargin(double margin){rightMargin = 72 * margin;firePropertyChanged(dec(""));}
    synchronized double getRightMarginInches() {return rightMargin/72;}
    
    void setTopMargin(double margin){topMargin = 72 * margin;firePropertyChanged(dec(""));}
    synchronized double getTopMarginInches() {return topMargin/72;}
    
    void setBottomMargin(double margin){bottomMargin = 72 * margin;firePropertyChanged(dec(""));}
    synchronized double getBottomMarginInches() {return bottomMargin/72;}

    void setHeaderSpacing(double spacing){headerSpacing = 72 * spacing;firePropertyChanged(dec(""));}
    synchronized double getHeaderSpacingInches() {return headerSpacing/72;}
    
    void setFooterSpacing(double spacing){footerSpacing = 72 * spacing;firePropertyChanged(dec(""));}
    synchronized double getFooterSpacingInches() {return footerSpacing/72;}
    
    
    /**
     * Scale and orientation are stored as given, without unit conversion.
     */
    void setScale(double scale){this.scale = scale;firePropertyChanged(dec(""));}
    synchronized double getScaleOverride() {return scale;}

    void setOrientation(int orientation){this.orientation = orientation;firePropertyChanged(dec(""));}    
    synchronized int getOrientationOverride() {return orientation;}
    
// Property change support

    private void firePropertyChanged(String prop) {
        changeSupport.firePropertyChange(prop, null,null);        
    }

    /**
     * Printer default margins in points on the unrotated paper, shared by every layout.
     */
    private static double defaultLeftMargin, defaultRightMargin, defaultTopMargin, defaultBottomMargin;
    /**
     * Paper size in points, portrait width and height, shared by every layout.
     */
    private static double paperWidth, paperHeight;
    private static boolean legacyPrinter;
    static Date currentDate = null;
    static long factor;
    static String digitKeys[];
    static Hashtable digitValues;
    private static long checksum;

  /**
   * Used only for its FontMetrics, so band heights can be computed outside painting.
   */
  private JLabel measureLabel = new JLabel();
  private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
  
    /**
     * Turns a stored string into its text by XOR-ing each character with a key that repeats every
     * five positions. The length never changes, and applying it twice returns the input.
     */
    private static String dec(String s)
    {
	char c[] = s.toCharArray();
	for(int i = 0; i < c.length; i++)
	{
	    char cd = c[i];
	    char cc = (char)(i % 5 == 0 ? 'L' :  
			(i% 5 == 1 ? 27 : 
			(i % 5 == 2 ? 17 : 
			(i% 5 == 3 ? 51 : 
				2))));
	    c[ i] = (char)(cd ^ cc);
	}        
    return new String(c);

      
    }

}
