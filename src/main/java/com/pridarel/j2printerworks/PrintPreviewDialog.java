/*
 * Preview window that renders one page at a time of a Pageable into a BufferedImage, shows it
 * through PreviewPanel inside PreviewScrollPane and offers print, previous, next, page setup and
 * close buttons. Listener objects reach the private actions through the static do methods. Page
 * images come from static buffers shared by all dialogs and keyed by size, which releaseImages
 * drops. Page setup hides this dialog and opens a fresh one built from the printer's current
 * pageable, and every page change resizes the window around the new image within the screen.
 */
package com.pridarel.j2printerworks;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

class PrintPreviewDialog extends JDialog {

    Frame parentFrame;
    J2Printer printer;
    Pageable pageable;
    /**
     * One-based page shown; the Pageable is always asked for index currentPage - 1.
     */
    int currentPage;
    String title;
    boolean modal;
    /**
     * Static render buffers shared by every dialog, one per shape; renderPage may return one of
     * these, so a later render overwrites an image still held elsewhere.
     */
    static BufferedImage portraitCache;
    static BufferedImage landscapeCache;
    /**
     * One size pair serves both buffers: portrait stores width and height as they are, landscape
     * stores them swapped, so a landscape buffer matches the transposed portrait size.
     */
    static int cachedWidth = -1;
    static int cachedHeight = -1;
    PreviewPanel pageView;
    PreviewScrollPane scrollPane;
    BufferedImage previewImage;
    JButton previousButton;
    JButton nextButton;
    String printLabel;
    String previousLabel;
    String nextLabel;
    String pageSetupLabel;
    String closeLabel;
    String pageWord;
    String ofWord;
    JLabel pageIndicator;
    int pageCount;
    /**
     * Filled with the screen size, then halved in place by centerWindow.
     */
    private Dimension screenHalfSize = null;

    PrintPreviewDialog(Frame parentFrame, String title, boolean modal,
                       J2Printer printer, Pageable pageable) {

        super(parentFrame, title, modal);

        this.printer = printer;
        this.pageable = pageable;
        this.parentFrame = parentFrame;
        this.title = title;
        this.modal = modal;

        buildLayout();
        // Marks the preview as open; cancel sets it back to closed.
        printer.setPrintPreviewClosed(false);

    }

    private void buildLayout() {

        currentPage = 1;

        Container panel1 = new JPanel();
        panel1.setLayout(new BorderLayout());

        pageCount = pageable.getNumberOfPages();

        boolean pagesExist = (pageCount > 0);

        // With no pages, neither the panel nor the scroll pane is created, which is why the page
        // indicator and refreshPreview below are also guarded by pagesExist.
        if (pagesExist) {
            pageView = new PreviewPanel(this, this);
            scrollPane = new PreviewScrollPane(this);
            scrollPane.setVisible(true);
            scrollPane.setSize(pageView.getPreferredSize());
            scrollPane.getViewport().add(pageView);
            panel1.add(scrollPane, decode(""));
        }

        // Must run before the buttons are built, since their captions come from the loaded labels.
        loadLabels();

        Container panel2 = new JPanel();
        panel2.setLayout(new FlowLayout());

        JButton okButton = new JButton(printLabel);
        panel2.add(okButton);
        okButton.setFocusPainted(false);
        okButton.addActionListener(new PrintActionListener(this));

        previousButton = new JButton(previousLabel);
        panel2.add(previousButton);
        previousButton.setFocusPainted(false);
        previousButton.addActionListener(new PreviewActionListener(this));

        nextButton = new JButton(nextLabel);
        panel2.add(nextButton);
        nextButton.setFocusPainted(false);
        nextButton.addActionListener(new PageSetupActionListener(this));

        JButton setupButton = new JButton(pageSetupLabel);
        if (printer.isPageSetupButtonShown()) {
            panel2.add(setupButton);
        }
        setupButton.setFocusPainted(false);
        setupButton.addActionListener(new CloseActionListener(this));

        JButton cancelButton = new JButton(closeLabel);
        panel2.add(cancelButton);
        cancelButton.setFocusPainted(false);
        cancelButton.addActionListener(new ExitActionListener(this));

        addWindowListener(new WindowCloseListener(this));

        // set buttons enabled appropriately
        okButton.setEnabled(pagesExist);
        // Page 1 is shown first, so previous starts disabled; next is enabled only when a second
        // page exists, e.g. pageCount 3 enables it, pageCount 1 leaves it off.
        previousButton.setEnabled(false);
        nextButton.setEnabled(false);
        if (pageCount > currentPage) {
            nextButton.setEnabled(true);
        }

        panel1.add(panel2, decode(""));
        pageIndicator = new JLabel(pageWord + "" + ofWord + pageCount,
                                   SwingConstants.CENTER);
        pageIndicator.setForeground(java.awt.Color.black);
        if (pagesExist) {
            panel1.add(pageIndicator, decode(""));
        }
        getContentPane().add(panel1);

        // Rendering before pack lets the page image decide the packed size, and centerWindow needs
        // that size, so the order pack, centre, repaint matters.
        if (pagesExist) {
            refreshPreview();
        }

        pack();
        centerWindow();
        repaint();

    }

    /**
     * Locale comes from the printer, or the default locale if asking throws; any failure loading
     * the bundle or reading one key switches all seven labels to the built-in fallback strings
     * together.
     */
    private void loadLabels() {

        try {
            Locale locale;
            try {
                locale = printer.getLocale();
            } catch (Exception nlx) {
                locale = Locale.getDefault();
            }
            ResourceBundle lang =
                ResourceBundle.getBundle(decode(""), locale);
            printLabel = stripQuotes(lang.getString(decode("")));
            previousLabel = stripQuotes(lang.getString(decode("")));
            nextLabel = stripQuotes(lang.getString(decode("")));
            pageSetupLabel = stripQuotes(lang.getString(decode("")));
            closeLabel = stripQuotes(lang.getString(decode("")));
            pageWord = stripQuotes(lang.getString(decode("")));
            ofWord = stripQuotes(lang.getString(decode("")));
        } catch (Exception e) {
            printLabel = decode("");
            previousLabel = decode("");
            nextLabel = decode("");
            pageSetupLabel = decode("");
            closeLabel = decode("");
            pageWord = decode("");
            ofWord = decode("");
        }

    }

    /**
     * When both the prefix and suffix checks pass, the first and last character are cut off, so a
     * bundle value wrapped in one marker character on each side comes back without them.
     */
    private String stripQuotes(String string) {
        String result = string;
        if (string.startsWith("") && string.endsWith("")) {
            result = string.substring(1, string.length() - 1);
        }
        return result;
    }

    /**
     * Places the window's centre at the screen's centre and clamps at the top-left corner.
     * Example: screen 1920x1080, dialog 800x600 gives left 960-400=560 and top 540-300=240; a
     * dialog wider than the screen gets left 0.
     */
    private void centerWindow() {
        if (screenHalfSize == null) {
            screenHalfSize = this.getToolkit().getScreenSize();
        }
        screenHalfSize.height = screenHalfSize.height / 2;
        screenHalfSize.width = screenHalfSize.width / 2;
        Dimension size = getSize();
        size.height = size.height / 2;
        size.width = size.width / 2;
        int top = screenHalfSize.height - size.height;
        int left = screenHalfSize.width - size.width;
        if (top < 0) {
            top = 0;
        }
        if (left < 0) {
            left = 0;
        }
        setLocation(left, top);
    }

    /**
     * Paper width and height are truncated to int, swapped for any orientation other than
     * PORTRAIT, then scaled and truncated again. Example: 612x792 paper, landscape, scale 0.5
     * gives 396x306.
     */
    private static Dimension scaledPageSize(J2Printer printer,
                                            Pageable pageable,
                                            int currentPage,
                                            double scaleFactor) {

        int width = (int) printer.getPaperWidth();
        int height = (int) printer.getPaperHeight();
        if (pageable.getPageFormat(currentPage - 1).getOrientation() !=
            PageFormat.PORTRAIT) {
            int temp = height;
            height = width;
            width = temp;
        }
        return new Dimension((int)(scaleFactor * width),
                             (int)(scaleFactor * height));
    }

    /**
     * A border adds one pixel on each side, so the image is two pixels wider and taller than the
     * scaled page. Without the cache a new image is made, except in alternateFlow, where the
     * shared buffer is used instead.
     */
    static BufferedImage renderPage(J2Printer printer, Pageable pageable,
                                    int currentPage, double scaleFactor,
                                    boolean showBorder, boolean useCache) {

        Dimension size = scaledPageSize(printer, pageable, currentPage,
                                        scaleFactor);
        int margin = (showBorder ? 1 : 0);
        int width = size.width + 2 * margin;
        int height = size.height + 2 * margin;

        BufferedImage pageImage = null;
        if (!useCache) {
            pageImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            if (J2Printer.alternateFlow) {
                pageImage = obtainBuffer(width, height);
            }
        } else {
            pageImage = obtainBuffer(width, height);
        }

        paintPage(pageImage, width, height, pageable, currentPage - 1,
                  scaleFactor, margin);

        return pageImage;

    }

    /**
     * Fills the whole image white, scales to the preview factor, shifts by the margin in scaled
     * units, lets the page's Printable draw, then adds the optional border.
     */
    private static void paintPage(BufferedImage pageImage, int width,
                                  int height, Pageable pageable, int pageIndex,
                                  double scaleFactor, int margin) {

        Graphics2D g2;
        g2 = pageImage.createGraphics();
        g2.setClip(0, 0, width, height);
        g2.setColor(Color.white);
        g2.fillRect(0, 0, width, height);
        g2.scale(scaleFactor, scaleFactor);
        g2.translate(margin, margin);

        PageFormat pageFormat = pageable.getPageFormat(pageIndex);

        // Shift the origin by the default margins when the page layout asks for it.
        if (PageLayout.defaultInstance.isLegacyPrinter()) {
            // For a legacy printer the origin moves by the default page margins in points, 72 per
            // inch: left and top for portrait, minus right and top for other orientations, with
            // alternateFlow adding the landscape shift on top of the portrait one.
            if (pageFormat.getOrientation() == PageFormat.PORTRAIT) {
                g2.translate(72.0 * PageLayout.defaultInstance.getDefaultLeftInches(),
                             72.0 * PageLayout.defaultInstance.getDefaultTopInches());
                if (J2Printer.alternateFlow) {
                    g2.translate(-72.0 * PageLayout.defaultInstance.getDefaultRightInches(),
                                 72.0 * PageLayout.defaultInstance.getDefaultTopInches());
                }
            } else {
                g2.translate(-72.0 * PageLayout.defaultInstance.getDefaultRightInches(),
                             72.0 * PageLayout.defaultInstance.getDefaultTopInches());
            }
        }
        // An exception from the Printable is printed to standard output and the partly drawn image
        // is still used.
        try {
            pageable.getPrintable(pageIndex).print(g2, pageFormat, pageIndex);
        } catch (Exception ex) {
            System.out.println(decode("") + ex);
        }
        // The border is drawn after undoing the margin shift and the scale, so its one-pixel
        // rectangle is in image pixels rather than scaled page units.
        if (margin == 1) {
            g2.translate(-margin, -margin);
            double inverseScale = 1.0 / scaleFactor;
            g2.scale(inverseScale, inverseScale);
            g2.setColor(Color.black);
            g2.drawRect(0, 0, width - 1, height - 1);
        }
        pageImage.flush();
        g2.dispose();
    }

    /**
     * Chooses the portrait buffer when width is less than height, otherwise the landscape one, and
     * reuses it only when its stored size matches; any other size replaces that buffer and the
     * shared size pair. Example: portrait 100x200 stores 100,200; a later landscape 200x100 then
     * matches and reuses the landscape buffer if one exists.
     */
    private static BufferedImage obtainBuffer(int width, int height) {
        if (width < height) {
            if (width == cachedWidth && height == cachedHeight &&
                portraitCache != null) {
                return portraitCache;
            } else {
                portraitCache = new BufferedImage(width, height,
                                                  BufferedImage.TYPE_INT_RGB);
                cachedWidth = width;
                cachedHeight = height;
                return portraitCache;
            }
        } else {
            if (width == cachedHeight && height == cachedWidth &&
                landscapeCache != null) {
                return landscapeCache;
            } else {
                landscapeCache = new BufferedImage(width, height,
                                                  BufferedImage.TYPE_INT_RGB);
                cachedHeight = width;
                cachedWidth = height;
                return landscapeCache;
            }
        }
    }

    /**
     * Renders the current page with the printer's preview scale, no border and the shared buffer,
     * then packs; an unchanged size only needs validate.
     */
    private void refreshPreview() {
        Dimension existingSize = getSize();
        previewImage = renderPage(printer, pageable, currentPage,
                                  printer.getPrintPreviewScale(), false, true);
        pageView.repaint();
        pack();
        Dimension newSize = getSize();
        if (newSize.equals(existingSize)) {
            validate();
            return;
        }
        // fittedSize is the same object as newSize, so clamping it to the screen also changes
        // newSize.
        Dimension fittedSize = newSize;
        Dimension screenSize = getToolkit().getScreenSize();
        if (fittedSize.width > screenSize.width) {
            fittedSize.width = screenSize.width;
        }
        if (fittedSize.height > screenSize.height) {
            fittedSize.height = screenSize.height;
        }
        // Keeps the horizontal centre fixed by moving left by half the width change: growing from
        // 600 to 800 wide moves x left by 100, while y stays.
        setBounds(getLocation().x - (fittedSize.width - existingSize.width) / 2,
                  getLocation().y,
                  fittedSize.width,
                  fittedSize.height);
        validate();
        // After validate the scroll bars reflect the new size; their thickness is added so they do
        // not cover the page, the result is clamped to the screen again and the bounds are applied
        // only if that changed anything.
        Dimension sizeBeforeScrollBars = new Dimension(fittedSize);
        if (scrollPane.getVerticalScrollBar().isVisible()) {
            fittedSize.width += scrollPane.getVerticalScrollBar().getSize().width;
        }
        if (scrollPane.getHorizontalScrollBar().isVisible()) {
            fittedSize.height += scrollPane.getHorizontalScrollBar().getSize().height;
        }
        if (fittedSize.width > screenSize.width) {
            fittedSize.width = screenSize.width;
        }
        if (fittedSize.height > screenSize.height) {
            fittedSize.height = screenSize.height;
        }
        if (!fittedSize.equals(sizeBeforeScrollBars)) {
            setBounds(getLocation().x - (fittedSize.width - existingSize.width) / 2,
                      getLocation().y,
                      fittedSize.width, fittedSize.height);
            validate();
        }
    }

    /**
     * Hides the preview and prints the printer's pageable; the shared buffers are not released
     * here.
     */
    private void printAndClose() {
        setVisible(false);
        printer.print(printer.getPageableNoThankYou());
    }

    /**
     * No bounds check here: the button states keep currentPage inside 1 to pageCount, previous
     * being disabled on page 1.
     */
    private void previousPage() {
        currentPage--;
        refreshPreview();
        if (currentPage == 1) {
            previousButton.setEnabled(false);
        }
        pageIndicator.setText(pageWord + currentPage + ofWord + pageCount);
        nextButton.setEnabled(true);
    }

    /**
     * Next is disabled on reaching the last page, e.g. moving from 2 to 3 of 3.
     */
    private void nextPage() {
        currentPage++;
        refreshPreview();
        if (pageCount == currentPage) {
            nextButton.setEnabled(false);
        }
        pageIndicator.setText(pageWord + currentPage + ofWord + pageCount);
        previousButton.setEnabled(true);
    }

    /**
     * Shows the printer's own preview setup dialog when it has one, with the standard setup dialog
     * as well under alternateFlow, otherwise the standard one only. Afterwards this dialog is
     * hidden and a new one is built from printer.getPageable(), starting again at page 1 with the
     * new format.
     */
    private void showPageSetup() {
        if (printer.getPrintPreviewPageSetupDialog() != null) {
            printer.getPrintPreviewPageSetupDialog().setVisible(true);
            if (J2Printer.alternateFlow) {
                printer.showPageSetupDialog();
            }
        } else {
            printer.showPageSetupDialog();
        }
        releaseImages();
        setVisible(false);
        PrintPreviewDialog newDialog =
            new PrintPreviewDialog(parentFrame, title, modal, printer,
                                   printer.getPageable());
        newDialog.setVisible(true);
    }

    /**
     * Frees the images, hides the dialog and tells the printer the preview is closed.
     */
    private void cancel() {
        releaseImages();
        setVisible(false);
        printer.setPrintPreviewClosed(true);
    }

    /**
     * Also clears the static buffers used by every other open preview, so their next render
     * allocates new ones. With pageView and scrollPane set to null, refreshPreview can no longer
     * run on this dialog.
     */
    void releaseImages() {
        if (previewImage != null) {
            previewImage.flush();
            previewImage = null;
        }
        if (portraitCache != null) {
            portraitCache.flush();
            portraitCache = null;
        }
        if (landscapeCache != null) {
            landscapeCache.flush();
            landscapeCache = null;
        }
        pageView = null;
        scrollPane = null;
    }

    /**
     * Static entry points that let the listener classes reach the private actions of a given
     * dialog.
     */
    static void doPrint(PrintPreviewDialog dialog) { dialog.printAndClose(); }
    static void doPrevious(PrintPreviewDialog dialog) { dialog.previousPage(); }
    static void doNext(PrintPreviewDialog dialog) { dialog.nextPage(); }
    static void doPageSetup(PrintPreviewDialog dialog) { dialog.showPageSetup(); }
    static void doCancel(PrintPreviewDialog dialog) { dialog.cancel(); }
    /**
     * Exposes the scaled page size without rendering, with the same one-based page number.
     */
    static Dimension previewSizeFor(J2Printer printer, Pageable pageable,
                                           int currentPage, double scaleFactor) {
        return scaledPageSize(printer, pageable, currentPage, scaleFactor);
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
                    baseValue = 86;
                    break;
                case 1:
                    baseValue = 108;
                    break;
                case 2:
                    baseValue = 103;
                    break;
                case 3:
                    baseValue = 102;
                    break;
                default:
                    baseValue = 31;
                    break;
            }
            chars[count] = (char) (chars[count] ^ baseValue);
        }
        return new String(chars);
    }

}
