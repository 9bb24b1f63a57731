/*
 * Coordinates the main frame, its desktop pane and the suite, exam and grade dialogs through
 * static references that callers register before use, so every instance shares the same windows,
 * session and menu items. Per-instance state is limited to the exam settings, filter summaries and
 * the objective-text-to-ID lookup. A typical run goes through newSuite, which loads the suite on a
 * daemon thread, then getObjectiveWeights, which fills the lookup. Next come newExam, which builds
 * settings and shows the exam splash, and startExam, which opens the exam frame. The grade splash
 * and grade window follow, and the terminate methods dispose windows and clear the in-session
 * flag. Several methods cast applicationMain to JFrame or JFrame_ApplicationMain, so the
 * registered container must be of that type.
 */
package com.evralix.totaltester.tt6.totaltestergui;

import com.google.common.collect.HashBiMap;
import com.evralix.totaltester.tt.datajavabeans.ObjectiveJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.SuiteVO;
import com.evralix.totaltester.tt6.usersession.UserSession;
import com.evralix.totaltester.tt6.utilities.Constants;
import com.evralix.totaltester.tt6.utilities.MediatorForDialogs;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class Mediator_Main implements Constants {

	/**
	 * Cast to JFrame by both registerApplicationMain overloads and to JFrame_ApplicationMain by
	 * the menu methods, so anything else fails with ClassCastException.
	 */
	private static Container applicationMain;
	private static JDesktopPane desktop;

	/**
	 * These dialog references stay null until registered or created; the terminate methods check
	 * for null before disposing.
	 */
	private static JDialog examSplashWindow;
	private static JInternalFrame JIFexamWindow;
	private static JDialog gradeSplashWindow;
	private static JDialog gradeWindow;
	private static JDialog customExamWindow;
	private static JDialog welcomeCertSelector;

	private static Mediator_Exam mediator_Exam;

	private static JApplet appletParent;
	/**
	 * The value 2 makes terminate dispose the frame and stop the applet instead of calling
	 * System.exit.
	 */
	private static int applicationType;

	private static UserSession userSession;
	private static Container contentPane;
	
	private static JMenu optionsMenu;
	private static JMenu zoomMenu;
	private static JMenuItem zoomBiggerItem;
	private static JMenuItem zoomSmallerItem;
	private static JMenuItem zoomResetItem;
	
	private Image splashImage;
	private ImageIcon splashImageIcon;
	
	/**
	 * newExam clears and refills this map with the keys assistance, time, suite, numRequested,
	 * numAvailable, suiteExamAbr and isRequestExceeded.
	 */
	private HashMap<String,String> examSettings;
	/**
	 * Display strings of the form "name (n questions)", sorted alphabetically by newExam.
	 */
	private ArrayList<String> filtersInUse;
	/**
	 * One row per filter holding the objective text and its question count, reallocated by each
	 * newExam call.
	 */
	private String[][] activeFilters;
	// Maps objective text to objective ID
	private HashBiMap<String, Integer> filterNameLookup;
	

	/*
	 * Put all Exams on User Session 
	 * Call by newSuite()
	 */
	class LoadAllExams implements Command	{		
		/**
		 * Runs on the daemon thread started by newSuite, so the session fields change after
		 * newSuite has returned.
		 */
		private String suiteAbbreviation;
		public LoadAllExams( String suiteAbbreviation)	{
			this.suiteAbbreviation = suiteAbbreviation;
		}
		/**
		 * Errors from setting the cursor are swallowed, so a null or disposed selector does not
		 * stop loading; the abbreviation and name are recorded only after loadAllExams returns.
		 */
		@Override
		public void execute() {
			try	{
				welcomeCertSelector.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			} catch (Exception e) {}
			userSession.loadAllExams(this.suiteAbbreviation);
			userSession.setSelectedSuiteAbbreviation( this.suiteAbbreviation );
			// getSuiteVO must return an entry for this abbreviation, or this line throws
			// NullPointerException.
			userSession.setSelectedSuiteName( userSession.getSuiteVO( this.suiteAbbreviation ).getSuiteJavaBean().getSuiteName());
			try	{
				welcomeCertSelector.setCursor(Cursor.getDefaultCursor());
			} catch (Exception e) {}
		}
	}

	
	/*
	 * Constructor
	 */
	public Mediator_Main() {
	}

	/**
	 * Only this constructor creates the per-instance collections; an instance built with the
	 * no-argument constructor has them null. The application type is static, so the latest value
	 * applies to every instance.
	 */
	public Mediator_Main(int applicationType) {
		this();
		Mediator_Main.applicationType = applicationType;
		examSettings = new HashMap<String,String>();
		filtersInUse = new ArrayList<String>();
		filterNameLookup = HashBiMap.create();
	}
	


	// ==========================================================================================================
	// Initialization Methods
	// ==========================================================================================================

	public void registerSplashImages(Image splashImage, ImageIcon splashImageIcon) {
		this.splashImage = splashImage;
		this.splashImageIcon = splashImageIcon;
	}
	public void registerAppletFrame(JApplet appletParent) {
		Mediator_Main.appletParent = appletParent;
	}

	/**
	 * Only this overload sets desktop, which showExamWindow needs; the one-argument overload
	 * leaves desktop as it was.
	 */
	public void registerApplicationMain(Container applicationMain, JDesktopPane desktop) {
		Mediator_Main.applicationMain = applicationMain;
		Mediator_Main.desktop = desktop;
		contentPane = ((JFrame) applicationMain).getContentPane();
	}

	public void registerApplicationMain(Container applicationMain) {
		Mediator_Main.applicationMain = applicationMain;
		contentPane = ((JFrame) applicationMain).getContentPane();
	}

	public void registerExamSplashWindow(JDialog examSplashWindow) {
		Mediator_Main.examSplashWindow = examSplashWindow;
	}

	public void registerGradeSplashWindow(JDialog gradeSplashWindow) {
		Mediator_Main.gradeSplashWindow = gradeSplashWindow;
	}
	
	public void registerCustomExamWindow( JDialog customExamWindow) {
		Mediator_Main.customExamWindow = customExamWindow;
	}

	public void registerWelcomeCertSelector( JDialog welcomeCertSelectorWindow) {
		Mediator_Main.welcomeCertSelector = welcomeCertSelectorWindow;
	}

	public void registerMediator_Exam(Mediator_Exam mediator_Exam) {
		Mediator_Main.mediator_Exam = mediator_Exam;
	}

	public void registerUserSession( UserSession value) {
		Mediator_Main.userSession = value;
	}
	

	
// ==========================================================================================================
// Termination Methods
// ==========================================================================================================

	// Only terminates THIS exam
	public boolean terminateExam() {
		// On confirmation it closes the exam frame, which also clears the in-session flag, then
		// the assistance and graphic windows. It returns the user's answer so callers can abort
		// when it is false.
		boolean result;
		result = MediatorForDialogs.requestConfirmation(
				"Do you really want to end this exam?", "Exit Exam");
		if (result) {
			terminateExamWindow();
			mediator_Exam.closeAssistanceWindow();
			mediator_Exam.closeGraphicWindow();
		}
		return result;
	}

	// Closes the entire application... conditionally.
	public void terminateTotalTester() {
		// Starts as true so that with no exam in session the application exits without asking.
		boolean result = true;
		if (userSession.isExamInSession()) {
			result = MediatorForDialogs
					.requestConfirmation(
							"Are you sure you want to end your exam and exit Total Tester?",
							"Exit Total Tester");
		}
		if (result) {
			terminate();
		}
	}

	public static void terminate() {

		// Application type 2 runs inside an applet
		if (applicationType == 2) {
			((JFrame) applicationMain).dispose();
			appletParent.stop();
			appletParent.destroy();
		} else {
			System.exit(0);
		}
	}

	/**
	 * Scans abbreviations in sorted order and returns the first whose suite name equals the
	 * argument, so if two suites share a name the alphabetically first abbreviation wins. It
	 * returns "" when nothing matches, including for a null name.
	 */
	public String getAbbreviationFromSuiteName(String suiteName) {
		HashMap<String, SuiteVO> suiteVOs = userSession.getSuiteVOs();
		String suiteAbbreviation, suiteNameToCheck;
		SuiteVO suiteVO;
		SortedSet<String> sortedSet = new TreeSet<String>(suiteVOs.keySet());

		for (Iterator<String> i = sortedSet.iterator(); i.hasNext();) {
			suiteAbbreviation = i.next();
			suiteVO = suiteVOs.get(suiteAbbreviation);
			suiteNameToCheck = suiteVO.getSuiteJavaBean()
					.getSuiteName();
			if (suiteNameToCheck.equals(suiteName)) {
				return suiteAbbreviation;
			}
		}
		return ("");
	}

	// ==========================================================================================================
	// Menu Methods
	// ==========================================================================================================

	/*
	 * Populates the welcome dialog's suite list with suite names
	 */
	public void setSuitesList() {
		// Names are ordered by abbreviation, not by name, so abbreviations "B" (name "Alpha") and
		// "A" (name "Zeta") list Zeta first. An empty map yields an empty list. The selector must
		// be a JDialog_WelcomeCertSelector.
		HashMap<String, SuiteVO> suiteVOs = userSession.getSuiteVOs();
		Vector<String> suiteNames = new Vector<String>();
		if (!suiteVOs.isEmpty()) {
			SuiteVO suiteVO;
			String key;
			ArrayList<String> sortedSuiteListKeys = new ArrayList<String>(
					suiteVOs.keySet());
			Collections.sort(sortedSuiteListKeys);
			for (Iterator<String> i = sortedSuiteListKeys.iterator(); i
					.hasNext();) {
				key = i.next();
				suiteVO = suiteVOs.get(key);
				suiteNames.add(suiteVO.getSuiteJavaBean().getSuiteName());
			}
		}
		((JDialog_WelcomeCertSelector) welcomeCertSelector)
				.setjList_Suites(suiteNames);
	}
	
	/**
	 * Returns the map itself, so changes by the caller alter this mediator's state; the same holds
	 * for the two getters below.
	 */
	public HashMap<String,String> getExamSettings() {
		return examSettings;
	}
	
	public ArrayList<String> getFiltersInUse() {
		return filtersInUse;
	}
	
	public String[][] getActiveFilters() {
		return activeFilters;
	}
	
	
	/*
	 * Places the "Options" menu in the application window menu bar
	 */
	public void createOptionsMenu() {
		// The frame must already have a menu bar, because getJMenuBar returns null otherwise.
		final JMenuBar menuBar = ((JFrame) applicationMain).getJMenuBar();
		optionsMenu = new JMenu("Options");
		optionsMenu.setMnemonic(KeyEvent.VK_O);
		menuBar.add(optionsMenu);

		zoomMenu = new JMenu("Zoom");
		zoomBiggerItem = new JMenuItem("Increase Text Size");
		zoomMenu.add(zoomBiggerItem);
		zoomBiggerItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_CLOSE_BRACKET, ActionEvent.CTRL_MASK));
		zoomSmallerItem = new JMenuItem("Decrease Text Size");
		zoomMenu.add(zoomSmallerItem);
		zoomSmallerItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_OPEN_BRACKET, ActionEvent.CTRL_MASK));	
		zoomMenu.addSeparator();
		zoomResetItem = new JMenuItem("Reset Text Size");
		zoomMenu.add(zoomResetItem);
		zoomResetItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_0, ActionEvent.CTRL_MASK));	
		
		optionsMenu.add(zoomMenu);
		JMenuItem debuggingItem = new JMenuItem("Debugging Window");
		optionsMenu.add(debuggingItem);
		debuggingItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				((JFrame_ApplicationMain) applicationMain).activateDebuggingWindow();
			}
		});
		// Must come after the zoom items exist, since this call dereferences them; it keeps zoom,
		// grade and abort disabled until an exam is running.
		setExamRelatedMenuItemsEnable(false);

		zoomBiggerItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				mediator_Exam.setFontSizeBigger();
			}
			
		});
		zoomSmallerItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {mediator_Exam.setFontSizeSmaller();
			}
			
		});
		zoomResetItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {mediator_Exam.setFontSizeDefault();
			}
			
		});
	}

	/**
	 * Requires createOptionsMenu to have run first, otherwise the zoom item fields are null.
	 */
	public void setExamRelatedMenuItemsEnable(boolean enable) {
		zoomBiggerItem.setEnabled(enable);
		zoomSmallerItem.setEnabled(enable);
		zoomResetItem.setEnabled(enable);
		((JFrame_ApplicationMain) applicationMain).getGradeMenuItem()
				.setEnabled(enable);
		((JFrame_ApplicationMain) applicationMain).getAbortMenuItem()
				.setEnabled(enable);
	}

	public static void setCustomExamMenuItemEnabled(boolean enabled) {
		((JFrame_ApplicationMain) applicationMain).getCustomExamMenuItem()
				.setEnabled(enabled);
	}

	// ==========================================================================================================
	// Custom Exam Methods
	// ==========================================================================================================

	public HashMap<Integer, Integer> getObjectiveWeights( String selectedSuiteAbbreviation, int selectedSuiteExam) {
		// Keeps only objectives whose suite exam ID equals selectedSuiteExam and maps each ID to
		// its weight. Example: objective 3 (exam 1, weight 5) and objective 7 (exam 2, weight 4)
		// with exam 1 selected give {3=5, 0=2}. Key 0 with value 2 marks a custom exam and would
		// overwrite an objective whose ID is 0.
		HashMap<Integer, ObjectiveJavaBean_Abstract_v3> objObjects = userSession.getSuiteVO( selectedSuiteAbbreviation).getSuiteJavaBean().getObjectiveObjects();
		HashMap<Integer, Integer> allObjectivesWithWeights = new HashMap<Integer, Integer>();
		
		SortedSet<Integer> objectiveKeys = new TreeSet<Integer>(objObjects.keySet());
		int objKey;
		allObjectivesWithWeights.clear();
		// Rebuilt on each call so the lookup newExam uses holds only this exam's objectives; when
		// two objectives share the same text, the one with the higher ID wins because keys are
		// visited in ascending order.
		filterNameLookup.clear();

		for (Iterator<Integer> i = objectiveKeys.iterator(); i.hasNext();) {
			objKey = i.next();
			if (objObjects.get(objKey).getSuiteExamID() == selectedSuiteExam) {
				allObjectivesWithWeights.put(objKey, objObjects.get(objKey) .getObjectiveWeight());
				filterNameLookup.put(objObjects.get(objKey).getObjectiveText(), objKey);
			}
		}
		// Set flag to indicate custom exam
		allObjectivesWithWeights.put(0, 2);

		return allObjectivesWithWeights;
	}

	/**
	 * Gives every objective in the suite, whatever its exam ID, a weight of 0, with key 0 set to 1
	 * to mark a predefined exam. Unlike getObjectiveWeights it leaves filterNameLookup untouched.
	 */
	public HashMap<Integer, Integer> getAllObjectivesEvenWeights( String selectedSuiteAbbreviation) {
		HashMap<Integer, ObjectiveJavaBean_Abstract_v3> objObjects = userSession.getSuiteVO( selectedSuiteAbbreviation).getSuiteJavaBean().getObjectiveObjects();
		HashMap<Integer, Integer> allObjectives = new HashMap<Integer, Integer>();
		SortedSet<Integer> objectiveKeys = new TreeSet<Integer>(objObjects.keySet());
		int objKey;
		for (Iterator<Integer> i = objectiveKeys.iterator(); i.hasNext();) {
			objKey = i.next();
			allObjectives.put(objKey, 0);
		}
		// Set flag to indicate predefined exam
		allObjectives.put(0, 1);
		return allObjectives;
	}

	// ==========================================================================================================
	// Face Triggering Methods
	// ==========================================================================================================

	public void newSuite( String suiteAbbreviation) {	
		
		// If the user declines to end the running exam, nothing is changed.
		if( userSession.isExamInSession()) {
			if( !terminateExam()) return;
		}
		MediatorForDialogs.printMessageToDebuggingWindow("New Suite Chosen: " + suiteAbbreviation);
		
		// Attempts to terminate any splash windows
		terminateExamSplash();
		terminateGradeSplash();
		// This also runs closeExamWindow, which clears the in-session flag.
		terminateGradeWindow();
		
		// Launches thread to load suite info into user session by calling LoadAllExams command object
		Thread ttDataFacadeThread = new Thread( new TotalTesterDataFacadeThread( new LoadAllExams(suiteAbbreviation)));
		// Daemon status keeps the loading thread from holding the JVM open at exit.
		ttDataFacadeThread.setDaemon(true);
		ttDataFacadeThread.start();
	}

	public void newExam( int examType, int numQuestions, HashMap<Integer, Integer> selectedFilterIDs, long examTimeLimit) {

		if (userSession.isExamInSession()) {
			if (!terminateExam()) {
				return;
			}
		}
		
		// Attempts to terminate any splash windows
		terminateWelcomeSplash();
		terminateExamSplash();
		terminateGradeSplash();
		terminateGradeWindow();
		terminateCustomExam();
		filtersInUse.clear();
		examSettings.clear();
		// Sized one less than the map because the map carries the key-0 flag entry added by the
		// weight methods; an empty map gives a negative size and throws. Rows are then filled from
		// the map returned by setExam, whose entries must fit in that many rows.
		activeFilters = new String [selectedFilterIDs.size() - 1][2];

		// Types 1 and 5 turn assistance on and types 2 and 6 turn it off; any other type leaves no
		// assistance key.
		switch (examType) {
		case 2:
			examSettings.put("assistance","OFF");
			break;
		case 1:
			examSettings.put("assistance","ON");
			break;
		case 5:
			examSettings.put("assistance","ON");
			break;
		case 6:
			examSettings.put("assistance","OFF");
			break;
		}
		examSettings.put("time", String.valueOf(examTimeLimit));
		examSettings.put("suite", userSession.getSelectedSuiteName());
		// The map returned by setExam replaces the argument, and its IDs are resolved through
		// filterNameLookup, so getObjectiveWeights should have been called for this exam. An ID
		// missing from the lookup is shown with the name "null".
		selectedFilterIDs = userSession.setExam( 
				1, examType, numQuestions,
				selectedFilterIDs, examTimeLimit);

		int row = 0;
		String filterName, totalQuestions, exceededFlag = "false";
		// The available total is read after setExam; for example, requesting 50 questions when 40
		// are available sets the flag to "true".
		if (numQuestions > userSession.getTotalNumberOfQuestions()) {
			exceededFlag = "true";
		} 
		
		// An ArrayList of Strings to be displayed as the chosen filters
		// applied to Exam. 
		for (Integer filterID: selectedFilterIDs.keySet() ) {
			filterName = filterNameLookup.inverse().get(filterID);
			totalQuestions = selectedFilterIDs.get(filterID).toString();
			filtersInUse.add(filterName + " (" + totalQuestions + " questions)");
			activeFilters[row][0] = filterName;
			activeFilters[row][1] = totalQuestions;
			row++;
		}
		// Only the display list is sorted, so its order may differ from the rows in activeFilters,
		// which follow the map's iteration order.
		Collections.sort(filtersInUse);

		examSettings.put ("numRequested",String.valueOf(numQuestions));
		examSettings.put("numAvailable", String.valueOf(userSession.getTotalNumberOfQuestions()));
		examSettings.put("suiteExamAbr", String.valueOf(userSession.getSelectedSuiteExamAbbr()));
		examSettings.put("isRequestExceeded", exceededFlag);
		// Called last, once all settings and filter lists are stored, because the splash is built
		// with this mediator.
		showExamSplashWindow();
	}

	public void startExam() {
		// The in-session flag is set before the frame opens, so the termination paths see an exam
		// in progress.
		userSession.setExamInSession(true);
		showExamWindow();
	}

	public void showCustomExamWindow() {
			customExamWindow.setVisible(true);
	}

	public void showExamSplashWindow() {
		// A new splash is built on each call, replacing any earlier reference.
		examSplashWindow = new JDialog_ExamSplashWindow( this, applicationMain);
		examSplashWindow.setVisible(true);
	}

	public void terminateWelcomeSplash() {

		if (welcomeCertSelector != null) {
			welcomeCertSelector.dispose();
		}
		applicationMain.repaint();
	}

	public void terminateExamSplash() {

		if (examSplashWindow != null) {
			examSplashWindow.dispose();
		}
		applicationMain.repaint();
	}

	public void terminateCustomExam() {

		if (customExamWindow != null) {
			customExamWindow.dispose();
			// The disposed dialog is replaced by a freshly built one, so the next
			// showCustomExamWindow starts with new state; if none was ever registered, the field
			// stays null.
			customExamWindow = new JDialog_CustomExamWindow( this, applicationMain);
		}
		applicationMain.repaint();
	}

	/*
	 * Actually launches the internalFrame that is out Exam window
	 */
	public void showExamWindow() {
		// Each call adds a new internal frame to the desktop, which must have come from the
		// two-argument registerApplicationMain. A vetoed maximize is reported, but the frame is
		// still shown.
		JIFexamWindow = new JIntFrame_ExamWindow( applicationMain, this, mediator_Exam);
		desktop.add(JIFexamWindow);
		try {
			JIFexamWindow.setMaximum(true);
		} catch (java.beans.PropertyVetoException e) {
			MediatorForDialogs.showDialogWindow( e.getMessage(), "Error");
		}
		JIFexamWindow.setVisible(true);
	}

	public void terminateExamWindow() {

		if (JIFexamWindow != null) {
			// If un-maximizing is vetoed, stopTimer and dispose are skipped, yet the in-session
			// flag below is still cleared.
			try {
				JIFexamWindow.setMaximum(false);
				((JIntFrame_ExamWindow) JIFexamWindow).stopTimer();
				JIFexamWindow.dispose();
			} catch (java.beans.PropertyVetoException e) {
			}
		}
		applicationMain.repaint();
		userSession.setExamInSession(false);
	}

	/**
	 * Re-shows any existing grade window before disposing the exam frame; unlike
	 * terminateExamWindow, this method neither un-maximizes the frame nor calls stopTimer.
	 */
	public void closeExamWindow() {
		if (JIFexamWindow != null) {
			if (gradeWindow != null) {
				gradeWindow.setVisible(true);
			}
			JIFexamWindow.dispose();
		}
		mediator_Exam.closeAssistanceWindow();
		mediator_Exam.closeGraphicWindow();
		applicationMain.repaint();
		userSession.setExamInSession(false);
	}

	public void showGradeSplash() {
		mediator_Exam.closeAssistanceWindow();
		// initComponents must run after construction and before the dialog becomes visible, as it
		// does in showGradeWindow.
		gradeSplashWindow = new JDialog_GradeSplashWindow( applicationMain, this);
		((JDialog_GradeSplashWindow) gradeSplashWindow).initComponents();
		gradeSplashWindow.setVisible(true);
	}

	public void terminateGradeSplash() {

		if (gradeSplashWindow != null) {
			gradeSplashWindow.dispose();
		}
		applicationMain.repaint();
	}

	public void showGradeWindow() {
		// Disposes the splash but keeps its reference, so a later terminateGradeSplash disposes it
		// again.
		if (gradeSplashWindow != null) {
			gradeSplashWindow.dispose();
		}
		applicationMain.repaint();
		gradeWindow = new JDialog_GradeWindow( applicationMain, this);
		((JDialog_GradeWindow) gradeWindow).initComponents();
		gradeWindow.setVisible(true);
	}

	public void terminateGradeWindow() {
		if (gradeWindow != null) {
			gradeWindow.dispose();
			// Nulled before closeExamWindow so that method does not make the just-disposed grade
			// window visible again.
			gradeWindow = null;
		}
		closeExamWindow();
		applicationMain.repaint();
	}

	// ==========================================================================================================
	// Access Methods
	// ==========================================================================================================

	public static int getApplicationType() {
		return applicationType;
	}

	
	public UserSession getUserSession() {
		return Mediator_Main.userSession;
	}

	public Mediator_Exam getMediator_Exam() {
		return mediator_Exam;
	}

	public void showWelcomeCertSelector() {
		welcomeCertSelector.setVisible(true);
	}

	public void setFilterNameLookup(HashBiMap<String, Integer> filterNameLookup) {
		// Replaces the lookup wholesale; a later getObjectiveWeights clears and refills the
		// supplied map itself.
		this.filterNameLookup = filterNameLookup;
	}

}
