/*
 * Asks, in a non-modal dialog, for the ODBC data source name of the TT3.0 database whose data is
 * to be processed. It is the first window of a step that continues in a second process window. The
 * constructor sets up close handling, builds the form and shows the dialog, in that order.
 * continueButton checks the typed name through AdminSession; on failure it shows an error dialog
 * and leaves this window open. On success it stores the name in the session and asks the shared
 * Mediator_Admin to replace this window with the second process window.
 */
package com.evralix.totaltester.tt6.admintoolgui;

import com.evralix.totaltester.tt6.totaltestergui.GeneralDialog;
import com.evralix.totaltester.tt6.utilities.Constants;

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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class JDialog_AdminProcess1 extends JDialog implements Constants{

	// Establish the Mediator
	private Mediator_Admin mediator_Admin;
	
	/**
	 * Owner window, used to centre the dialog and as the parent of the error dialog.
	 */
	private Container frame;

	// Constructor
	public JDialog_AdminProcess1() {
	}		
	
	// Constructor
	public JDialog_AdminProcess1(Container frame, Mediator_Admin mediator_Admin, AdminSession adminSession) {
	
		// Non-modal, so the constructor returns once the dialog is shown. The owner must be a
		// Frame or null because of the cast.
		super((Frame)frame, false);
		this.frame = frame;
		this.mediator_Admin = mediator_Admin;
		this.adminSession = adminSession;
		
		// Initialize frame characteristics
		initializeFrame();
		
		// Call to create the general dialog
		initComponents();
		
		// Set the dialog visible
		setVisible(true);
	}

	/**
	 * Lays out a fixed 420x420 form. With the default flow layout, each 360-pixel filler, label
	 * and help text takes a full row, and the 100-pixel text field sits on a row of its own.
	 */
	public void initComponents() {
		setResizable(false);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().setBackground(Color.white);
		setSize(420, 420);
		setTitle("Total Tester v3.0 Administration Tool - Process Data");
		
		// Initialize the main box panel
		JPanel mainBoxPanel = new JPanel();
		mainBoxPanel.setBackground(Color.white);

		// First horizontal panel
		JPanel fillerPanel = new JPanel();
		fillerPanel.setPreferredSize(new Dimension(360,16));
		fillerPanel.setBackground(Color.white);
		mainBoxPanel.add(fillerPanel);

		// Main label 2
		JLabel mainLabel2 = new JLabel("1) TT3.0 MS Access data source name.");
		mainLabel2.setHorizontalTextPosition(JLabel.LEFT);
		mainLabel2.setHorizontalAlignment(JLabel.LEFT);
		mainLabel2.setFont(new Font("Dialog", Font.BOLD, 16));
		mainBoxPanel.add(mainLabel2);
		mainLabel2.setPreferredSize(new Dimension(360,24));

		// Text
		String mainText2 = "Please type in the ODBC System Data Source name (System DSN) which points to the TT3.0 MS Access database which is the source for the data to process.\n\nTo create a System DSN for a MS Access database, register the database using Windows' ODBC Data Source Administrator tool.";
		JTextArea mainTextArea2 = new JTextArea();
		mainTextArea2.setBackground(Color.white);
		// A white selection colour with black selected text keeps selected help text from showing
		// a highlight.
		mainTextArea2.setSelectionColor(Color.white);
		mainTextArea2.setSelectedTextColor(Color.black);
		mainTextArea2.setLineWrap(true);
		mainTextArea2.setWrapStyleWord(true);
		mainTextArea2.setEditable(false);
		mainTextArea2.setOpaque(false);
		mainTextArea2.setFont(new Font("Dialog", Font.PLAIN, 10));
		mainBoxPanel.add(mainTextArea2);
		// 120 pixels high, room for the help text once it wraps at this 360-pixel width.
		mainTextArea2.setPreferredSize(new Dimension(360, 120));
		mainTextArea2.setText(mainText2);
		
		// New Database
		newDBTextField = new JTextField();
		newDBTextField.setBackground(Color.white);
		newDBTextField.setEditable(true);
		newDBTextField.setFont( new Font( "Arial", Font.PLAIN, 12 ) );
		mainBoxPanel.add(newDBTextField);
		newDBTextField.setPreferredSize(new Dimension(100, 20));
		// Starts empty; continueButton passes whatever is typed, including an empty string, to
		// verifyConnection.
		newDBTextField.setText("");
				
		// Add all components to frame
		getContentPane().add(mainBoxPanel, BorderLayout.CENTER);

		// Initialize the button panel
		JPanel buttonBoxPanel = new JPanel();
		buttonBoxPanel.setBackground(Color.white);

		// Continue button
		JButton continueButton = new JButton("Continue");
		// The button panel keeps the default flow layout, so the buttons sit left to right in the
		// order added: Continue, Main Window, Exit.
		buttonBoxPanel.add(continueButton, BorderLayout.SOUTH);
		continueButton.setPreferredSize(new Dimension(120, 36));
		continueButton.setFont(buttonDerivedFont);
		continueButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {    
				continueButton();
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
		exitButton.setPreferredSize(new Dimension(120, 36));
		exitButton.setFont(buttonDerivedFont);
		exitButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				exitForm();
			}
		});
		// Add all the buttons to frame
		getContentPane().add(buttonBoxPanel, BorderLayout.SOUTH);
	
		// Set frame location
		setLocationRelativeTo(frame);
		toFront();
	}


	/**
	 * Turns off the default close action and routes the close box to exitForm, the same path the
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

	public void mainWindow() {
		mediator_Admin.showMainWindow();
	}

	/**
	 * Checks the typed name and either reports the failure or moves on to the second process
	 * window.
	 */
	public void continueButton() {
		boolean result2;
		
		// Get TT3.0 system DSN
		String newDB = newDBTextField.getText();
		
		// Verify connection to the TT3.0 database
		result2 = adminSession.verifyConnection(newDB);
		// On failure the method shows the message and falls through with this window still open,
		// so the user can correct the name and press Continue again.
		if (!result2)
		{
			String message = "The admin tool cannot make a connection to the TT3.0 database which you specified.\nPlease verify that the MS Access database that you are refering to\nis registered in your system's ODBC Data Source Administrator tool.";
			GeneralDialog general = new GeneralDialog(frame);
			general.showDialog(message,"Cannot connect to TT3.0 Database");
		}
		
		// Proceed only if connection can be made
		if (result2)
		{
			// The name is stored in the session before this window closes and the next one opens,
			// so it is already set when the second window starts.
			adminSession.setNewDB(newDB);
			mediator_Admin.closeProcess1Window();
			mediator_Admin.showProcess2Window();
		}
	}

// Enscapsulated Attributes
	private AdminSession adminSession;
	/**
	 * newDBTextField is created in initComponents and read by continueButton.
	 */
	private JTextField oldDBTextField, newDBTextField;
}
