/*
 * Collects two ODBC data source names in a non-modal dialog and starts a conversion between them:
 * one name for the source TT2.x database and one for the target TT3.0 database. The constructor
 * sets up close handling, builds the components and then shows the dialog, in that order. The
 * buttons and the window's close box hand control either to the shared Mediator_Admin or to
 * convertData. convertData checks both names through AdminSession and reports each failed check in
 * its own GeneralDialog. Only when both checks pass does it close this window and run a
 * ConvertData command on a background daemon thread, which reads the same two text fields.
 */
package com.evralix.totaltester.tt6.admintoolgui;

import com.evralix.totaltester.tt6.totaltestergui.Command;
import com.evralix.totaltester.tt6.totaltestergui.GeneralDialog;
import com.evralix.totaltester.tt6.totaltestergui.TotalTesterDataFacadeThread;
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

/**
 * buttonDerivedFont, used by every button, is not declared in this class and is reached through
 * the Constants interface.
 */
public class JDialog_AdminConvert1 extends JDialog implements Constants{

	// Establish the Mediator
	private Mediator_Admin mediator_Admin;
	
	/**
	 * Owner window, kept so the dialog can be centred on it and so error dialogs can use it as
	 * their parent.
	 */
	private Container frame;

	// Constructor
	public JDialog_AdminConvert1() {
	}		
	
	// Constructor
	public JDialog_AdminConvert1(Container frame, Mediator_Admin mediator_Admin, AdminSession adminSession) {
	
		// The false argument makes the dialog non-modal, so the constructor returns as soon as the
		// dialog is shown. The owner must be a Frame or null, because it is cast.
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
	 * Lays out a fixed 480x420 form. mainBoxPanel keeps JPanel's default flow layout, so each
	 * 400-pixel filler, label and help text takes a full row and the 100-pixel text fields drop
	 * onto rows of their own.
	 */
	public void initComponents() {
		setResizable(false);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().setBackground(Color.white);
		setSize(480, 420);
		setTitle("Total Tester v3.0 Administration Tool - Convert Data");
		
		// Initialize the main box panel
		JPanel mainBoxPanel = new JPanel();
		mainBoxPanel.setBackground(Color.white);

		// First horizontal panel
		JPanel fillerPanel = new JPanel();
		// A 16-pixel blank row that spaces the first label away from the top edge.
		fillerPanel.setPreferredSize(new Dimension(400,16));
		fillerPanel.setBackground(Color.white);
		mainBoxPanel.add(fillerPanel);

		// Main label 1
		JLabel mainLabel1 = new JLabel("1) TT2.x MS Access data source name.");
		mainLabel1.setHorizontalTextPosition(JLabel.LEFT);
		mainLabel1.setHorizontalAlignment(JLabel.LEFT);
		mainLabel1.setFont(new Font("Dialog", Font.BOLD, 16));
		mainBoxPanel.add(mainLabel1);
		mainLabel1.setPreferredSize(new Dimension(400,24));

		// Text
		String mainText1 = "Please type in the ODBC System Data Source name (System DSN) which points to the TT2.x MS Access database which contains the source data to convert.\n\nTo create a System DSN for a MS Access database, register the database using Windows' ODBC Data Source Administrator tool.";
		JTextArea mainTextArea1 = new JTextArea();
		mainTextArea1.setBackground(Color.white);
		// A white selection colour with black selected text means that selecting the help text
		// shows no visible highlight.
		mainTextArea1.setSelectionColor(Color.white);
		mainTextArea1.setSelectedTextColor(Color.black);
		mainTextArea1.setLineWrap(true);
		mainTextArea1.setWrapStyleWord(true);
		mainTextArea1.setEditable(false);
		// Not opaque, so the panel's white background shows through behind the help text.
		mainTextArea1.setOpaque(false);
		mainTextArea1.setFont(new Font("Dialog", Font.PLAIN, 10));
		mainBoxPanel.add(mainTextArea1);
		mainTextArea1.setPreferredSize(new Dimension(400, 80));
		mainTextArea1.setText(mainText1);

		// Old Database
		oldDBTextField = new JTextField();
		oldDBTextField.setBackground(Color.white);
		oldDBTextField.setEditable(true);
		oldDBTextField.setFont( new Font( "Arial", Font.PLAIN, 12 ) );
		mainBoxPanel.add(oldDBTextField);
		oldDBTextField.setPreferredSize(new Dimension(100, 20));
		// Starts empty; convertData passes whatever is typed, including an empty string, straight
		// to verifyConnection.
		oldDBTextField.setText("");
		
		// Filler panel between the two sections
		fillerPanel = new JPanel();
		// A 10-pixel spacer between the source and target sections.
		fillerPanel.setPreferredSize(new Dimension(400,10));
		fillerPanel.setBackground(Color.white);
		mainBoxPanel.add(fillerPanel);

		// Main label 2
		JLabel mainLabel2 = new JLabel("2) TT3.0 MS Access data source name.");
		mainLabel2.setHorizontalTextPosition(JLabel.LEFT);
		mainLabel2.setHorizontalAlignment(JLabel.LEFT);
		mainLabel2.setFont(new Font("Dialog", Font.BOLD, 16));
		mainBoxPanel.add(mainLabel2);
		mainLabel2.setPreferredSize(new Dimension(400,24));

		// Text
		String mainText2 = "Please type in the ODBC System Data Source name (System DSN) which points to the TT3.0 MS Access database which will receive the converted data.\n\nTo create a System DSN for a MS Access database, register the database using Windows' ODBC Data Source Administrator tool.";
		JTextArea mainTextArea2 = new JTextArea();
		mainTextArea2.setBackground(Color.white);
		mainTextArea2.setSelectionColor(Color.white);
		mainTextArea2.setSelectedTextColor(Color.black);
		mainTextArea2.setLineWrap(true);
		mainTextArea2.setWrapStyleWord(true);
		mainTextArea2.setEditable(false);
		mainTextArea2.setOpaque(false);
		mainTextArea2.setFont(new Font("Dialog", Font.PLAIN, 10));
		mainBoxPanel.add(mainTextArea2);
		mainTextArea2.setPreferredSize(new Dimension(400, 80));
		mainTextArea2.setText(mainText2);
		
		// New Database
		newDBTextField = new JTextField();
		newDBTextField.setBackground(Color.white);
		newDBTextField.setEditable(true);
		newDBTextField.setFont( new Font( "Arial", Font.PLAIN, 12 ) );
		mainBoxPanel.add(newDBTextField);
		newDBTextField.setPreferredSize(new Dimension(100, 20));
		newDBTextField.setText("");
				
		// Add all components to frame
		getContentPane().add(mainBoxPanel, BorderLayout.CENTER);

		// Initialize the button panel
		JPanel buttonBoxPanel = new JPanel();
		buttonBoxPanel.setBackground(Color.white);

		// Convert button
		JButton convertButton = new JButton("Convert TT2.x Database");
		// The button panel keeps the default flow layout, so the buttons sit left to right in the
		// order they are added: Convert, Main Window, Exit.
		buttonBoxPanel.add(convertButton, BorderLayout.SOUTH);
		convertButton.setPreferredSize(new Dimension(160, 36));
		convertButton.setFont(buttonDerivedFont);
		convertButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {    
				convertData();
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
		exitButton.setPreferredSize(new Dimension(160, 36));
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
		// Centred on the owner and raised here; the constructor makes the dialog visible only
		// after this method returns.
		toFront();
	}

	/**
	 * Turns off the default close action and routes the close box to exitForm, so closing the
	 * window takes the same path as the Exit button instead of just hiding the dialog.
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
	 * Reads both names and checks each one with verifyConnection. Each failure raises its own
	 * error dialog, and the conversion starts only if both checks return true; otherwise the
	 * dialog stays open for correction.
	 */
	public void convertData() {
		boolean result1;
		boolean result2;
		
		// Get TT2.x & TT3.0 system DSN's
		String oldDB = oldDBTextField.getText();
		String newDB = newDBTextField.getText();
		
		// Verify connection to the TT2.x database
		result1 = adminSession.verifyConnection(oldDB);
		// The second check runs whatever the first returned, so two bad names raise two error
		// dialogs in turn.
		if (!result1)
		{
			String message = "The admin tool cannot make a connection to the TT2.x database which you specified.\nPlease verify that the MS Access database that you are refering to\nis registered in your system's ODBC Data Source Administrator tool.";
			GeneralDialog general = new GeneralDialog(frame);
			general.showDialog(message,"Cannot connect to TT2.x Database");
		}
		
		// Verify connection to the TT3.0 database
		result2 = adminSession.verifyConnection(newDB);
		if (!result2)
		{
			String message = "The admin tool cannot make a connection to the TT3.0 database which you specified.\nPlease verify that the MS Access database that you are refering to\nis registered in your system's ODBC Data Source Administrator tool.";
			GeneralDialog general = new GeneralDialog(frame);
			general.showDialog(message,"Cannot connect to TT3.0 Database");
		}
		
		// Proceed only if both connections can be made
		if (result1 & result2)
		{
			// The window is closed before the thread starts, and the command reads the text fields
			// only when it executes, so it relies on the fields still holding the names after the
			// close.
			mediator_Admin.closeConvert1Window();

			// Run the convert proceedure in a new thread
			Thread ttDataFacadeThread = new Thread(new TotalTesterDataFacadeThread(new ConvertData()));
			// A daemon thread does not keep the JVM alive, so the conversion ends if the
			// application exits while it is still running.
			ttDataFacadeThread.setDaemon(true);
			ttDataFacadeThread.start();
		}
	}

	
	/**
	 * A Command run by TotalTesterDataFacadeThread. execute reads both text fields at the moment
	 * it runs, not when the button was pressed, and passes them in source-then-target order to
	 * AdminSession.convertData.
	 */
	class ConvertData implements Command {
		public ConvertData() {
		}

		public void execute() {
			adminSession.convertData(oldDBTextField.getText(), newDBTextField.getText());
		}
	}

// Enscapsulated Attributes
	private AdminSession adminSession;
	/**
	 * Both fields are created in initComponents and read by convertData and ConvertData.execute,
	 * so they are null until initComponents has run.
	 */
	private JTextField oldDBTextField, newDBTextField;
}
