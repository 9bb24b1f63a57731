/*
 * Builds a modeless dialog where the user picks one suite from a combo box and one or more of its
 * exams from a list, then starts exam processing. The suite names come from
 * adminSession.getSuiteVOs, a map keyed by suite abbreviation. Choosing a suite turns its name
 * back into an abbreviation through adminSession and refills the exam list from that suite's
 * master list. Process Exams closes the window through the mediator and runs a ProcessExam command
 * on a daemon thread; the command passes the exam list and the chosen suite's abbreviation to
 * adminSession.processExam.
 */
package com.evralix.totaltester.tt6.admintoolgui;

import com.evralix.totaltester.tt.datajavabeans.SuiteVO;
import com.evralix.totaltester.tt6.totaltestergui.Command;
import com.evralix.totaltester.tt6.totaltestergui.TotalTesterDataFacadeThread;
import com.evralix.totaltester.tt6.utilities.Constants;
import com.evralix.totaltester.tt6.utilities.MediatorForDialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.HashMap;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

public class JDialog_AdminProcessExam 	extends JDialog
								   		implements Constants {

	private Mediator_Admin				mediator_Admin;
	private Container 					frame;
	private AdminSession				adminSession;

	private JTextField					oldDBTextField;
	private JTextField					newDBTextField;
	private JComboBox					dataListSuite;
	private JList						dataListExams;
	private String						suiteAbbreviation;
	/**
	 * Maps each suite abbreviation to its SuiteVO. initComponents fills it, and setExamList reads
	 * it, so setExamList works only after initComponents has set this map.
	 */
	private HashMap						suiteVOs;
	
	/** Creates a new instance of JDialog_AdminProcessExam */
	public JDialog_AdminProcessExam() {
	}

	/**
	 * The mediator and session are stored before initComponents runs, because building the
	 * components reads suites from adminSession.
	 */
	public JDialog_AdminProcessExam(Container frameArg, Mediator_Admin mediator_AdminArg,
									AdminSession adminSessionArg) {
		super((Frame) frameArg, false);
		mediator_Admin = mediator_AdminArg;
		adminSession = adminSessionArg;
		initializeFrame();
		initComponents();
		setVisible(true);
	}

	public void initComponents() {
		setResizable(false);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().setBackground(Color.white);
		setSize(420, 400);

		// The suite names are ordered by their abbreviation keys, not by the names themselves. For
		// example, keys "B" and "A" put suite A's name first. The array has one slot for each map
		// entry.
		suiteVOs = adminSession.getSuiteVOs();
    	String[] suiteNames = new String[suiteVOs.size()];
    	int counter = 0;
        String suiteAbbreviation = null;
        SuiteVO suiteVO = null;
        SortedSet sortedSet = new TreeSet(suiteVOs.keySet());
        Iterator keyIter = sortedSet.iterator();
		while (keyIter.hasNext()) {
			suiteAbbreviation = (String) keyIter.next();
			suiteVO = (SuiteVO) suiteVOs.get(suiteAbbreviation);
    		suiteNames[counter] =
    		suiteVO.getSuiteJavaBean().getSuiteName();
    		counter ++;
    	}

		setTitle("Total Tester v3.0 Administration Tool - Process Data");
		JPanel mainBoxPanel = new JPanel();
		mainBoxPanel.setBackground(Color.white);

		JPanel fillerPanel = new JPanel();
		fillerPanel.setPreferredSize(new Dimension(360, 16));
		fillerPanel.setBackground(Color.white);
		mainBoxPanel.add(fillerPanel);
		JLabel mainLabel2 = new JLabel("Choose a Suite");
		mainLabel2.setHorizontalTextPosition(JLabel.CENTER);
		mainLabel2.setHorizontalAlignment(JLabel.CENTER);
		mainLabel2.setFont(new java.awt.Font("Dialog", 1, 12));
		mainBoxPanel.add(mainLabel2);
		mainLabel2.setPreferredSize(new Dimension(360, 24));

		dataListSuite = new JComboBox(suiteNames);
		dataListSuite.setPreferredSize(new Dimension(160, 20));
		// Selecting index 0 assumes at least one suite exists. Because the listener is added after
		// this call, no event fires yet, so the exam list is filled explicitly further down.
		dataListSuite.setSelectedIndex(0);
		dataListSuite.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				JComboBox cb = (JComboBox)evt.getSource();
				String suiteName = (String)cb.getSelectedItem();
				setExamList(suiteName);
			}
		});
		mainBoxPanel.add(dataListSuite);

		fillerPanel = new JPanel();
		fillerPanel.setPreferredSize(new Dimension(360, 10));
		fillerPanel.setBackground(Color.white);
		mainBoxPanel.add(fillerPanel);

		JLabel mainLabel3 = new JLabel("Select one or more Exams");
		mainLabel3.setHorizontalTextPosition(JLabel.CENTER);
		mainLabel3.setHorizontalAlignment(JLabel.CENTER);
		mainLabel3.setFont(new java.awt.Font("Dialog", 1, 12));
		mainBoxPanel.add(mainLabel3);
		mainLabel3.setPreferredSize(new Dimension(360, 24));

		dataListExams = new JList();
		// Multiple-interval selection lets the user pick several exams, including ones that are
		// not next to each other. The whole JList is handed to adminSession.processExam.
		dataListExams.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		JScrollPane scrollPane = new JScrollPane(dataListExams);
  		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	  	scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setBackground (Color.white);
		mainBoxPanel.add(scrollPane);
		scrollPane.setPreferredSize(new Dimension(160, 160));

		getContentPane().add(mainBoxPanel, BorderLayout.CENTER);

		JPanel buttonBoxPanel = new JPanel();
		buttonBoxPanel.setBackground(Color.white);
		JButton processButton = new JButton("Process Exams");
		buttonBoxPanel.add(processButton, BorderLayout.SOUTH);
		processButton.setPreferredSize(new Dimension(120, 36));
		processButton.setFont(buttonDerivedFont);
		processButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				processExam();
			}
		});
		JButton mainWindowButton = new JButton("Main Window");
		buttonBoxPanel.add(mainWindowButton);
		mainWindowButton.setPreferredSize(new Dimension(130, 34));
		mainWindowButton.setFont(buttonDerivedFont);
		mainWindowButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mainWindow();
			}
		});
		JButton exitButton = new JButton("Exit");
		buttonBoxPanel.add(exitButton);
		exitButton.setPreferredSize(new Dimension(120, 36));
		exitButton.setFont(buttonDerivedFont);
		exitButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				exitForm();
			}
		});
		getContentPane().add(buttonBoxPanel, BorderLayout.SOUTH);

		// The first fill of the exam list, for the suite selected at index 0; later fills come
		// from the combo box listener.
		String suiteName = (String)dataListSuite.getSelectedItem();
		setExamList(suiteName);

		setLocationRelativeTo(frame);
		toFront();
	}

	public void initializeFrame() {
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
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
	 * Looks up the suite's abbreviation by its displayed name, then its SuiteVO, and builds labels
	 * from the master map of exam number to name. This relies on the name resolving to a key in
	 * suiteVOs.
	 */
	public void setExamList(String suiteName) {

    	String suiteAbbreviation = adminSession.getAbbreviationFromSuiteName(suiteName);
    	MediatorForDialogs.printMessageToDebuggingWindow("Entered setExamList with " + suiteName + " & " + suiteAbbreviation);
		SuiteVO suiteVO = (SuiteVO) suiteVOs.get(suiteAbbreviation);
		HashMap masterListExamNamesAndNumbers =
		suiteVO.getSuiteJavaBean().getMasterListExamNamesAndNumbers();
		String[] examNames = new String[masterListExamNamesAndNumbers.size()];
		Integer examNumber = null;
		String examName = null;

		// Integer keys sort numerically. For example, {10:"Final", 2:"Intro"} becomes "Exam 2,
		// Intro" and then "Exam 10, Final".
		SortedSet sortedSet = new TreeSet(masterListExamNamesAndNumbers.keySet());
        Iterator keyIter = sortedSet.iterator();
        int counter = 0;
		while (keyIter.hasNext()) {
			examNumber = (Integer) keyIter.next();
			examName = (String)masterListExamNamesAndNumbers.get(examNumber);
			examNames[counter] ="Exam " + examNumber + ", " + examName;
    		counter ++;
		}
		// setListData replaces the list's model, so exams selected for an earlier suite are not
		// kept.
		dataListExams.setListData(examNames);
	}

	/**
	 * Closes the dialog and then processes on a daemon thread, so the button handler returns
	 * straight away. The thread does not keep the JVM alive.
	 */
	public void processExam() {
		mediator_Admin.closeProcessExamWindow();
		Thread ttDataFacadeThread = new Thread(
									 new TotalTesterDataFacadeThread(
                                     new ProcessExam(dataListSuite,
                                     				 dataListExams)));
		ttDataFacadeThread.setDaemon(true);
		ttDataFacadeThread.start();
	}

	/**
	 * Holds references to the two components rather than their current values, so the suite and
	 * exam selections are read when execute runs on the worker thread.
	 */
	class ProcessExam implements Command {
		private JComboBox							dataListSuite;
		private JList								dataListExams;
		
		/** Creates a new ProcessExam */
		public ProcessExam(JComboBox dataListSuite, JList dataListExams) {
			this.dataListSuite = dataListSuite;
			this.dataListExams = dataListExams;
		}

		/**
		 * Converts the selected suite name to its abbreviation again through adminSession, then
		 * hands the whole exam JList to processExam, which reads the selections itself.
		 */
		public void execute() {
			String suiteName = (String)dataListSuite.getSelectedItem();
			String suiteAbbreviation = adminSession.getAbbreviationFromSuiteName(suiteName);
			adminSession.processExam(dataListExams, suiteAbbreviation);
		}
	}
}
