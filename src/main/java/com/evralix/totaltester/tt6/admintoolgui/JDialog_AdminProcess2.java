/*
 * Builds a modeless dialog that offers three data-processing choices, each shown as a bold heading
 * and wrapped, read-only text beside a matching button, with Main Window and Exit buttons along
 * the bottom. The Suite and Exam buttons and the two bottom buttons only delegate to
 * Mediator_Admin, which closes or shows the windows. The Total Tester button also closes this
 * window through the mediator, then wraps a ProcessTT command in a TotalTesterDataFacadeThread and
 * starts it on a daemon thread; that thread calls adminSession.processTT. The constructor stores
 * the collaborators before it builds the UI, because the listeners and ProcessTT use them later.
 */
package com.evralix.totaltester.tt6.admintoolgui;

import com.evralix.totaltester.tt6.totaltestergui.Command;
import com.evralix.totaltester.tt6.totaltestergui.TotalTesterDataFacadeThread;
import com.evralix.totaltester.tt6.utilities.Constants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class JDialog_AdminProcess2 	extends JDialog
								   	implements Constants {

	private Mediator_Admin				mediator_Admin;
	/**
	 * Parent container, used only to position the dialog in initComponents.
	 */
	private Container 					frame;
	/**
	 * Shared session that the inner ProcessTT command calls; it must be set before a processing
	 * command runs.
	 */
	private AdminSession				adminSession;
	
	/** Creates a new instance of JDialog_AdminProcess2 */
	public JDialog_AdminProcess2() {
	}

	/**
	 * frameArg must be a Frame (or null) because of the cast; false makes the dialog modeless. The close
	 * handling and components are set up before setVisible, so the dialog appears fully built.
	 */
	public JDialog_AdminProcess2(Container frameArg, Mediator_Admin mediator_AdminArg, AdminSession adminSessionArg) {
		super((Frame) frameArg, false);
		frame = frameArg;
		mediator_Admin = mediator_AdminArg;
		adminSession = adminSessionArg;
		initializeFrame();
		initComponents();
		setVisible(true);
	}

	/**
	 * Lays out a horizontal Box in the centre, with the button column on the left and the
	 * description column on the right, and the Main Window and Exit buttons in the south. JPanel
	 * uses FlowLayout by default, and each child is given a width close to its panel's, so the
	 * children stack one per row.
	 */
	public void initComponents() {
		setResizable(false);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().setBackground(Color.white);
		setSize(580, 460);
		setTitle("Total Tester v3.0 Administration Tool - Data Processing Choices");

		// The Box puts its children left to right in the order they are added, so adding
		// buttonBoxPanel before mainBoxPanel places the buttons on the left.
		Box mainPanel = Box.createHorizontalBox();
		mainPanel.setBackground(Color.white);
		mainPanel.setPreferredSize(new Dimension(560, 300));
		JPanel mainBoxPanel = new JPanel();
		mainBoxPanel.setBackground(Color.white);
		mainBoxPanel.setPreferredSize(new Dimension(360, 300));

		JPanel fillerPanel = new JPanel();
		fillerPanel.setPreferredSize(new Dimension(360, 12));
		fillerPanel.setBackground(Color.white);
		mainBoxPanel.add(fillerPanel);
		JLabel mainLabel1 = new JLabel
							("1) Process general Total Tester Data");
		mainLabel1.setHorizontalTextPosition(JLabel.LEFT);
		mainLabel1.setHorizontalAlignment(JLabel.LEFT);
		// Style 1 is Font.BOLD; the description text areas use style 0, which is Font.PLAIN.
		mainLabel1.setFont(new java.awt.Font("Dialog", 1, 16));
		mainBoxPanel.add(mainLabel1);
		mainLabel1.setPreferredSize(new Dimension(360, 24));
		String mainText1 = "This selection will enable you to process the information in the TotalTester and AdaptiveSteps tables of the TT3.0 MS Access database." +
							"\n" +
							"The information will be saved into a Total Tester properties file.";
		JTextArea mainTextArea1 = new JTextArea();
		mainTextArea1.setBackground(Color.white);
		// With a white selection colour and black selected text, dragging across the description
		// leaves no visible highlight, so the text area reads like a label.
		mainTextArea1.setSelectionColor(Color.white);
		mainTextArea1.setSelectedTextColor(Color.black);
		mainTextArea1.setLineWrap(true);
		mainTextArea1.setWrapStyleWord(true);
		mainTextArea1.setEditable(false);
		// Because the area is not opaque, the white panel shows through behind the text.
		mainTextArea1.setOpaque(false);
		mainTextArea1.setFont(new java.awt.Font("Dialog", 0, 10));
		mainBoxPanel.add(mainTextArea1);
		// The preferred heights of 70, 80 and 150 make room for each description at the 10-point
		// font; the longer texts get taller areas.
		mainTextArea1.setPreferredSize(new Dimension(360, 70));
		mainTextArea1.setText(mainText1);

		fillerPanel = new JPanel();
		fillerPanel.setPreferredSize(new Dimension(360, 2));
		fillerPanel.setBackground(Color.white);
		mainBoxPanel.add(fillerPanel);
		JLabel mainLabel2 = new JLabel("2) Process Suite Data");
		mainLabel2.setHorizontalTextPosition(JLabel.LEFT);
		mainLabel2.setHorizontalAlignment(JLabel.LEFT);
		mainLabel2.setFont(new java.awt.Font("Dialog", 1, 16));
		mainBoxPanel.add(mainLabel2);
		mainLabel2.setPreferredSize(new Dimension(360, 24));
		String mainText2 = "This selection will enable you to process the information in one or more rows of the Suites table of the TT3.0 MS Access database." +
							" All associated entries in the Objectives and References tables will also be processed." +
							"\n" +
							"The information will be saved into one or more Suite properties files.";
		JTextArea mainTextArea2 = new JTextArea();
		mainTextArea2.setBackground(Color.white);
		mainTextArea2.setSelectionColor(Color.white);
		mainTextArea2.setSelectedTextColor(Color.black);
		mainTextArea2.setLineWrap(true);
		mainTextArea2.setWrapStyleWord(true);
		mainTextArea2.setEditable(false);
		mainTextArea2.setOpaque(false);
		mainTextArea2.setFont(new java.awt.Font("Dialog", 0, 10));
		mainBoxPanel.add(mainTextArea2);
		mainTextArea2.setPreferredSize(new Dimension(360, 80));
		mainTextArea2.setText(mainText2);

		fillerPanel = new JPanel();
		fillerPanel.setPreferredSize(new Dimension(360, 2));
		fillerPanel.setBackground(Color.white);
		mainBoxPanel.add(fillerPanel);
		JLabel mainLabel3 = new JLabel("3) Process Exam Data");
		mainLabel3.setHorizontalTextPosition(JLabel.LEFT);
		mainLabel3.setHorizontalAlignment(JLabel.LEFT);
		mainLabel3.setFont(new java.awt.Font("Dialog", 1, 16));
		mainBoxPanel.add(mainLabel3);
		mainLabel3.setPreferredSize(new Dimension(360, 24));
		String mainText3 = "This selection will enable you to process the information in one or more rows of the Exams table of the TT3.0 MS Access database." +
							" All associated entries in the Questions and AnswerChoice tables will also be processed." +
							"\n" +
							"The information will be saved into one or more Exam serialized object data files.";
		JTextArea mainTextArea3 = new JTextArea();
		mainTextArea3.setBackground(Color.white);
		mainTextArea3.setSelectionColor(Color.white);
		mainTextArea3.setSelectedTextColor(Color.black);
		mainTextArea3.setLineWrap(true);
		mainTextArea3.setWrapStyleWord(true);
		mainTextArea3.setEditable(false);
		mainTextArea3.setOpaque(false);
		mainTextArea3.setFont(new java.awt.Font("Dialog", 0, 10));
		mainBoxPanel.add(mainTextArea3);
		mainTextArea3.setPreferredSize(new Dimension(360, 150));
		mainTextArea3.setText(mainText3);

		JPanel buttonBoxPanel = new JPanel();
		buttonBoxPanel.setBackground(Color.white);
		buttonBoxPanel.setPreferredSize(new Dimension(160, 400));
		fillerPanel = new JPanel();
		// The filler heights of 22, 50 and 60 set the vertical gaps above each of the three
		// buttons in the left column.
		fillerPanel.setPreferredSize(new Dimension(140, 22));
		fillerPanel.setBackground(Color.white);
		buttonBoxPanel.add(fillerPanel);
		JButton processTTButton = new JButton("Process Total Tester");
		buttonBoxPanel.add(processTTButton);
		processTTButton.setPreferredSize(new Dimension(140, 50));
		processTTButton.setMinimumSize(new Dimension(140, 50));
		processTTButton.setFont(buttonDerivedFont);
		// Each processing button only forwards to a method on this dialog, so the window-switching
		// logic sits in one place.
		processTTButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				processTT();
			}
		});

		fillerPanel = new JPanel();
		fillerPanel.setPreferredSize(new Dimension(140, 50));
		fillerPanel.setBackground(Color.white);
		buttonBoxPanel.add(fillerPanel);
		JButton processSuiteButton = new JButton("Process Suite(s)");
		buttonBoxPanel.add(processSuiteButton);
		processSuiteButton.setPreferredSize(new Dimension(140, 50));
		processSuiteButton.setMinimumSize(new Dimension(140, 50));
		processSuiteButton.setFont(buttonDerivedFont);
		processSuiteButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				processSuite();
			}
		});

		fillerPanel = new JPanel();
		fillerPanel.setPreferredSize(new Dimension(140, 60));
		fillerPanel.setBackground(Color.white);
		buttonBoxPanel.add(fillerPanel);
		JButton processExamButton = new JButton("Process Exam(s)");
		buttonBoxPanel.add(processExamButton);
		processExamButton.setPreferredSize(new Dimension(140, 50));
		processExamButton.setMinimumSize(new Dimension(140, 50));
		processExamButton.setFont(buttonDerivedFont);
		processExamButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				processExam();
			}
		});

		mainPanel.add(buttonBoxPanel);
		mainPanel.add(mainBoxPanel);
		getContentPane().add(mainPanel, BorderLayout.CENTER);

		JPanel buttonBoxPanel2 = new JPanel();
		buttonBoxPanel2.setBackground(Color.white);
		JButton mainWindowButton = new JButton("Main Window");
		buttonBoxPanel2.add(mainWindowButton);
		mainWindowButton.setPreferredSize(new Dimension(130, 34));
		mainWindowButton.setFont(buttonDerivedFont);
		mainWindowButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mainWindow();
			}
		});
		JButton exitButton = new JButton("Exit");
		buttonBoxPanel2.add(exitButton);
		exitButton.setPreferredSize(new Dimension(130, 34));
		exitButton.setFont(buttonDerivedFont);
		exitButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				exitForm();
			}
		});
		getContentPane().add(buttonBoxPanel2, BorderLayout.SOUTH);

		// If frame is null, setLocationRelativeTo centres the dialog on the screen.
		setLocationRelativeTo(frame);
		toFront();
	}

	public void initializeFrame() {
		// With DO_NOTHING_ON_CLOSE, the window's close box does not just hide the dialog. The
		// listener routes it through exitForm, so closing the window ends the whole tool in the
		// same way as the Exit button.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				exitForm();
			}
		});
	}

  	/**
  	 * Asks the mediator to shut down the application. It is shared by the Exit button and the
  	 * window close box.
  	 */
  	public void exitForm() {
  		mediator_Admin.terminateTotalTester();
  	}

	public void mainWindow() {
		mediator_Admin.showMainWindow();	
	}

	/**
	 * Closes this window before the mediator shows the suite-processing window, so only one of the
	 * two is on screen.
	 */
	public void processSuite() {
		mediator_Admin.closeProcess2Window();
		mediator_Admin.showProcessSuiteWindow();	
	}

	public void processExam() {
		mediator_Admin.closeProcess2Window();
		mediator_Admin.showProcessExamWindow();
	}

	/**
	 * Closes the dialog first and then starts the work on a separate thread, so the button handler
	 * returns at once. Because the thread is a daemon, it does not keep the JVM alive if the
	 * application exits during processing.
	 */
	public void processTT() {
		mediator_Admin.closeProcess2Window();
		Thread ttDataFacadeThread = new Thread(
									 new TotalTesterDataFacadeThread(
                                     new ProcessTT()));
		ttDataFacadeThread.setDaemon(true);
		ttDataFacadeThread.start();
	}

	/**
	 * An inner, non-static class, so execute can reach the enclosing dialog's adminSession. It is
	 * the Command that TotalTesterDataFacadeThread runs.
	 */
	class ProcessTT implements Command {

		/** Creates a new ProcessTT */
		public ProcessTT() {
		}

		public void execute() {
			adminSession.processTT();
		}
	}
}
