package com.pridarel.j2printerworks;

import com.sun.image.codec.jpeg.JPEGCodec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.ImageProducer;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.beans.Beans;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * A Java Bean that prints Pageable objects, with header and footer
 * formatting, page layout settings, print preview and optional
 * printing from a separate thread.
 */
public class J2Printer extends JComponent
{
	// Headers and footers can be set for the first page and thereafter
	public static final int FIRST = 1;
	public static final int REST = 0;

	// Cell border types
	public static final int NONE = 0;
	public static final int LINE = 1;
	public static final int BOX = 2;

	// Orientations allowed
	public static final int LANDSCAPE = 0;
	public static final int PORTRAIT = 1;
	public static final int REVERSE_LANDSCAPE = 2;

	// Alignment types
	public static final int CENTER = 0;
	public static final int LEFT = -1;
	public static final int RIGHT = 1;
	public static final int TOP = -1;
	public static final int BOTTOM = 1;

	// Standard resoluton
	public static final int PPI72 = 72;

	// Overrides defaults for all settings
	public static final int GLOBAL = -1;

	// Design-time icon image
	private transient Image designImage;

	// Pageable objects to be printed, in order
	private Vector pendingPageables = new Vector();

	// Not used
	private Pageable pageable = null;

	// Not used
	private Vector unusedPageables = new Vector();

	// Job name
	private String printJobName;

	// Number of copies
	private int numberOfCopies;

	// Indicates whether the print dialog should be displayed
	private boolean printDialogUsed;

	// Indicates whether the print job's dialog/print flow occurs in its
	// own thread, or whether it occurs in the same thread as the
	// action that caused the print job to be initialized
	private boolean separatePrintThread;

	//
	// Status flags shared between the calling thread and the print thread
	//

	// Indicates whether we are currently printing
	private volatile boolean printing = false;

	// Allows user to examine the results of a user clicking
	// Cancel or OK from the PrintDialog used
	private boolean printDialogResponse = true;

	// Indicates whether the print preview dialog was closed
	private boolean printPreviewClosed = true;

	// Page currently being printed
	private volatile int pageBeingPrinted = 0;

	// Print preview scale
	private double printPreviewScale;

	// Page printSetup dialog
	private Dialog printPreviewPageSetupDialog;

	// Indicates whether the print preview dialog is shown with the
	// print preview page setup button
	private boolean printPreviewPageSetupButton;

	// PrinterJob used for all printjob objects
	private PrinterJob printerJob;

	// Listen for changes to our properties
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	// Used for displaying a PrintPreview
	static Class frameClass;

	// Selects the alternate control flow paths
	public static boolean alternateFlow;

	/**
	 * The default constructor. The default printer job
	 * is initialized.
	 */
	public J2Printer()
	{
		this(null, new Book());
	}

	/**
	 * Creates a J2Printer for the given Pageable, using the default
	 * printer job.
	 *
	 * @param pageable the Pageable (i.e., PageablePages or Book object)
	 * that is to be encapsulated in this J2Printer instance
	 */
	public J2Printer(Pageable pageable)
	{
		this(null, pageable);
	}

	/**
	 * Creates a J2Printer that uses the given printer job.
	 *
	 * @param printerJob the PrinterJob to be used by this J2Printer
	 */
	public J2Printer(PrinterJob printerJob)
	{
		this(printerJob, new Book());
	}

	/**
	 * Creates a J2Printer that uses the given printer job and Pageable.
	 *
	 * @param printerJob the PrinterJob to be used by this J2Printer
	 * @param pageable See the description from the similar constructor.
	 */
	public J2Printer(PrinterJob printerJob, Pageable pageable)
	{
		this.setPrinterJob(printerJob);
		this.setPageable(pageable);

		//
		// Set basic attributes of the Bean. The size
		// is essentially hard-coded here, but is set programmatically.
		//
        this.setSize(32, 32);
        designImage = null;

		// Set a default print preview scale...
		this.setPrintPreviewScale(0.50);

		// Default the print preview dialog printSetup dialog to null
		this.setPrintPreviewPageSetupDialog(null);

		// Set the default Page setup button indicator
		this.showPrintPreviewPageSetupButton(true);

		// Again, another default
		this.setPrintDialogUsed(true);

		// Separate print thread by default
		this.setSeparatePrintThread(true);

		// Default locale
		this.setLocale(null);

	} // J2Printer()


	/**
	 * Developers: Do not use this method
	 */
	public void setParam(String param)
	{
		PageLayout.setKey(param);
	}


	/**
	 * Assigns this printer instance to a PrinterJob.
	 *
	 * @param pj If null is passed, a new, default printer job is assigned,
	 * otherwise the printer job passed is used and its number of copies
	 * and job name are taken over.
	 */
	public void setPrinterJob(PrinterJob pj)
	{
		// If null is passed, we use the default printer set up
		if (pj == null)
		{
			// Create a printer job
			this.printerJob = PrinterJob.getPrinterJob();
			// Default number of copies and job name
			setNumberOfCopies(1);
			setPrintJobName(decryptString(""));
			if (J2Printer.alternateFlow)
			{
				this.printerJob = pj;
				setNumberOfCopies(pj.getCopies());
				setPrintJobName(pj.getJobName());
			}

		} // if
		else
		{
			this.printerJob = pj;
			// Transfer the number of copies and job name to this object
			setNumberOfCopies(pj.getCopies());
			setPrintJobName(pj.getJobName());
		}

		// Tell the page layout object about the current paper so far
		PageLayout.initPaperFromJob(this.printerJob);

		firePropertyChanged(decryptString(""));

	} // setPrinterJob(PrinterJob)

	/**
	 * Yields the PrinterJob instance being encapsulated in this J2Printer
	 * instance.
	 *
	 * @return the PrinterJob instance used by this instance of J2Printer
	 */
	public synchronized PrinterJob getPrinterJob()
	{
		return this.printerJob;

	} // getPrinterJob()


	/**
	 * Removes the Pageables that have been added.
	 */
	public void clearPageable()
	{
		this.pendingPageables = new Vector();
	}

	/**
	 * Adds Pageables in the order in which they are presented.
	 *
	 * @param pageable the Pageable to add
	 */
	public void addPageable(Pageable pageable)
	{
		this.pendingPageables.addElement(pageable);
	}

	/**
	 * Takes a series of Pageable objects and merges them into a single Pageable
	 * object -- this utility does not depend on source objects being Book objects.
	 *
	 * @param pvPageableVector the Pageable objects to merge
	 * @return an empty Book for no Pageables, the only Pageable for one,
	 * otherwise a Book holding all pages in order
	 */
	public Pageable mergePageables(Vector pvPageableVector)
	{
		boolean alternateFlow = J2Printer.alternateFlow;

		int nPageableCount = pvPageableVector.size();
		if (nPageableCount == 0)
			return new Book();
		else if (nPageableCount == 1)
			return (Pageable)pvPageableVector.elementAt(0);

		Book oBook = new Book();

		// For every pageable
		int iReq = 0;
		for (int iReqState = alternateFlow ? 0 : 1;;)
		{
			Pageable pageable;

			// If we are still iterating...
			if (iReqState != 0)
			{
				// If we are (still) not done...
				if (iReq < pvPageableVector.size())
				{
					// Get the pageable for iteration
					iReqState = 0;
					continue;
				}
				pageable = oBook;
				if (!alternateFlow)
					return pageable;
			} // if
			else
				pageable = (Pageable)pvPageableVector.elementAt(iReq);

			// For every page in the pageable
			for (int iPage = 0, iMaxPage = pageable.getNumberOfPages(), iPageState = alternateFlow ? 0 : 1;;)
			{
				// If we are still iterating...
				if (iPageState != 0)
				{
					// If we are (still) not done...
					if (iPage < iMaxPage)
					{
						// Get the page from the pageable
						iPageState = 0;
						continue;
					}
					else
					if (!alternateFlow)
					{
						// Get another pageable
						iReq++;
						iReqState = 1;
						break;
					}
				} // if
				else
					oBook.append(pageable.getPrintable(iPage), pageable.getPageFormat(iPage));

				iPage++;
				iPageState = 1;
			}
		}

	} // mergePageables(Vector)


	/**
	 * Joins the two Pageable objects.
	 */
	private Pageable combinePageables(Pageable pageableOne, Pageable pageableTwo)
	{
		return joinPageables(pageableOne, pageableTwo);
	} // combinePageables(Pageable, Pageable)


	/**
	 * Joins two pageable objects. If one has no pages, we return the other.
	 * The source parameters do not have to be Book objects.
	 */
	public Pageable joinPageables(Pageable pageableOne, Pageable pageableTwo)
	{
		boolean alternateFlow = J2Printer.alternateFlow;

		// If the first pageable is empty, return the second pageable
		if (pageableOne.getNumberOfPages() == 0)
			return pageableTwo;
		else
		// If the second pageable is empty, return the first pageable
		if (pageableTwo.getNumberOfPages() == 0)
			return pageableOne;

		// Create a new book object
		Book oBook = new Book();

		// Run through the number of pages of the first pageable
		for (int iPage = 0, iMaxPage = pageableOne.getNumberOfPages(), iState = alternateFlow ? 0 : 1;;)
		{
			// If we are still iterating...
			if (iState != 0)
			{
				// If we are (still) not done...
				if (iPage < iMaxPage)
				{
					// Get the page from the pageable
					iState = 0;
					continue;
				}
				else
				if (!alternateFlow)
					// Break from the loop
					break;
			} // if
			else
				oBook.append(pageableOne.getPrintable(iPage), pageableOne.getPageFormat(iPage));

			iPage++;
			iState = 1;
		}

		// Run through the second pageable appending all the pages in our
		// new book object
		for (int iPage = 0, iMaxPage = pageableTwo.getNumberOfPages(), iState = alternateFlow ? 0 : 1;;)
		{
			// If we are still iterating...
			if (iState != 0)
			{
				// If we are (still) not done...
				if (iPage < iMaxPage)
				{
					// Get the page from the pageable
					iState = 0;
					continue;
				}
				else
				if (!alternateFlow)
				{
					break;
				}
			} // if
			else
				oBook.append(pageableTwo.getPrintable(iPage), pageableTwo.getPageFormat(iPage));

			iPage++;
			iState = 1;
		}

		return oBook;

	} // joinPageables(Pageable, Pageable)


	/**
	 * Displays a standard Java PageSetup dialog for the default settings.
	 *
	 * @return the PageFormat object containing the settings selected by the
	 * user (can be ignored if J2Printer is otherwise used for page setup)
	 */
	public PageFormat showPageSetupDialog()
	{
		return showPageSetupDialog(null);
	}

	/**
	 * Displays a page setup dialog for a specific Pageable object.
	 *
	 * @param pageable the pageable to set up, or null for the default settings
	 * @return the PageFormat that was selected in the dialog
	 */
	public PageFormat showPageSetupDialog(J2Pageable pageable)
	{
		return showPageSetup(pageable);
	}

	/**
	 * Displays the page setup dialog for the given pageable, or for the
	 * default settings when the pageable is null.
	 *
	 * @return the PageFormat that was selected in the dialog
	 */
	PageFormat showPageSetup(J2Pageable pageable)
	{
		// Make sure that the print paper is updated before the dialog
		// is displayed
		PageLayout.initPaperFromJob(getPrinterJob());

		// Get the page format that currently is being used with either the
		// specific pageable or the default settings maintained in the default
		// page layout
		PageFormat oPageFormat = pageable == null
					? PageLayout.defaultInstance.createPageFormat()
					: pageable.getPageFormat();

		// Display the page setup dialog -- allow changes to the PageFormat.
		oPageFormat = getPrinterJob().pageDialog(oPageFormat);

		// Apply this page format to the pageable or the default settings
		if (pageable == null)
		{
			PageLayout.defaultInstance.applyPageFormat(oPageFormat);
			if (J2Printer.alternateFlow)
				pageable.applyPageFormat(oPageFormat);
		}
		else
			pageable.applyPageFormat(oPageFormat);

		// Update the paper data from the printer job again
		PageLayout.initPaperFromJob(getPrinterJob());

		return oPageFormat;

	} // showPageSetup(J2Pageable)


	/**
	 * Allows the user to change the pageable on the fly.
	 *
	 * @param pageable See description for <code>setPageable(Pageable)</code>.
	 */
	public void print(Pageable pageable)
	{
		this.setPageable(pageable);
		this.print();
	}


	/**
	 * Tells the J2Printer instance to print all pages maintained in
	 * any Pageables attached to the instance.
	 */
	public void print()
	{
		this.setPrinting(true);

		// This ensures that date fields are consistent through the job
		PageLayout.resetCurrentDate();

		if (this.isSeparatePrintThread())
		{
			// New Java print thread is used by default to prevent blocking
			this.startPrintThread();
			if (J2Printer.alternateFlow)
			{
				runPrintJob();
			}
		}
		else
		{
			this.runPrintJob();
		}

	} // print()


	/**
	 * <p>Use this method to stop printing. The PrinterJob object's
	 * cancel() method is called.
	 */
	public void cancelPrinting()
	{
		this.printerJob.cancel();

	} // cancelPrinting()


	//
	// Executes the print job
	//
	void runPrintJob()
	{
		Point oBeanPoint = this.getLocation();
		Dimension oDim = Toolkit.getDefaultToolkit().getScreenSize();
		this.setLocation(oDim.width - 1, oDim.height - 1);

		// Declarations for while we are constructing the print job
		PrinterJob oPrinterJob = this.getPrinterJob();
		Pageable oPageable = this.getPageable();
		Pageable oWrappedPageable = new WrappedPageable(this, oPageable);
		oPrinterJob.setPageable(oWrappedPageable);
		oPrinterJob.setJobName(this.getPrintJobName());
		oPrinterJob.setCopies(this.getNumberOfCopies());

		// If we have pages to print...
		boolean bPrintJob = true;
		if (getNumberOfCopies() > 0 && oWrappedPageable.getNumberOfPages() > 0)
		{
			try
			{
				// Display the print dialog
				if (this.isPrintDialogUsed())
				{
					synchronized (PageLayout.lock)
					{
						// Ensures that basic paper data is accurate
						PageLayout.initPaperFromJob(oPrinterJob);

						// This blocked method displays the print dialog and returns a status indicator
						bPrintJob = oPrinterJob.printDialog();
					}

					// Transfer the printing response to our exterior member variable
					setPrintDialogResponse(bPrintJob);

					// Let other threads run
					Thread.yield();
				}

				// If we need to print, do so now.
				if (bPrintJob)
				synchronized (PageLayout.lock)
				{
					// Ensures that basic paper data is accurate
					PageLayout.initPaperFromJob(oPrinterJob);

					// Our blocking call... the all-important call to print...
					oPrinterJob.print();
				}
			}
			catch (PrinterException pe)
			{
				System.err.println(decryptString(""));
				pe.printStackTrace();
			}

		} // if (have some stuff to print)

		// Restore the location for the component
		this.setLocation(oBeanPoint);

		// Ensure everything is happy
		this.repaint();

		// Check things out right away
		this.setPrinting(false);
		this.setPageBeingPrinted(0);

	} // runPrintJob()


	//
	// Starts the print job in a separate thread
	//
	void startPrintThread()
	{
		// Hide this bean...
		Point oBeanPoint = this.getLocation();
		Dimension oDim = Toolkit.getDefaultToolkit().getScreenSize();
		this.setLocation(oDim.width - 1, oDim.height - 1);

		// Run the print job in its own thread so that the caller does not block
		try
		{
			PrintJobThread oPrintJobThread = new PrintJobThread(this, this);
			oPrintJobThread.start();
		}
		catch (Exception e)
		{
			System.out.println(decryptString("") + e);
		}

		// Restore the location for the component
		this.setLocation(oBeanPoint);

		// Ensure everything is happy
		this.repaint();

	} // startPrintThread()


	/**
	* Sets the pageable and displays a modal print preview dialog.
	*
	* @param parent the component whose frame owns the dialog
	* @param pageable the pageable to preview
	*/
	public void showPrintPreviewDialog(Component parent, Pageable pageable)
	{
		this.setPageable(pageable);
		this.showPrintPreviewDialog(parent);

	} // showPrintPreviewDialog(Component, Pageable)

	/**
	* Displays a modal print preview dialog.
	*
	* @param parent the component whose frame owns the dialog
	*/
	public void showPrintPreviewDialog(Component parent)
	{
		// Encapsulated in a method for our own control
		showPrintPreview(parent, getPageable());

	} // showPrintPreviewDialog(Component)

	//
	// Finds the owning frame (or creates one) and shows the preview dialog.
	//
	private void showPrintPreview(Component parent, Pageable pageable)
	{
		Frame frame;

		// If the user passed a frame, use it...
		if (parent instanceof Frame)
			frame = (Frame)parent;
		// Otherwise, find out who the parent is and use that
		else
		{
			frame = (Frame)SwingUtilities.getAncestorOfClass(frameClass == null
				? frameClass = J2Printer.loadClass(decryptString(""))
				: frameClass, parent);

			if (frame == null)
				frame = new JFrame();
		}

		// Ok.. set up our print preview dialog and go to town
		PrintPreviewDialog printPreviewDialog = new PrintPreviewDialog(frame,
																		decryptString(""),
																		true,
																		this,
																		pageable);

		printPreviewDialog.setVisible(true);
		printPreviewDialog.releaseImages();
		printPreviewDialog.dispose();
		printPreviewDialog = null;

		// Wait no longer...
		this.printPreviewClosed = true;

	} // showPrintPreview(Component, Pageable)


	/**
	 * Allows the developer to show or hide the PageSetup button of the
	 * J2Printer's print preview dialog.
	 */
	public void showPrintPreviewPageSetupButton(boolean pageSetupButtonState)
	{
		this.printPreviewPageSetupButton = pageSetupButtonState;
	} // showPrintPreviewPageSetupButton(boolean)


	/**
	 * This method is called from the print preview window to determine
	 * whether to show the "Page Setup" button.
	 */
	boolean isPageSetupButtonShown()
	{
		return printPreviewPageSetupButton;

	} // isPageSetupButtonShown()


	/**
	 * Gets an image from the JAR file.
	 *
	 * @param imageName Name of the image resource
	 * @return the image, or null if it cannot be loaded
	 */
	private Image loadImage(String imageName)
	{
		Image result = null;
		try
		{
			Object content = (getClass().getResource(imageName)).getContent();
			result = createImage((ImageProducer)content);
		}
		catch (Exception exc)
		{
		}
		return result;
	}


	/**
	 * Paints the bean's icon at design time.
	 *
	 * @param g the graphics context
	 */
	public synchronized void paint(Graphics g)
	{
		// Cast the Graphics to get Java 2D
        Graphics2D g2d = (Graphics2D) g;

        // Load up the design-time image if we haven't done so already
        if (designImage == null)
        {
        	designImage = loadImage(decryptString(""));
        }

        // Display the image during design time
        if(designImage != null && Beans.isDesignTime())
          g2d.drawImage(designImage, 0, 0, this);

	} // paint()

	/**
	 * Returns the desired size of the bean.
	 *
	 * @return the size of the bean
	 */
	public Dimension getPreferredSize()
	{
		return new Dimension(32, 32);
	}


    /**
     * Returns the minimum size of the bean.
     *
     * @return the size of the bean
     */
    public Dimension getMinimumSize()
    {
		return getPreferredSize();
    }


	/**
	* Returns the maxium size of the bean.
	*
	* @return the size of the bean
	*/
    public Dimension getMaximumSize()
    {
		return getPreferredSize();
    }


	/**
	 * Deep clones an object by serializing it.
	 *
	 * @param object the object to be cloned
	 * @return the cloned object, or the object itself if cloning fails
	 */
	public static Object clone(Object object)
	{
		Object result = null;
		try
		{
			ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
			ObjectOutputStream objOut = new ObjectOutputStream(byteOut);
			objOut.writeObject(object);
			objOut.flush();
			byte[] byteArr = byteOut.toByteArray();
			objOut.close();

			ObjectInputStream objIn = new ObjectInputStream(
				new ByteArrayInputStream(byteArr));
			result = objIn.readObject();
			objIn.close();
		}
		catch (Exception exc)
		{
			exc.printStackTrace();
			result = object;
		}
		return result;
	}


	/**
	 * Sets the default page format.
	 *
	 * @param format the page format to apply
	 */
	public void setPageFormat(PageFormat format)
	{
		PageLayout.defaultInstance.applyPageFormat(format);

	} // setPageFormat(PageFormat)


	/**
	 * Utility to get the current PageFormat being used.
	 */
	public PageFormat getPageFormat()
	{
		return PageLayout.defaultInstance.createPageFormat();
	}


	/**
	 * Creates a JPanel sized for a particular section of the page.
	 * You must write the painting method.
	 *
	 * @param iSection the section of the page
	 * @return a panel of the section's size
	 */
	public JPanel makePagePanel(int iSection)
	{
		JPanel jPanel = new JPanel();
		int iPanelWidth = (int)PageLayout.defaultInstance.getContentHeight();
		int iPanelHeight = (int)PageLayout.defaultInstance.getSectionHeight(iSection);
		Dimension dim = new Dimension(iPanelWidth, iPanelHeight);
		jPanel.setSize(dim);
		jPanel.setPreferredSize(dim);
		return jPanel;

	} // makePagePanel()


	/**
	 * Returns an image of the specified page at scale 1.0, with
	 * page decorations drawn.
	 *
	 * @param pageIndex the index of the page
	 * @return the rendered page image
	 */
    public BufferedImage getPageImage(int pageIndex)
    {
		return this.getPageImage(pageIndex, 1.0, true, false);

	} // getPageImage


	/**
	 * Returns an image of the specified page of the current pageable.
	 *
	 * @param pageIndex the index of the page
	 * @param scale the page's scale
	 * @param showPageDecorations determines whether the header, footer and
	 * other page decorations are drawn
	 * @param scaleImageToFitPage whether the page is scaled to fit
	 * @return the rendered page image
	 */
    public BufferedImage getPageImage(int pageIndex,
    								  double scale,
    								  boolean showPageDecorations,
    								  boolean scaleImageToFitPage)
    {
		return this.getPageImage(getPageable(), pageIndex, scale, showPageDecorations, scaleImageToFitPage);

	} // getPageImage


	/**
	 * Returns an image of the specified page of the given pageable.
	 *
	 * @param pageable the instance of the Pageable, which does not have to be
	 * the Pageable object being used by the J2Printer
	 * @param pageIndex the index of the page
	 * @param scale the page's scale
	 * @param showPageDecorations determines whether the header, footer and
	 * other page decorations are drawn
	 * @param scaleImageToFitPage whether the page is scaled to fit
	 * @return the rendered page image
	 */
    public BufferedImage getPageImage(Pageable pageable,
    								  int pageIndex,
    								  double scale,
    								  boolean showPageDecorations,
    								  boolean scaleImageToFitPage)
    {
		return PrintPreviewDialog.renderPage(	this,
												pageable,
												pageIndex,
												scale,
												showPageDecorations,
												scaleImageToFitPage);

	} // getPageImage


	/**
	* Saves the specified image to a specified JPEG image file.
	*
	* @param image the BufferedImage object to be saved.
	* @param filename the filename of the JPEG file to be created/overwritten.
	*/
    public void saveImageToJPEG(BufferedImage image, String filename)
    {
		try (FileOutputStream out = new FileOutputStream(filename))
		{
			JPEGCodec.createJPEGEncoder(out).encode(image);
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
	}


	/**
	 * Sets the Pageable that will be printed, replacing any Pageables
	 * added before.
	 *
	 * @param pageable a Book object or any other Pageable object
	 */
	public void setPageable(Pageable pageable)
	{
		this.pendingPageables = new Vector();
		this.pendingPageables.addElement(pageable);
		firePropertyChanged(decryptString(""));

	} // setPageable(Pageable)


	/**
	 * Returns the Pageable being used by this J2Printer object.
	 *
	 * @returns the merged Pageable object being used.
	 */
    public synchronized Pageable getPageable()
    {
		Pageable pageable = mergePageables(this.pendingPageables);

		// Extra pages are appended unless the library is unlocked
		if (!PageLayout.isUnlocked())
			pageable = combinePageables(pageable, new PrintablePages());

		return pageable;

	} // getPageable()


	/**
	 * Returns the merged Pageable without the extra pages that are
	 * appended when the library is not unlocked.
	 *
	 * @returns the merged Pageable object.
	 */
    public synchronized Pageable getPageableNoThankYou()
    {
		return mergePageables(this.pendingPageables);

	} // getPageableNoThankYou()


	/**
	 * Sets the Print Job name that appears in the print manager
	 * queue.
	 *
	 * @param jobName
	 */
	public void setPrintJobName(String jobName)
	{
		this.printJobName = jobName;
		// Fire a bean property changed event
		this.firePropertyChanged(decryptString(""));

	} // setPrintJobName(String)


	/**
	 * Returns the print job's name.
	 *
	 * @returns the print job's name
	 */
	public synchronized String getPrintJobName()
	{
		return this.printJobName;

	} // getPrintJobName()


	/**
	 * Sets the number of copies for the print job.
	 *
	 * @param numberOfCopies Default is 1.
	 */
	public void setNumberOfCopies(int numberOfCopies)
	{
		this.numberOfCopies = numberOfCopies;
		// Fire a bean property changed event
		this.firePropertyChanged(decryptString(""));

	} // setNumberOfCopies(int)


	/**
	 * Returns the number of copies for this print job.
	 *
	 * @returns the number of copies for this print job.
	 */
	public synchronized int getNumberOfCopies()
	{
		return this.numberOfCopies;

	} // getNumberOfCopies()


	/**
	 * Indicates whether the system print dialog should be displayed
	 * whenever the print job is requested. The default behavior is
	 * to display the system print dialog.
	 *
	 * @param printDialogUsed PrinterDialog displayed when true, and skipped
	 * when false.
	 */
	public void setPrintDialogUsed(boolean printDialogUsed)
	{
		// Assign our property
		this.printDialogUsed = printDialogUsed;
		// Fire a bean property changed event
		this.firePropertyChanged(decryptString(""));

	} // setPrintDialogUsed(boolean)


	/**
	 * Indicates whether the system print dialog is to be
	 * displayed.
	 *
	 * @returns true if we are to display the print dialog,
	 * and false to skip it.
	 */
	public synchronized boolean isPrintDialogUsed()
	{
		return this.printDialogUsed;

	} // isPrintDialogUsed()


	/**
	 * Indicates whether the print job is started in the current
	 * thread, or in a separate thread. The default behavior is
	 * to print from a separate thread, so that the caller does
	 * not block.
	 *
	 * @param separatePrintThread if true, uses a separate thread.
	 */
	public void setSeparatePrintThread(boolean separatePrintThread)
	{
		this.separatePrintThread = separatePrintThread;
		// Fire a bean property changed event
		this.firePropertyChanged(decryptString(""));

	} // setSeparatePrintThread(boolean)


	/**
	 * Indicates whether the print thread is be run separately
	 * or not.
	 *
	 * @returns true if we are separate thread printing, and
	 * false if not.
	 */
	public synchronized boolean isSeparatePrintThread()
	{
		return this.separatePrintThread;

	} // isSeparatePrintThread


	/**
	 * Records whether we are currently printing.
	 */
	void setPrinting(boolean isPrinting)
	{
		this.printing = isPrinting;

		// Fire a property changed event
		firePropertyChanged(decryptString(""));

		// Let others work while we process any requests
		Thread.yield();

	} // setPrinting(boolean)


	/**
	 * Indicates whether we are currently printing or not.
	 *
	 * @returns true if we are in the process of printing, and
	 * false if not.
	 */
	public synchronized boolean isPrinting()
	{
		return this.printing;

	} // isPrinting()


	/**
	 * Records which page is being printed.
	 */
	void setPageBeingPrinted(int pageNumber)
	{
		this.pageBeingPrinted = pageNumber;

		// Fire a property changed event
		firePropertyChanged(decryptString(""));

		// Let others work while we process any requests
		Thread.yield();

	} // setPageBeingPrinted(int)


	/**
	 * Returns the number of the page currently being printed.
	 *
	 * @returns the number of the page being printed.
	 */
	public synchronized int getPageBeingPrinted()
	{
		return this.pageBeingPrinted;

	} // getPageBeingPrinted()


	/**
	 * Records the user's response to the print dialog.
	 *
	 * @see print()
	 */
	void setPrintDialogResponse(boolean printDialogResponse)
	{
		this.printDialogResponse = printDialogResponse;

		// Fire a property changed event
		firePropertyChanged(decryptString(""));

		// Let others work while we process any requests
		Thread.yield();

	} // setPrintDialogResponse(boolean)


	/**
	 * When a call to display the print dialog is made, the response
	 * is indicated through the print dialog.
	 *
	 * @return true if the user confirmed the print dialog
	 * @see print()
	 */
	public synchronized boolean isPrintDialogResponse()
	{
		// Get the last response
		return this.printDialogResponse;

	} // isPrintDialogResponse()


	/**
	 * Records whether the print preview dialog has been closed.
	 */
	void setPrintPreviewClosed(boolean printPreviewClosed)
	{
		this.printPreviewClosed = printPreviewClosed;

		// Fire a property changed event
		firePropertyChanged(decryptString(""));

		// Let others work while we process any requests
		Thread.yield();

	} // setPrintPreviewClosed(boolean)


	/**
	 * Indicates whether the print preview dialog has been closed.
	 *
	 * @return true if the print preview dialog is closed
	 */
	public synchronized boolean isPrintPreviewClosed()
	{
		return this.printPreviewClosed;

	} // isPrintPreviewClosed()


	/**
	 * Sets the default PrintPreview scale.
	 *
	 * @param printPreviewScale the default scaling factor used by
	 * the PrintPreview dialog -- one is full size.
	 */
	public void setPrintPreviewScale(double printPreviewScale)
	{
		// Assign our property
		this.printPreviewScale = printPreviewScale;
		// Fire a bean property changed event
		this.firePropertyChanged(decryptString(""));

	} // setPrintPreviewScale(double)


	/**
	 * Returns the scaling factor used by Print Preview dialogs.
	 *
	 * @return the scaling factor (the default is 0.5).
	 */
	public synchronized double getPrintPreviewScale()
	{
		return this.printPreviewScale;

	} // getPrintPreviewScale()


	/**
	 * Sets the PageSetup dialog used by the PrintPreview dialog.
	 *
	 * @param printPreviewPageSetupDialog the dialog to display in response
	 * to the user clicking the PageSetup from the PrintPreview dialog.
	 */
	public void setPrintPreviewPageSetupDialog(Dialog printPreviewPageSetupDialog)
	{
		// Assign our property
		this.printPreviewPageSetupDialog = printPreviewPageSetupDialog;
		// Fire a bean property changed event
		this.firePropertyChanged(decryptString(""));

	} // setPrintPreviewPageSetupDialog(Dialog)


	/**
	 * Returns the page setup dialog to be used with the PrintPreview
	 * dialog.
	 *
	 * @return the PrintPreview page setup dialog
	 */
	public synchronized Dialog getPrintPreviewPageSetupDialog()
	{
		return this.printPreviewPageSetupDialog;

	} // getPrintPreviewPageSetupDialog()


	/**
	 * Sets the header and footer to the specified Font object.
	 *
	 * @param font the font to use in headers and footers
	 */
	public void setHeaderFooterFont(Font font)
	{
		this.setHeaderFont(FIRST, font);
		this.setHeaderFont(REST, font);
		this.setFooterFont(FIRST, font);
		this.setFooterFont(REST, font);

		// Fire a bean property changed event
		this.firePropertyChanged(decryptString(""));

	} // setHeaderFooterFont(Font)


	/**
	 * Returns the Font object being used by headers and footers.
	 *
	 * @return a Font object used by headers and footers
	 */
	public synchronized Font getHeaderFooterFont()
	{
		// Return the header font as the footer font
		return this.getHeaderFont(FIRST);

	} // getHeaderFooterFont()


	/**
	 * Sets the header to the specified Font object.
	 *
	 * @param font the font to use in headers
	 */
	public void setHeaderFont(Font font)
	{
		this.setHeaderFont(FIRST, font);
		this.setHeaderFont(REST, font);

	} // setHeaderFont(Font)


	/**
	 * Returns the Font object being used by headers.
	 *
	 * @return a Font object used by headers
	 */
	public synchronized Font getHeaderFont()
	{
		// Return the header font
		return this.getHeaderFont(FIRST);

	} // getHeaderFont()


	/**
	 * Sets the header for a particular page type to the specified Font object.
	 *
	 * @param pageType FIRST, REST, or GLOBAL
	 * @param font the font to use in headers
	 */
	public void setHeaderFont(int pageType, Font font)
	{
		// Assign the particular page type
		PageLayout.defaultInstance.setHeaderFont(pageType, font);

		// Fire a bean property changed event
		this.firePropertyChanged(decryptString(""));

	} // setHeaderFont(int, Font)


	/**
	 * Returns the header Font for a particular page type.
	 *
	 * @param pageType FIRST or REST
	 * @return a Font object used by headers
	 */
	public synchronized Font getHeaderFont(int pageType)
	{
		return PageLayout.defaultInstance.getHeaderFont(pageType);

	} // getHeaderFont()


	/**
	 * Sets the footer to the specified Font object.
	 *
	 * @param font the font to use in footers
	 */
	public void setFooterFont(Font font)
	{
		this.setFooterFont(FIRST, font);
		this.setFooterFont(REST, font);

	} // setFooterFont(Font)


	/**
	 * Returns the Font object being used by footers.
	 *
	 * @return a Font object used by footers
	 */
	public synchronized Font getFooterFont()
	{
		// Return the footer font of the first page
		return this.getFooterFont(FIRST);

	} // getFooterFont()


	/**
	 * Sets the footer for a particular page type to the specified Font object.
	 *
	 * @param pageType FIRST, REST, or GLOBAL
	 * @param font the font to use in footers
	 */
	public void setFooterFont(int pageType, Font font)
	{
		// Assign the particular page type
		PageLayout.defaultInstance.setFooterFont(pageType, font);

		// Fire a bean property changed event
		this.firePropertyChanged(decryptString(""));

	} // setFooterFont(int, Font)


	/**
	 * Returns the footer Font for a particular page type.
	 *
	 * @param pageType FIRST or REST
	 * @return a Font object used by footers
	 */
	public synchronized Font getFooterFont(int pageType)
	{
		return PageLayout.defaultInstance.getFooterFont(pageType);

	} // getFooterFont()


	/**
	 * Sets the object to appear in the bottom left corner of each page. Note
	 * that this change is applied to both first and rest page types.
	 *
	 * @param leftFooter the footer object (null is treated as an empty string)
	 */
	public void setLeftFooter(Object leftFooter)
	{
		this.setLeftFooter(FIRST, leftFooter);
		this.setLeftFooter(REST, leftFooter);

	} // setLeftFooter(Object)


	/**
	 * Returns the Object being displayed in the bottom left corner
	 * of the first page.
	 *
	 * @return an Object that will be drawn to the left footer
	 */
	public synchronized Object getLeftFooter()
	{
		// Only returns the left footer for FIRST
		return this.getLeftFooter(FIRST);

	} // getLeftFooter()


	/**
	* Sets the left footer for a single page type.
	*
	* @param pageType the first or subsequent page type that is having the footer changed
	* @see setLeftFooter(Object)
	*/
	public void setLeftFooter(int pageType, Object leftFooter)
	{
		PageLayout.defaultInstance.setFooterLeftItem(pageType, leftFooter == null ? decryptString("") : leftFooter);

		// Fire a bean property changed event
		this.firePropertyChanged(decryptString(""));

	} // setLeftFooter(int, Object)


	/**
	* Returns the Object being displayed in the bottom left corner
	* of a particular page type.
	*
	* @return an Object that will be drawn to the left footer
	*/
	public synchronized Object getLeftFooter(int pageType)
	{
		return PageLayout.defaultInstance.getFooterLeftItem(pageType);

	} // getLeftFooter()


	/**
	 * Sets the object to appear in the bottom center of each page. Note
	 * that this change is applied to both first and rest page types.
	 *
	 * @param centerFooter the footer object (null is treated as an empty string)
	 */
	public void setCenterFooter(Object centerFooter)
	{
		this.setCenterFooter(FIRST, centerFooter);
		this.setCenterFooter(REST, centerFooter);

	} // setCenterFooter(Object)


	/**
	 * Returns the Object being displayed in the bottom center
	 * of the first page.
	 *
	 * @return an Object that will be drawn in the center footer
	 */
	public synchronized Object getCenterFooter()
	{
		// Only returns the center footer for FIRST
		return this.getCenterFooter(FIRST);

	} // getCenterFooter()


	/**
	* Sets the center footer for a particular page type.
	*/
	public void setCenterFooter(int pageType, Object centerFooter)
	{
		PageLayout.defaultInstance.setFooterCenterItem(pageType, centerFooter == null ? decryptString("") : centerFooter);

		// Fire a bean property changed event
		this.firePropertyChanged(decryptString(""));

	} // setCenterFooter(int, Object)


	/**
	 * Returns the Object being displayed in the bottom center
	 * of a particular page type.
	 *
	 * @param pageType
	 * @return an Object that will be drawn in the center footer
	 */
	public synchronized Object getCenterFooter(int pageType)
	{
		return PageLayout.defaultInstance.getFooterCenterItem(pageType);

	} // getCenterFooter()


	/**
	 * Sets the object to appear in the bottom right of each page. Note
	 * that this change is applied to both first and rest page types.
	 *
	 * @param rightFooter the footer object (null is treated as an empty string)
	 */
	public void setRightFooter(Object rightFooter)
	{
		this.setRightFooter(FIRST, rightFooter);
		this.setRightFooter(REST, rightFooter);

	} // setRightFooter(Object)


	/**
	 * Returns the Object being displayed in the bottom right corner
	 * of the first page.
	 *
	 * @return an Object that will be drawn to the right footer
	 */
	public synchronized Object getRightFooter()
	{
		// Only returns the right footer for FIRST
		return this.getRightFooter(FIRST);

	} // getRightFooter()


	/**
	* Sets the right footer for particular page type.
	*
	* @param pageType the first or subsequent page type that is having the footer changed
	* @see setRightFooter(Object)
	*/
	public void setRightFooter(int pageType, Object rightFooter)
	{
		PageLayout.defaultInstance.setFooterRightItem(pageType, rightFooter == null ? decryptString("") : rightFooter);

		// Fire a bean property changed event
		this.firePropertyChanged(decryptString(""));

	} // setRightFooter(int, Object)


	/**
	* Returns the Object being displayed in the bottom right corner
	* of a particular page type.
	*
	* @return an Object that will be drawn to the right footer
	*/
	public synchronized Object getRightFooter(int pageType)
	{
		return PageLayout.defaultInstance.getFooterRightItem(pageType);

	} // getRightFooter()


	/**
	 * Sets the object to appear in the top left of each page. Note
	 * that this change is applied to both first and rest page types.
	 *
	 * @param leftHeader the header object (null is treated as an empty string)
	 */
	public void setLeftHeader(Object leftHeader)
	{
		this.setLeftHeader(FIRST, leftHeader);
		this.setLeftHeader(REST, leftHeader);

	} // setLeftHeader(Object)


	/**
	 * Returns the Object being displayed in the top left
	 * of the first page.
	 *
	 * @return an Object that will be drawn to the left header
	 */
	public synchronized Object getLeftHeader()
	{
		// Only returns the left header for FIRST
		return this.getLeftHeader(FIRST);

	} // getLeftHeader()


	/**
	* Sets the left header for a particular page type.
	*/
	public void setLeftHeader(int pageType, Object leftHeader)
	{
		PageLayout.defaultInstance.setHeaderLeftItem(pageType, leftHeader == null ? decryptString("") : leftHeader);

		// Fire a bean property changed event
		this.firePropertyChanged(decryptString(""));

	} // setLeftHeader(int, Object)


	/**
	 * Returns the Object being displayed in the top left
	 * of a particular page type.
	 *
	 * @param pageType
	 * @return an Object that will be drawn to the left header
	 */
	public synchronized Object getLeftHeader(int pageType)
	{
		return PageLayout.defaultInstance.getHeaderLeftItem(pageType);

	} // getLeftHeader()


	/**
	 * Sets the object to appear in the top center of each page. Note
	 * that this change is applied to both first and rest page types.
	 *
	 * @param centerHeader the header object (null is treated as an empty string)
	 */
	public void setCenterHeader(Object centerHeader)
	{
		this.setCenterHeader(FIRST, centerHeader);
		this.setCenterHeader(REST, centerHeader);

	} // setCenterHeader(Object)


	/**
	 * Returns the Object being displayed in the top center
	 * of the first page.
	 *
	 * @return an Object that will be drawn to the center header
	 */
	public synchronized Object getCenterHeader()
	{
		// Only returns the center header for FIRST
		return this.getCenterHeader(FIRST);

	} // getCenterHeader()


	/**
	* Sets the center header for a particular page type.
	*/
	public void setCenterHeader(int pageType, Object centerHeader)
	{
		PageLayout.defaultInstance.setHeaderCenterItem(pageType, centerHeader == null ? "" : centerHeader);

		// Fire a bean property changed event
		this.firePropertyChanged(decryptString(""));

	} // setCenterHeader(int, Object)


	/**
	 * Returns the Object being displayed in the top center
	 * of a particular page type.
	 *
	 * @return an Object that will be drawn to the center header
	 */
	public synchronized Object getCenterHeader(int pageType)
	{
		return PageLayout.defaultInstance.getHeaderCenterItem(pageType);

	} // getCenterHeader()


	/**
	 * Sets the object to appear in the top right of each page. Note
	 * that this change is applied to both first and rest page types.
	 *
	 * @param rightHeader the header object (null is treated as an empty string)
	 */
	public void setRightHeader(Object rightHeader)
	{
		this.setRightHeader(FIRST, rightHeader);
		this.setRightHeader(REST, rightHeader);

	} // setRightHeader(Object)


	/**
	 * Returns the Object being displayed in the top right corner
	 * of the first page.
	 *
	 * @return an Object that will be drawn to the right header
	 */
	public synchronized Object getRightHeader()
	{
		// Only returns the right header for FIRST
		return this.getRightHeader(FIRST);

	} // getRightHeader()


	/**
	* Sets the right header for a particular page type.
	*
	* @param pageType the first or subsequent page type that is having the header changed
	* @see setRightHeader(Object)
	*/
	public void setRightHeader(int pageType, Object rightHeader)
	{
		PageLayout.defaultInstance.setHeaderRightItem(pageType, rightHeader == null ? decryptString("") : rightHeader);

		// Fire a bean property changed event
		this.firePropertyChanged(decryptString(""));

	} // setRightHeader(int, Object)


	/**
	* Returns the Object being displayed in the top right corner
	* of a particular page type.
	*
	* @return an Object that will be drawn to the right header
	*/
	public synchronized Object getRightHeader(int pageType)
	{
		return PageLayout.defaultInstance.getHeaderRightItem(pageType);

	} // getRightHeader()


	/**
	 * Sets the header style for both first and rest page types.
	 * @see setHeaderStyle(int, int)
	 *
	 * @param headerStyle the header style
	 */
	public void setHeaderStyle(int headerStyle)
	{
		this.setHeaderStyle(FIRST, headerStyle);
		this.setHeaderStyle(REST, headerStyle);

	} // setHeaderStyle(int)


	/**
	* Returns the header style of the first page.
	*
	* @return the currently active header style
	*/
	public synchronized int getHeaderStyle()
	{
		// Only returns for FIRST
		return this.getHeaderStyle(FIRST);

	} // getHeaderStyle()


	/**
	 * Sets the header style that will be used for a page type.
	 * A style of -1 is stored as 2.
	 *
	 * @param pageType the first or subsequent page type that is having the header changed
	 * @param headerStyle the style to use for the pageType
	 */
	public void setHeaderStyle(int pageType, int headerStyle)
	{
		PageLayout.defaultInstance.setHeaderAlignment(pageType, headerStyle == -1 ? 2 : headerStyle);

		// Fire a bean property changed event
		this.firePropertyChanged(decryptString(""));

	} // setHeaderStyle(int, int)


	/**
	 * Returns the header style for a particular page type.
	 *
	 * @return the header style for the page type
	 */
	public synchronized int getHeaderStyle(int pageType)
	{
		return PageLayout.defaultInstance.getHeaderAlignment(pageType);

	} // getHeaderStyle()


	/**
	 * Sets the footer style for both first and rest page types.
	 * @see setFooterStyle(int, int)
	 *
	 * @param footerStyle the footer style
	 */
	public void setFooterStyle(int footerStyle)
	{
		this.setFooterStyle(FIRST, footerStyle);
		this.setFooterStyle(REST, footerStyle);

	} // setFooterStyle(int)


	/**
	* Returns the footer style of the first page.
	*
	* @return the currently active footer style
	*/
	public synchronized int getFooterStyle()
	{
		// Only returns for FIRST
		return this.getFooterStyle(FIRST);

	} // getFooterStyle()


	/**
	 * Sets the footer style that will be used for a page type.
	 * A style of -1 is stored as 2.
	 *
	 * @param pageType the first or subsequent page type that is having the footer changed
	 * @param footerStyle the style to use for the pageType
	 */
	public void setFooterStyle(int pageType, int footerStyle)
	{
		PageLayout.defaultInstance.setFooterAlignment(pageType, footerStyle == -1 ? 2 : footerStyle);

		// Fire a bean property changed event
		this.firePropertyChanged(decryptString(""));

	} // setFooterStyle(int, int)


	/**
	 * Returns the footer style for a particular page type.
	 *
	 * @param pageType FIRST or REST
	 * @return the footer style for the page type
	 */
	public synchronized int getFooterStyle(int pageType)
	{
		return PageLayout.defaultInstance.getFooterAlignment(pageType);

	} // getFooterStyle()


	/**
	 * Removes all headers by setting them to the empty string ("").
	 */
	public void clearHeaders()
	{
		this.clearHeaders(FIRST);
		this.clearHeaders(REST);

	} // clearHeaders()


	/**
	 * Removes all headers for a particular page type by setting them
	 * to the empty string ("").
	 *
	 * @param pageType FIRST or REST
	 */
	public void clearHeaders(int pageType)
	{
		this.setLeftHeader(pageType, "");
		this.setCenterHeader(pageType, "");
		this.setRightHeader(pageType, "");

		// The methods called fire an event as well, so not done here

	} // clearHeaders(int)


	/**
	 * Removes all footers by setting them to the empty string ("").
	 */
	public void clearFooters()
	{
		this.clearFooters(FIRST);
		this.clearFooters(REST);

	} // clearFooters()


	/**
	 * Removes all footers for a particular page type by setting them
	 * to the empty string ("").
	 *
	 * @param pageType FIRST or REST
	 */
	public void clearFooters(int pageType)
	{
		this.setLeftFooter(pageType, "");
		this.setCenterFooter(pageType, "");
		this.setRightFooter(pageType, "");

		// The methods called fire an event as well, so not done here

	} // clearFooters(int)


	/**
	 * Sets the left margin.
	 *
	 * @param leftMargin the left margin
	 */
	public void setLeftMargin(double leftMargin)
	{
		PageLayout.defaultInstance.setLeftMargin(leftMargin);

		// Fire a bean property changed event
		this.firePropertyChanged(decryptString(""));

	} // setLeftMargin(double)


	/**
	 * Returns the left margin.
	 *
	 * @return the left margin
	 */
	public synchronized double getLeftMargin()
	{
		return PageLayout.defaultInstance.getLeftMarginInches();

	} // getLeftMargin()


	/**
	 * Sets the right margin.
	 *
	 * @param rightMargin the right margin
	 */
	public void setRightMargin(double rightMargin)
	{
		PageLayout.defaultInstance.setRightMargin(rightMargin);

		// Fire a bean property changed event
		this.firePropertyChanged(decryptString(""));

	} // setRightMargin(double)


	/**
	 * Returns the right margin.
	 *
	 * @return the right margin
	 */
	public synchronized double getRightMargin()
	{
		return PageLayout.defaultInstance.getRightMarginInches();

	} // getRightMargin()


	/**
	 * Sets the top margin.
	 *
	 * @param topMargin the top margin
	 */
	public void setTopMargin(double topMargin)
	{
		PageLayout.defaultInstance.setTopMargin(topMargin);

		// Fire a bean property changed event
		this.firePropertyChanged(decryptString(""));

	} // setTopMargin(double)


	/**
	 * Returns the top margin.
	 *
	 * @return the top margin
	 */
	public synchronized double getTopMargin()
	{
		return PageLayout.defaultInstance.getTopMarginInches();

	} // getTopMargin()


	/**
	 * Sets the bottom margin.
	 *
	 * @param bottomMargin the bottom margin
	 */
	public void setBottomMargin(double bottomMargin)
	{
		PageLayout.defaultInstance.setBottomMargin(bottomMargin);

		// Fire a bean property changed event
		this.firePropertyChanged(decryptString(""));

	} // setBottomMargin(double)


	/**
	 * Returns the bottom margin.
	 *
	 * @return the bottom margin
	 */
	public synchronized double getBottomMargin()
	{
		return PageLayout.defaultInstance.getBottomMarginInches();

	} // getBottomMargin()


	/**
	 * Sets the gap between the header and the body.
	 *
	 * @param gapBelowHeader gap between the header and the body
	 */
	public void setGapBelowHeader(double gapBelowHeader)
	{
		PageLayout.defaultInstance.setHeaderSpacing(gapBelowHeader);

		// Fire a bean property changed event
		this.firePropertyChanged(decryptString(""));

	} // setGapBelowHeader(double)


	/**
	 * Returns the size of the gap between the header and the body of
	 * the page.
	 * @return the gap between the header and the body
	 */
	public synchronized double getGapBelowHeader()
	{
		return PageLayout.defaultInstance.getHeaderSpacing();

	} // getGapBelowHeader()


	/**
	 * Sets the gap between the body and the footer.
	 *
	 * @param gapAboveFooter gap between the body and the footer
	 */
	public void setGapAboveFooter(double gapAboveFooter)
	{
		PageLayout.defaultInstance.setFooterSpacing(gapAboveFooter);

		// Fire a bean property changed event
		this.firePropertyChanged(decryptString(""));

	} // setGapAboveFooter(double)


	/**
	 * Returns the size of the gap between the body and the footer of
	 * the page.
	 * @return the gap between the body and the footer
	 */
	public synchronized double getGapAboveFooter()
	{
		return PageLayout.defaultInstance.getFooterSpacingInches();

	} // getGapAboveFooter()


	/**
	 * Sets the scale to replace the scale already in use.
	 *
	 * @param scale the printing scale; 1.0 is full scale
	 */
	public void setScale(double scale)
	{
		PageLayout.defaultInstance.setScale(scale);

		// Fire a bean property changed event
		this.firePropertyChanged(decryptString(""));

	} // setScale(double)


	/**
	 * Returns the scale used when printing.
	 *
	 * @return the scale used when printing
	 */
	public synchronized double getScale()
	{
		return PageLayout.defaultInstance.getScaleOverride();

	} // getScale()


	/**
	 * Sets the orientation of the paper.
	 *
	 * @param orientation LANDSCAPE, PORTRAIT or REVERSE_LANDSCAPE
	 */
	public void setOrientation(int orientation)
	{
		PageLayout.defaultInstance.setOrientation(orientation);

		// Fire a bean property changed event
		this.firePropertyChanged(decryptString(""));

	} // setOrientation(int)


	/**
	 * Returns the orientation -- this is the value that
	 * is overriding whatever was set by the printer job.
	 *
	 * @return the current orientation override
	 */
	public synchronized int getOrientation()
	{
		return PageLayout.defaultInstance.getOrientationOverride();

	} // getOrientation()


	/**
	 * Sets the paper size.
	 *
	 * @param paperWidth the paper width
	 * @param paperHeight the paper height
	 */
	public synchronized void setPaperSize(double paperWidth, double paperHeight)
	{
		PageLayout.setPaperSize(paperWidth, paperHeight);

		// Fire a bean property changed event
		this.firePropertyChanged(decryptString(""));

	} // setPaperSize(double, double)


	/**
	 * Returns the current paper width.
	 */
	public double getPaperWidth()
	{
		return PageLayout.getPaperWidth();
	}


	/**
	 * Returns the current paper height.
	 */
	public double getPaperHeight()
	{
		return PageLayout.getPaperHeight();
	}


//
// Property Listener section
//

	/**
	 * Adds a PropertyChangeListener -- used to detect changes in
	 * the state of the J2Printer.
	 */
	public void addPropertyChangeListener(PropertyChangeListener pListener)
	{
		changeSupport.addPropertyChangeListener(pListener);

	} // addPropertyChangeListener(PropertyChangeListener)


	/**
	 * Removes the PropertyChangeListener.
	 */
	public void removePropertyChangeListener(PropertyChangeListener pListener)
	{
		changeSupport.removePropertyChangeListener(pListener);

	} // removePropertyChangeListener(PropertyChangeListener)


	/**
	 * Fires a property changed event.
	 *
	 * @param propertyName the name of the property that changed
	 */
	private void firePropertyChanged(String propertyName)
	{
		changeSupport.firePropertyChange(propertyName, null, null);

	} // firePropertyChanged()


	/**
	 * Displays an information window.
	 *
	 * @params args ignored
	 */
	public static void main(String[] args)
	{
		JFrame frame = new JFrame(decryptString(""));
		frame.setSize(210, 180);
		JLabel label = new JLabel();
		label.setFont(new Font(decryptString(""), Font.PLAIN, 11));
		label.setForeground(Color.black);
		label.setText(	decryptString("") + "" +
						decryptString("") +
						decryptString("") +
						decryptString("") +
						decryptString(""));
		label.setBorder(new EmptyBorder(10, 10, 10, 10));
		frame.getContentPane().add(label);
		frame.pack();
		// Calculate the dimensions for the popup
		Dimension d = frame.getSize();
	    Toolkit toolkit = frame.getToolkit();
	    Dimension screenSize = toolkit.getScreenSize();
	    // Place the popup in the middle of the screen
    	frame.setLocation((screenSize.width - d.width) / 2, (screenSize.height - d.height) / 2);
    	frame.getContentPane().setBackground(Color.white);
		frame.setResizable(false);
		frame.setVisible(true);
		frame.addWindowListener(new CloseOnWindowListener());

	} // main(String [])


	//
	// Loads a class by name.
	//
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}

	} // loadClass(String)


	// Decodes a string by XOR with a repeating five-value key
	private static String decryptString(String s)
	{
		char ac[] = s.toCharArray();

		int charCount = ac.length;
		for (int iIndex = 0; iIndex < charCount; iIndex++)
		{
			int key;
			switch (iIndex % 5)
			{
				case 0:
					key = 94;
					break;
				case 1:
					key = 33;
					break;
				case 2:
					key = 31;
					break;
				case 3:
					key = 10;
					break;
				default:
					key = 102;
					break;
			}
			// Decode
			ac[iIndex] = (char)(ac[iIndex] ^ key);
		}

		return new String(ac);

	} // decryptString(String)

} // class J2Printer
