/*
 * Shows a list of image file names in a non-modal dialog and lets the user print it; the list
 * arrives as one newline-separated string. initComponents builds a scrolling on-screen copy of the
 * list and a separate print-formatted copy with a heading in front. It then sizes both copies from
 * the number of newlines in the string, so the scroll area grows with the list. printList prints a
 * fresh plain-text pane built from the heading-plus-list text through the J2PrinterWorks printer.
 * The Main Window and Exit buttons and the close box go to the shared Mediator_Admin.
 */
package com.evralix.totaltester.tt6.admintoolgui;

import com.evralix.totaltester.tt6.utilities.Constants;
import com.pridarel.j2printerworks.J2Printer;
import com.pridarel.j2printerworks.J2TextPrinter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;

public class JDialog_AdminGraphicFileList extends JDialog implements Constants{

	// Establish the Mediator
	private Mediator_Admin mediator_Admin;
	
	private Container frame;

	// Constructor
	public JDialog_AdminGraphicFileList() {
	}
	
	// Constructor
	public JDialog_AdminGraphicFileList(Container frame, Mediator_Admin mediator_Admin, AdminSession adminSession, String fileList) {
	
		// Non-modal, and the owner must be a Frame or null because of the cast. fileList must be
		// assigned before initComponents runs, because that method reads it.
		super((Frame)frame, false);
		this.mediator_Admin = mediator_Admin;
		this.adminSession = adminSession;
		this.fileList = fileList;
		
		// Initialize frame characteristics
		initializeFrame();
		
		// Call to create the general dialog
		initComponents();
		
		// Set the dialog visible
		setVisible(true);
	}

	public void initComponents() {
		
		setResizable(false);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().setBackground(Color.white);
		setSize(580, 500);
		setTitle("Total Tester v3.0 Administration Tool - Images List");
		
		// Text used when printing the image list
		printList = "The following Images are required for the Exams processed:\n\n";
		// printList holds the heading, a blank line and then the list. It feeds both the
		// print-format text area and the printList method.
		printList = printList + fileList;
		
		// Main label
		JLabel welcomeLabel = new JLabel("The following Images are required for the Exams processed:");
		welcomeLabel.setHorizontalTextPosition(JLabel.CENTER);
		welcomeLabel.setHorizontalAlignment(JLabel.CENTER);
		welcomeLabel.setFont(new Font("Dialog", Font.BOLD, 12));
		getContentPane().add(welcomeLabel, BorderLayout.NORTH);
		welcomeLabel.setPreferredSize(new Dimension(560,24));

		// Initialize the main box panel
		JPanel mainBoxPanel = new JPanel();
		// This panel and mainPane both use null layouts, so each child is placed only by its
		// setBounds call.
		mainBoxPanel.setLayout(null);
		mainBoxPanel.setBackground(Color.white);
		
		// Main panel that holds all contents
		mainPane = new JPanel();
		mainPane.setLayout(null);
		mainPane.setBounds(2,2,556,400);
		mainPane.setBackground(Color.white);
		
		// Pane holding the printable list
		printPane = new JTextPane();
		printPane.setLayout(null);
		printPane.setBackground(Color.white);
		printPane.setPreferredSize(new Dimension(556,400));
		
		// Create scroll pane for displaying the list
		scrollPane = new JScrollPane(mainPane);
		// The scroll pane never scrolls sideways. The vertical bar appears once mainPane's
		// preferred height, set from the line count further down, is taller than the visible area.
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setVerticalScrollBarPolicy(
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setBackground( Color.white );
		scrollPane.setBounds(6,6,560,400);
		mainBoxPanel.add(scrollPane);
		
		// Create text area for the image list - FORMATTED for the screen
		JTextArea fileListTextArea = new JTextArea();
		fileListTextArea.setBackground(Color.white);
		fileListTextArea.setSelectionColor(Color.white);
		fileListTextArea.setSelectedTextColor(Color.black);
		fileListTextArea.setLineWrap(true);
		fileListTextArea.setWrapStyleWord(true);
		fileListTextArea.setEditable(false);
		fileListTextArea.setOpaque(false);
		fileListTextArea.setFont(new Font("Arial", Font.PLAIN, 12));
		mainPane.add(fileListTextArea);
		fileListTextArea.setBounds(16,16,528,400);
		fileListTextArea.setText(fileList);
		
		// Create text area for the image list - FORMATTED for printing
		JTextArea fileListTextAreaPrint = new JTextArea();
		fileListTextAreaPrint.setBackground(Color.white);
		fileListTextAreaPrint.setSelectionColor(Color.white);
		fileListTextAreaPrint.setSelectedTextColor(Color.black);
		fileListTextAreaPrint.setLineWrap(true);
		fileListTextAreaPrint.setWrapStyleWord(true);
		fileListTextAreaPrint.setEditable(false);
		fileListTextAreaPrint.setOpaque(false);
		// The print copy uses a Serif font and holds printList (heading plus list), where the
		// screen copy uses Arial and only the list.
		fileListTextAreaPrint.setFont(new Font("Serif", Font.PLAIN, 12));
		printPane.add(fileListTextAreaPrint);
		fileListTextAreaPrint.setBounds(16,16,528,400);
		fileListTextAreaPrint.setText(printList);

		// Add all components to frame
		getContentPane().add(mainBoxPanel, BorderLayout.CENTER);

		// Initialize the button panel
		JPanel buttonBoxPanel = new JPanel();
		buttonBoxPanel.setBackground(Color.white);

		// Print list button
		JButton printButton = new JButton("Print Image List");
		buttonBoxPanel.add(printButton);
		printButton.setPreferredSize(new Dimension(130, 34));
		printButton.setFont(buttonDerivedFont);
		printButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				printList();
			}
		});

		// Main window button
		JButton mainWindowButton = new JButton("Main Window");
		buttonBoxPanel.add(mainWindowButton);
		mainWindowButton.setPreferredSize(new Dimension(130, 34));
		mainWindowButton.setFont(buttonDerivedFont);
		mainWindowButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mainWindow();
			}
		});

		// Exit button
		JButton exitButton = new JButton("Exit");
		buttonBoxPanel.add(exitButton);
		exitButton.setPreferredSize(new Dimension(130, 34));
		exitButton.setFont(buttonDerivedFont);
		exitButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				exitForm();
			}
		});
	
		// Add all components to frame
		getContentPane().add(buttonBoxPanel, BorderLayout.SOUTH);
			
		// Set panel size (scroll area) from the number of lines in the list
		int counter = 0;
		// Counts newline characters: each pass finds the next '\n' at or after index and restarts
		// one character past it. For "a.gif\nb.gif\nc.gif\n" the count is 3. A last name with no
		// trailing newline is not counted, an empty list gives 0, and fileList must not be null
		// here.
		for (int index = 0; fileList.indexOf("\n", index) != -1; index = fileList.indexOf("\n", index) + 1)
		{
			counter ++;
		}
		// Allows 16 pixels per line on screen and 18 per line in print, plus three print rows for
		// the heading. For a count of 3 that gives 48 and (3+3)*18 = 108 pixels.
		int fileListHeight = ((counter) * 16);
		int printListHeight = ((counter + 3) * 18);
		// The scroll pane uses this preferred height to decide whether the vertical bar is needed.
		mainPane.setPreferredSize(new Dimension(556,fileListHeight));
			
		// Set list sizes
		fileListTextArea.setBounds(16,16,558,fileListHeight);
		fileListTextArea.setPreferredSize(new Dimension(558,fileListHeight));
		printPane.setPreferredSize(new Dimension(556,printListHeight));
		fileListTextAreaPrint.setBounds(16,16,558,printListHeight);
		fileListTextAreaPrint.setPreferredSize(new Dimension(558,printListHeight));
		
		// Set frame location
		setLocationRelativeTo(frame);
		toFront();
	}

	/**
	 * Disables the default close action and sends the close box to exitForm, the same path the
	 * Exit button takes.
	 */
	public void initializeFrame() {
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(
			new WindowAdapter() {
				public void windowClosing(WindowEvent evt) {
					exitForm();
				}
			});
	}

	public void exitForm() {
		mediator_Admin.terminateTotalTester();
	}

	/**
	 * Prints from a new plain-text JTextPane filled with printList, not from the text areas built
	 * in initComponents. The JFrame that holds the pane is 100x100 and never shown. This local
	 * frame hides the field of the same name.
	 */
	public void printList() {
		
		JTextPane pane = new JTextPane();
		pane.setContentType("text/plain");
		pane.setText(printList);

		JFrame frame = new JFrame("J2TextPrinter test");
		frame.getContentPane().add(pane);
		frame.setSize(100, 100);
		frame.setVisible(false);

		J2Printer printer = new J2Printer();
		printer.setParam("YOUR-J2PRINTERWORKS-LICENSE-KEY");
		printer.setSeparatePrintThread(false);

		J2TextPrinter textPrinter = new J2TextPrinter(pane);
		// The pane is wrapped as a pageable text source and added to the printer before the
		// headers are set and print is called.
		printer.addPageable(textPrinter);
		printer.setLeftHeader("Example Company");
		printer.setCenterHeader("");
		printer.setRightHeader("Image Files Required");
		printer.print();
	}
	
	public void mainWindow() {
		mediator_Admin.showMainWindow();
	}

// Enscapsulated Attributes
	private AdminSession adminSession;
	/**
	 * fileList is the caller's newline-separated list; printList is the same list with the heading
	 * in front, built in initComponents.
	 */
	private String fileList, printList;
	private JPanel mainPane;
	private JTextPane printPane;
	private JScrollPane scrollPane;
}
