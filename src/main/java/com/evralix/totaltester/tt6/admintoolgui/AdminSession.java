package com.evralix.totaltester.tt6.admintoolgui;

import com.evralix.totaltester.tt.datajavabeans.ExamJavaBean_Abstract_v6;
import com.evralix.totaltester.tt.datajavabeans.ObjectiveJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.QuestionJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.ReferenceJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.SuiteJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.SuiteVO;
import com.evralix.totaltester.tt.datajavabeans.TotalTesterJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.TotalTesterJavaBean_tt3;
import com.evralix.totaltester.tt6.dataaccessobjects.TotalTesterDataFacade;
import com.evralix.totaltester.tt6.totaltestergui.GeneralDialog;
import com.evralix.totaltester.tt6.utilities.Constants;
import com.evralix.totaltester.tt6.utilities.MediatorForDialogs;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JList;

/**
* AdminSession is the controlling class for the AdminTool application which reads Access databases
* and creates serialized data files for each Objective and each
* Exam.  These serialized files are used by Total Tester to run the exams.
* The AdminSession is responsible for determining which Suites/Exams need to be processed and
* for invoking creation of the Suite and Exam data files.
*/
public class AdminSession implements Constants {
	/** HashMap containing SuiteVO objects with key of type String and SuiteVO object of type  SuiteVO
	 * representing a Suite of exams*/
	private HashMap<String, SuiteVO> suiteVOs;
	/** totalTesterDataFacade is used to read/write Suites and Exams from/into the database */
	private TotalTesterDataFacade totalTesterDataFacade;
	/** returnValue is used for success/failure return values*/
	private boolean returnValue;
	/** Object array for transmission of true/false values. */
	private Object[] returnObjectArray;
	/** Access Database Source Name */
	public static String dbDSN = "jdbc:odbc:tt3";//default access name
	/** Access old Database Source Name */
	public static String dbDSN_old = "jdbc:odbc:cissp";//default access name
	
	/** Master list of all Objective data */
	private static HashMap<String, HashMap<Integer, ObjectiveJavaBean_Abstract_v3>> objectiveObjectsPerSuite;
	/** Master list of all Reference Data */
	private static HashMap<String, HashMap<Integer, ReferenceJavaBean_Abstract_v3>> referenceObjectsPerSuite;
	/** True while converting data from the old database to the new database */
	private static boolean isDataConversion;
	
	/** mediator_Admin is the intermediary class between AdminSession and the necessary JFrames */
	private Mediator_Admin mediator_Admin;
	/** graphicNumbers is a Vector used when there are multiple Exams to be processed
	 *  to ensure duplicate files are not created for questions appearing on more than one Exam */
	private Vector<Integer> graphicNumbers;
	
	/**
	 * Constructor.
	 * @param mediator_Admin			mediator_Admin is the intermediary class between
	 * 									AdminSession and the necessary JFrames
	 */
	public AdminSession(Mediator_Admin mediator_Admin){
		// The data facade is not created here; verifyConnection or convertData must run before any
		// method that loads or saves data.
		this.mediator_Admin = mediator_Admin;
	}//end AdminSession constructor	

	/**	Loads the data for all Suites using appropriate JavaBeans */
	public void loadAllSuites(){		
			// Relies on totalTesterDataFacade having been created by verifyConnection or
			// convertData, or this throws a NullPointerException.
			suiteVOs = totalTesterDataFacade.loadAllSuiteData();
			// Master Objective and Reference lists are rebuilt only while converting. They are
			// keyed by suite name, not by abbreviation.
			if(isDataConversion()){
				setObjectiveObjectsPerSuite(suiteVOs);
				setReferenceObjectsPerSuite(suiteVOs);
			}		
	}//end loadAllSuites

	/* Loads ExamJavaBeans for all suites */
	private void loadAllExams(){
		// Loads exams into each SuiteVO in place; the order of suites over the HashMap keys is
		// unspecified.
		Iterator iter;
		Set keys = suiteVOs.keySet();
		iter = keys.iterator();	
		String suiteAbbrev = "";
		SuiteVO suiteVO;

		while(iter.hasNext()){
			suiteAbbrev = (String) iter.next();
			suiteVO = suiteVOs.get(suiteAbbrev);
			totalTesterDataFacade.loadAllExams(suiteVO);
		}//end while		
	}//end loadAllExams
	
	/*
	 * Writes to files all ExamJavaBeans data associated with
	 * each suite.
	 */
	private Object[] saveAllExams(){		
		Iterator iter;
		Set keys = suiteVOs.keySet();
		iter = keys.iterator();	
		String suiteAbbrev = "";
		SuiteVO suiteVO;
		Vector<Object> returnVector = new Vector<Object>();
		
		while(iter.hasNext()){
			suiteAbbrev = (String) iter.next();
			suiteVO = suiteVOs.get(suiteAbbrev);
			returnObjectArray = totalTesterDataFacade.saveAllExams(suiteVO);
			returnVector.addAll(Arrays.asList(returnObjectArray));
		}//end while
		
		return returnVector.toArray();
	}//end saveAllExams
	
	/**
	 * Given a Suite, processes all Suite data into a text file.
	 * @param suiteAbbreviation				The suite abbreviation used, for example, in the MS Access
	 * 										version of TT.  This abbreviation is what is used to key
	 * 										all HashMaps for Suite data.
	 */
	public void saveSuite(String suiteAbbreviation){
		returnValue = true;
		// The abbreviation must be a key of suiteVOs; an unknown one gives a null SuiteVO and a
		// NullPointerException on the next line.
		SuiteVO suiteVO = suiteVOs.get(suiteAbbreviation);	
		String suiteName = suiteVO.getSuiteJavaBean().getSuiteName();
		returnValue = totalTesterDataFacade.saveSuiteData(suiteVO);
		String message = "";

		// False covers both a save error and the user declining to overwrite; both show the same
		// dialog.
		if(!returnValue){
			message = "There was a problem saving the data for Suite " + suiteName + "\n" +
				"or you chose not to overwrite an already existing properties file.";
			GeneralDialog general = new GeneralDialog(Mediator_Admin.getApplicationMain());
			general.showDialog(message,"Problem saving Suite data.");
		} else {
			message = "The Suite " + suiteName + " was proccessed into a text-based data file.\n";
			GeneralDialog general = new GeneralDialog(Mediator_Admin.getApplicationMain());
			general.showDialog(message,"Processing Suite complete!");				
		}		
	}//end save Suite
	
	/** Processes all Exam data for the Suite identified by the Suite abbreviation
	 *	@param suiteAbbreviation		Suite abbreviation
	 */
	public void processExamsForSuite(String suiteAbbreviation){
		SuiteVO suiteVO = suiteVOs.get(suiteAbbreviation);
		if(suiteVO != null){
			// Order matters: exams are loaded, then question Objective and Reference IDs are
			// corrected in place, then saved, so the saved files hold the corrected IDs.
			totalTesterDataFacade.loadAllExams(suiteVO);// load All Exams
			reviewObjectivesForEachQuestion(suiteVO.getExamJavaBeans(), suiteAbbreviation);
			// References are checked only when the suite says they are available; otherwise
			// Reference IDs are saved as loaded.
			if(suiteVO.getSuiteJavaBean().isReferencesAvailable()){
				reviewReferencesForEachQuestion(suiteVO.getExamJavaBeans(), suiteAbbreviation);
			}
			returnObjectArray = totalTesterDataFacade.saveAllExams(suiteVO);
		}//end if

		// Every element must be a non-null Boolean. The first false shows one problem dialog and
		// stops the scan; the success dialog appears only if all are true.
		boolean flag = true;
		for (Object element : returnObjectArray){
			if((Boolean) element == true){
				// do nothing - all is OK so far
			} else {
				flag = false;
				String message = "There was a problem saving the data for one or more Exams" + "\n" +
					"or you chose not to overwrite an already existing serialized data file.";
				GeneralDialog general = new GeneralDialog(Mediator_Admin.getApplicationMain());
				general.showDialog(message,"Problem saving Exam data.");
				break;
			}//end if		
		}//end for		
		String message;
		if(flag == true){
			message = "All the Exam data was proccessed into the text-based data files.\n";
			GeneralDialog general = new GeneralDialog(Mediator_Admin.getApplicationMain());
			general.showDialog(message,"Processing Exam(s) complete!");
		}//end if
	}//end processExamsForSuite
	
	/**
	 * Processes all text-based data for a single exam.
	 * @param suiteAbbreviation						The suite abbreviation used, for example, in the MS Access
	 * 												version of TT.  This abbreviation is what is used to key
	 * 												all HashMaps for Suite data.
	 * @param examNumber						The number of the exam as displayed to the user.
	 */
	public void processSingleExam(String suiteAbbreviation, int examNumber){
		returnValue = true;
		SuiteVO suiteVO = suiteVOs.get(suiteAbbreviation);
		if(suiteVO != null){
			// Only this exam is loaded into the suite's exam map.
			totalTesterDataFacade.loadExam(suiteVO, examNumber);			
			HashMap<Integer, ExamJavaBean_Abstract_v6> examJavaBeans = suiteVO.getExamJavaBeans();
			ExamJavaBean_Abstract_v6 examJavaBean = examJavaBeans.get(examNumber);
			String examName = examJavaBean.getExamName();
			// A one-entry map, so the review methods touch only this exam and not others already
			// loaded for the suite.
			HashMap<Integer, ExamJavaBean_Abstract_v6> thisExamJavaBean = new HashMap<>();
			thisExamJavaBean.put(examNumber, examJavaBean);
			reviewObjectivesForEachQuestion(thisExamJavaBean, suiteAbbreviation);
			if(suiteVO.getSuiteJavaBean().isReferencesAvailable()){
				reviewReferencesForEachQuestion(thisExamJavaBean, suiteAbbreviation);
			}			
			returnValue = totalTesterDataFacade.saveExam(suiteVO, examNumber);
			String message = "";
			if(!returnValue){
				message = "There was a problem saving the data for Exam " + examName + "\n" +
					"or you chose not to overwrite an already existing serialized data file.";
				GeneralDialog general = new GeneralDialog(Mediator_Admin.getApplicationMain());
				general.showDialog(message,"Problem saving Exam data.");
			} else {
				message = "Exam " + examName + " was proccessed into a text-based data file.\n";
				GeneralDialog general = new GeneralDialog(Mediator_Admin.getApplicationMain());
				general.showDialog(message,"Processing Exam complete!");				
			}				
		}//end if
	}//end processSingleExam
	
	/**
	 * Returns Access Database Source Name
	 * @return String 			Access Database Source Name
	 */
	public static String getAccessDatabaseName(){
		return dbDSN;
	}//end getAccessDatabaseName
	
	/** Setter for new database; choosing it on the Process path ends any earlier conversion */
	public void setNewDB(String newDB){
		// Example: "tt3" gives "jdbc:odbc:tt3", the same as the default value.
		dbDSN = "jdbc:odbc:" + newDB;
		isDataConversion = false;
	}//end setNewDB
	
	/**
	 * Returns Access old Database Source Name
	 * @return String 			Access old Database Source Name
	 */
	public static String getAccessOldDatabaseName(){
		return dbDSN_old;
	}//end getAccessOldDatabaseName
	
	/**
	 * Returns true if the program is running to convert data from
	 * the old database to the new database
	 * @return boolean			True if converting data
	 */
	public static boolean isDataConversion(){
		return isDataConversion;
	}//end isDataConversion
	
	/**
	 * Loads the Objectives ("master list") for each Suite
	 * into the HashMap Objectives per suite.
	 * @param suiteVOs						HashMap containing SuiteVO objects
	 * 										with keys of type String, values of type SuiteVO.
	 */
	public static void setObjectiveObjectsPerSuite(HashMap<String, SuiteVO> suiteVOs){
		// Replaced on every call, so suites absent from suiteVOs no longer appear. Keyed by suite
		// name; getObjectiveObjectsPerSuite must be given the name, not the abbreviation.
		objectiveObjectsPerSuite = new HashMap<>();	
		String suiteAbbrev = "";
		SuiteVO suiteVO;
		HashMap<Integer, ObjectiveJavaBean_Abstract_v3> objectiveObjects;
		for(Object object : suiteVOs.keySet()){
			suiteAbbrev = (String) object;
			suiteVO = suiteVOs.get(suiteAbbrev);
			SuiteJavaBean_Abstract_v3 suiteJavaBean = suiteVO.getSuiteJavaBean();
			
			MediatorForDialogs.printMessageToDebuggingWindow("Loading master Objective HashMap - " + 
					suiteJavaBean.getSuiteName());
			
			objectiveObjects = suiteJavaBean.getObjectiveObjects();
			objectiveObjectsPerSuite.put(suiteJavaBean.getSuiteName(), objectiveObjects);
		}//end for		
	}//end setObjectiveObjectsPerSuite
	
	/** Getter for Objective objects per Suite */
	public static HashMap<Integer, ObjectiveJavaBean_Abstract_v3> getObjectiveObjectsPerSuite(
			String suiteName){
		// Null for an unknown suite name; throws a NullPointerException if called before
		// setObjectiveObjectsPerSuite.
		return objectiveObjectsPerSuite.get(suiteName);
	}//end getObjectiveObjectsPerSuite
	
	/**
	 * Loads the References ("master list") for each Suite
	 * into the HashMap References per suite.
	 * @param suiteVOs						HashMap containing SuiteVO objects
	 * 										with keys of type String, values of type SuiteVO.
	 */
	public static void setReferenceObjectsPerSuite( HashMap<String, SuiteVO> suiteVOs) {	
		// Same keying by suite name and same replacement on each call as
		// setObjectiveObjectsPerSuite.
		referenceObjectsPerSuite = new HashMap<>(); 
		String suiteAbbrev;
		SuiteVO suiteVO;
		for( String keyIter : suiteVOs.keySet() ) {
			suiteAbbrev = keyIter;
			suiteVO = suiteVOs.get(suiteAbbrev);
			SuiteJavaBean_Abstract_v3 suiteJavaBean = suiteVO.getSuiteJavaBean();
			HashMap<Integer, ReferenceJavaBean_Abstract_v3> referenceObjects = 
				suiteJavaBean.getReferenceObjects();
			referenceObjectsPerSuite.put(suiteJavaBean.getSuiteName(), referenceObjects);
		}//end for		
	}//end setReferenceObjectsPerSuite
	
	/** Getter for Reference objects per Suite */
	public static HashMap<Integer, ReferenceJavaBean_Abstract_v3> getReferenceObjectsPerSuite(
			String suiteName){
		// Null for an unknown suite name; throws a NullPointerException if called before
		// setReferenceObjectsPerSuite.
		return referenceObjectsPerSuite.get(suiteName);
	}//end getReferenceObjectsPerSuite
	
	/**
	 * Converts all Suite and Exam data from the old database to the new database.
	 * @param oldDB				Data source name of the old database
	 * @param newDB				Data source name of the new database
	 */
	public void convertData(String oldDB, String newDB){
		// Both data source names and the conversion flag are set before the facade is built and
		// the suites are loaded.
		dbDSN_old = "jdbc:odbc:" + oldDB;
		dbDSN = "jdbc:odbc:" + newDB;
		isDataConversion = true;		
		
		totalTesterDataFacade = new TotalTesterDataFacade();
        
		suiteVOs = totalTesterDataFacade.loadAllSuiteData();
		// When no suite data is loaded, nothing is saved and the main window is not shown again.
		if(suiteVOs == null){
			return;
		}
		// Always true here, since the flag was set above; the master lists are built before any
		// exam is loaded.
		if(isDataConversion()){
			setObjectiveObjectsPerSuite(suiteVOs);
			setReferenceObjectsPerSuite(suiteVOs);
		}
		loadAllExams();
		
		// Stays true only if no suite or exam save reports false; each failing group shows a
		// single dialog of its own.
		boolean flag = true;
		returnObjectArray = totalTesterDataFacade.saveAllSuiteData(suiteVOs);		
		for (Object element : returnObjectArray){
			if((Boolean) element == true){
				// do nothing - all is OK so far
			} else {
				flag = false;
				String message = "There was a problem saving the data for one or more Suites.";
				GeneralDialog general = new GeneralDialog(Mediator_Admin.getApplicationMain());
				general.showDialog(message,"Problem saving Suite data.");
				break;
			}//end if			
		}//end for		

		returnObjectArray = saveAllExams();	
		for (Object element : returnObjectArray){
			if((Boolean) element == true){
				// do nothing - all is OK so far
			} else {
				flag = false;
				String message = "There was a problem saving the data for one or more Exams.";
				GeneralDialog general = new GeneralDialog(Mediator_Admin.getApplicationMain());
				general.showDialog(message,"Problem saving Exam data.");
				break;
			}//end if			
		}//end for
		
		String message;
		if(flag == true){
			message = "All the Suite and Exam data was converted to the new database.\n" +
							"Please review the new database for data integrity.";
			GeneralDialog general = new GeneralDialog(Mediator_Admin.getApplicationMain());
			general.showDialog(message,"Conversion complete!");
		}
		// The main window returns whether or not the saves succeeded.
		mediator_Admin.showMainWindow();
	}//end convertData	
	
	/**
	 * Creates a single data file containing properties of Total Tester (such as GUI attributes,
	 * Answer Explanations to be used, directory name, etc.)
	 */
	public void processTT(){
		// Clears the conversion flag so later suite loads do not rebuild the master lists.
		isDataConversion = false;
		TotalTesterJavaBean_Abstract_v3 totalTesterJavaBean = 
						(TotalTesterJavaBean_tt3) totalTesterDataFacade.loadTotalTesterData();
		returnValue = totalTesterDataFacade.saveTotalTesterData(totalTesterJavaBean);
		String message = "";
		if(!returnValue){
			message = "There was a problem saving the general Total Tester data\n" +
							"or you chose not to overwrite an already existing properties file.";
			GeneralDialog general = new GeneralDialog(Mediator_Admin.getApplicationMain());
			general.showDialog(message,"Problem saving Total Tester data.");
			mediator_Admin.showMainWindow();
		} else {
			message = "All the Total Tester data was processed.\n";
			GeneralDialog general = new GeneralDialog(Mediator_Admin.getApplicationMain());
			general.showDialog(message,"Processing complete!");
			mediator_Admin.showMainWindow();
		}//end if
	}//end processTT
	
	/**
	 * Processes the selected Suite(s) and possibly the selected Exam(s) for each Suite
	 * @param dataList					JList of the selected suite(s)
	 * @param checkBox					JCheckBox - if selected indicates that all Exams
	 * 									for all selected Suites should be proccessed
	 */
	public void processSuite(JList<String> dataList, JCheckBox checkBox){
		isDataConversion = false;
		String suiteName = "";
		String abbreviation = "";
		String fileList = "";
		// Reset on each call, so a graphic is listed once across all suites and exams selected in
		// this call.
		graphicNumbers = new Vector<Integer>();
		if(dataList.getSelectedValuesList().size()>0){					
			List selections = (List) dataList.getSelectedValuesList();							
			for(Object object : selections){
				suiteName = (String) object;
				// A suite name with no match gives "" as the abbreviation.
				abbreviation = getAbbreviationFromSuiteName(suiteName);
				saveSuite(abbreviation);
				if(checkBox.isSelected()){
					processExamsForSuite(abbreviation);
					// fileList accumulates across the selected suites; graphics are listed only
					// when the check box asks for exams to be processed.
					fileList = prepareGraphicFileList(fileList,
							suiteVOs.get(abbreviation).getExamJavaBeans(),
							abbreviation);
				}//end if
			}//end for			
		}//end if
		// An empty list means no question needs a graphic, so the graphic file window is skipped.
		if(fileList.equals("")){
			mediator_Admin.showMainWindow();
		} else {
			mediator_Admin.showGraphicFileWindow(fileList);
		}//end if
	}//end processSuite
		

	
	/**
	 * Processes the selected Exam(s) for a selected Suite.
	 * @param dataList				JList
	 * @param suiteAbbreviation				String representing the current suite to be proccessed.
	 */
	public void processExam(JList<String> dataList, String suiteAbbreviation){
		String examName = "";
		int examNumber;
		String fileList = "";
		graphicNumbers = new Vector<Integer>();
		HashMap examJavaBeansForList = new HashMap();
		isDataConversion = false;
		HashMap examJavaBeans =	suiteVOs.get(suiteAbbreviation).getExamJavaBeans();
		if(dataList.getSelectedValuesList().size()>0){					
			List selections = (List) dataList.getSelectedValuesList();					
			for(Object object : selections){
				examName = (String) object;
				examNumber = getNumberFromExamName(examName);
				processSingleExam(suiteAbbreviation, examNumber);			
				// Collected so the graphic list is built once for all selected exams, after each
				// has been processed.
				examJavaBeansForList.put(examNumber, 
							examJavaBeans.get(examNumber));
			}//end for			
		}//end if
		if(examJavaBeansForList.size() > 0){
			fileList = prepareGraphicFileList(fileList, examJavaBeansForList, suiteAbbreviation);
		}//end if
		
		if(fileList.equals("")){
			mediator_Admin.showMainWindow();
		} else {
			mediator_Admin.showGraphicFileWindow(fileList);
		}//end if			
	}//end processExam
	
	/**
	 * Verifies that a connection can be made to the Access Database with the given data source name.
	 */
	public boolean verifyConnection(String db){
		totalTesterDataFacade = new TotalTesterDataFacade();
		return totalTesterDataFacade.verifyConnection("jdbc:odbc:" + db);		
	}//end verifyConnection
	
	/** Getter for all the loaded suiteVOs. */
	public HashMap<String, SuiteVO> getSuiteVOs() {
		return suiteVOs;
	}//end getSuiteVOs
	

	// ***************************************************************************************
	// ***************************************************************************************
	// ***************************************************************************************
	// ***************************************************************************************
	// ***************************************************************************************
	// *******************Helper Methods******************************************************
	// ***************************************************************************************
	// ***************************************************************************************
	// ***************************************************************************************
	// ***************************************************************************************
	// ***************************************************************************************
	
	

	/**
	 * Searches through the SuiteVO objects to find the abbreviation (key) associated
	 * with the suite name.
	 * @param suiteName					The full name of the suite
	 * @return abbreviation				Abbreviation associated with full name of the suite.
	 */
	public String getAbbreviationFromSuiteName(String suiteName){
		SuiteVO suiteVO;
		String suiteAbbreviation = "";

		// Keys are sorted, so if two suites share a name the alphabetically first abbreviation is
		// returned.
		SortedSet sortedSet = new TreeSet(suiteVOs.keySet());
		Iterator keyIter = sortedSet.iterator();
		while(keyIter.hasNext()){
			suiteAbbreviation = (String) keyIter.next();
			suiteVO = suiteVOs.get(suiteAbbreviation);
			String suiteNameToCheck = suiteVO.getSuiteJavaBean().getSuiteName(); 
			if(suiteNameToCheck.equals(suiteName)){
				break;
			} else {
				// Cleared on each miss so that "" is returned when no suite matches, rather than
				// the last key checked.
				suiteAbbreviation = "";
			}//end if
		}//end while
		return suiteAbbreviation;
	}//end getAbbreviationFromSuiteName
	
	/**
	 * Method that gets the number of the exam from the exam name.
	 * @param examName							String exam name
	 * @return int							exam number
	 */
	private int getNumberFromExamName(String examName){
		int examNumber;
		// "Adaptive" maps to exam number 0.
		if(examName.equals("Adaptive")){
			examNumber = 0;
		} else {
			// Reads the characters at positions 5 and 6; the name must have at least 7 characters
			// and a digit at position 5. Example: "Exam 3, ..." gives "3," and exam 3; "Exam 12,
			// ..." gives "12" and exam 12.
			String selection = examName.substring(5, 7);
			Character comma = selection.charAt(1);
			if(comma.compareTo(Character.valueOf(',')) == 0){
				examNumber = Integer.parseInt(String.valueOf(selection.charAt(0)));
			} else {
				examNumber = Integer.parseInt(selection);
			}//end if
		}//end if
		return examNumber;
	}//end getNumberFromExamName
	
	/**
	 * Returns a formatted string listing the description of all graphics/files
	 * that need to be created.  This String is used to populate the OutputFrame JTextPane.
	 * 
	 * For example,
	 * 	Suite: (suite name)
	 * 
		Total Tester/data/(suite abbreviation)/images/
     		 Question #12
             Text: (question text)
             FileName: (suite abbreviation)_q12.jpg
	 * @param fileList					String containing graphic file list.
	 * @param examJavaBeans						HashMap containing ExamJavaBean_Abstract_v6 objects with keys of type Integer,
	 * 									value of type ExamJavaBean_Abstract_v6
	 * @param suiteAbbreviation							String representing the abbreviation of the suite that was
	 * 									most recently proccessed.
	 */
private String prepareGraphicFileList(String fileList, 
		HashMap examJavaBeans,
		String suiteAbbreviation ){	
		SuiteVO suiteVO = suiteVOs.get(suiteAbbreviation);
		String suiteName = suiteVO.getSuiteJavaBean().getSuiteName(); 
		boolean flag = false;		
		boolean localFlag = false;		
		String localText = "";
		// A non-empty incoming list means an earlier suite was listed, so a blank-line separator
		// goes before this one.
		if(!fileList.equals("")){
			flag = true;
		}//end if
		Integer examNumberInteger;
		Integer questionNumberInteger;
		// Exams and questions are walked in ascending number order, so the listing order is
		// stable.
		SortedSet sortedSet = new TreeSet(examJavaBeans.keySet());		
		Iterator examIter = sortedSet.iterator();
		while(examIter.hasNext()){
			examNumberInteger = (Integer) examIter.next();
			ExamJavaBean_Abstract_v6 examJavaBean = (ExamJavaBean_Abstract_v6) examJavaBeans.get(examNumberInteger);
			HashMap questionBeans = examJavaBean.getQuestionBeans();
			SortedSet sortedSetQB = new TreeSet( questionBeans.keySet() ); 
			Iterator questionIter = sortedSetQB.iterator();
			while(questionIter.hasNext()){
				questionNumberInteger = (Integer) questionIter.next();
				QuestionJavaBean_Abstract_v3 questionJavaBean = 
					(QuestionJavaBean_Abstract_v3) questionBeans.get(questionNumberInteger);
				int questionNumber = questionNumberInteger.intValue();
				String questionText = questionJavaBean.getQuestionText();
				// Example: a 100-character text becomes its first 79 characters plus "...", 82 in
				// all; shorter texts are kept whole.
				if(questionText.length()< 79){
					questionText = questionText.substring(0, questionText.length() );
				} else {
					questionText = questionText.substring(0, 79) + "...";
				}//end if
				// graphicNumbers is shared by every suite and exam in the current call and holds
				// question numbers only, so a number already listed is not listed again.
				if((graphicNumbers.contains(questionNumberInteger)) ) {
					// already listed
				} else {
					// Either flag qualifies; the non-short-circuit | evaluates both getters.
					if( ( (questionJavaBean.isHasReferenceGraphic()) |
							  (questionJavaBean.isHasGraphicForChoices()) ) ) {
					localFlag = true;
					localText = localText + "     Question #" + questionNumber + "\n";
					localText = localText + "          Text: " + questionText + "\n";
					// Example: suite "abc" and question 12 give "abc_q12.jpg".
					localText =	localText + "          FileName: " +
					suiteAbbreviation + "_q" + questionNumber + ".jpg"	+ "\n";
					graphicNumbers.add(questionNumberInteger);
					}//end if
				}//end if				
			}//end while			
		}//end while

		// A suite with no newly listed graphic questions adds nothing, not even its header.
		if(localFlag) {
			if(flag) {
				fileList = fileList + "\n\n";
			}
			fileList = fileList + "Suite: " + suiteName + "\n\n";
			fileList = fileList + "Total Tester/data/" + suiteAbbreviation + "/images/" + "\n";		
			fileList = fileList + localText;	
		}
		return fileList;
	}//end prepareGraphicFileList

/**
 * Reviews the Objectives for each question to determine that
 * the Objective number associated with a question is valid.
 * If the Objective number associated with a question is not
 * defined for the current Suite, an alternative Objective
 * is assigned to that question - the first Objective in the list
 * of Objectives for the current Suite.
 * @param examJavaBeans                               HashMap containing ExamJavaBean_Abstract_v6 objects
 * 									with keys of type Integer, value of type ExamJavaBean_Abstract_v6
 * @param suiteAbbreviation				               String representing the abbreviation of the suite that was
 * 									most recently proccessed.
 */
public void reviewObjectivesForEachQuestion( HashMap<Integer, ExamJavaBean_Abstract_v6> examJavaBeans,
		String suiteAbbreviation ){	
	SuiteVO suiteVO = suiteVOs.get(suiteAbbreviation);
	SuiteJavaBean_Abstract_v3 suiteJavaBean =
		suiteVO.getSuiteJavaBean();
	String suiteName = suiteJavaBean.getSuiteName();
	HashMap<Integer, ObjectiveJavaBean_Abstract_v3> objectiveObjects =
		suiteJavaBean.getObjectiveObjects();
	// Sorted, so the fallback is the lowest Objective ID. The suite must have at least one
	// Objective, or next() throws NoSuchElementException.
	SortedSet sortedSetObjectives = new TreeSet( objectiveObjects.keySet() );
	Iterator keyIterObjectives = sortedSetObjectives.iterator();
	Integer firstObjectiveID = (Integer) keyIterObjectives.next();
	String firstObjectiveText = 
			objectiveObjects.get(firstObjectiveID).getObjectiveText();
		
	Integer examNumberInteger;
	Integer questionNumberInteger;
	SortedSet sortedSet = new TreeSet( examJavaBeans.keySet() );		
	Iterator examIter = sortedSet.iterator();
	while( examIter.hasNext() ){
		examNumberInteger = (Integer) examIter.next();
		ExamJavaBean_Abstract_v6 examJavaBean = 
			examJavaBeans.get(examNumberInteger);
		int examNumber = examNumberInteger.intValue();
		HashMap questionBeans = examJavaBean.getQuestionBeans();
		SortedSet sortedSetQB = new TreeSet( questionBeans.keySet() ); 
		Iterator questionIter = sortedSetQB.iterator();
		while(questionIter.hasNext()){
			questionNumberInteger = (Integer) questionIter.next();
			QuestionJavaBean_Abstract_v3 questionJavaBean = 
				(QuestionJavaBean_Abstract_v3) questionBeans.get(questionNumberInteger);
			int questionNumber = questionNumberInteger.intValue();

			int objectiveID = questionJavaBean.getObjectiveID();
			ObjectiveJavaBean_Abstract_v3 objectiveObject =
				objectiveObjects.get(objectiveID);
			
			// Each invalid ID gets its own dialog and is replaced in the bean, so the change is
			// kept when the exam is saved.
			if(objectiveObject==null){
				String message = "The ObjectiveID associated with Question #" + questionNumber +
				"\n" + "for Exam #" + examNumber + " of suite " + suiteName + " is invalid.\n" + 
				"The ObjectiveID associated with this question must belong to an Objective\n" +
				"which itself is associated with suite " + suiteName + " in the Objectives\n" +
				"table of the TT3.0 MS Access database.\n" +
				"An alternative Objective - " + firstObjectiveText + " - \n" +
				"will be assigned to this question instead.";
				GeneralDialog general = new GeneralDialog(Mediator_Admin.getApplicationMain());
				general.showDialog(message,"Objective ID Invalid");
				questionJavaBean.setObjectiveID(firstObjectiveID.intValue());
			}//end if	
		}//end while			
	}//end while
}//end reviewObjectivesForEachQuestion
	
	
/**
 * Reviews the References for each question to determine that
 * the Reference number associated with a question is valid.
 * If the Reference number associated with a question is not
 * defined for the current Suite, an alternative Reference
 * is assigned to that question - the first Reference in the list
 * of References for the current Suite.
 * @param examJavaBeans                HashMap containing ExamJavaBean_Abstract_v6 objects
 * 									with keys of type Integer, value of type ExamJavaBean_Abstract_v6
 * @param suiteAbbreviation						String representing the abbreviation of the suite that was
 * 									most recently proccessed.
 */
public void reviewReferencesForEachQuestion( HashMap<Integer, ExamJavaBean_Abstract_v6> examJavaBeans,
		String suiteAbbreviation  ){ 
	SuiteVO suiteVO = suiteVOs.get(suiteAbbreviation);
	SuiteJavaBean_Abstract_v3 suiteJavaBean = suiteVO.getSuiteJavaBean();
	String suiteName = suiteJavaBean.getSuiteName();
	HashMap<Integer, ReferenceJavaBean_Abstract_v3> referenceObjects =
		suiteJavaBean.getReferenceObjects();		
	// Sorted, so the fallback is the lowest Reference ID. The suite must have at least one
	// Reference, or next() throws NoSuchElementException.
	SortedSet sortedSetReferences = new TreeSet(referenceObjects.keySet());
	Iterator keyIterReferences = sortedSetReferences.iterator();
	Integer firstReferenceID = (Integer) keyIterReferences.next();
	String firstReferenceText = 
			referenceObjects.get(firstReferenceID).getReferenceText();
	Integer examNumberInteger;
	Integer questionNumberInteger;
	SortedSet sortedSet = new TreeSet( examJavaBeans.keySet() );
	Iterator examIter = sortedSet.iterator();
	while( examIter.hasNext() ) {
		examNumberInteger = (Integer) examIter.next();
		ExamJavaBean_Abstract_v6 examJavaBean = 
			examJavaBeans.get(examNumberInteger);
		int examNumber = examNumberInteger.intValue();
		HashMap questionBeans = examJavaBean.getQuestionBeans();
		SortedSet sortedSetQB = new TreeSet( questionBeans.keySet() );
		Iterator questionIter = sortedSetQB.iterator();

		while(questionIter.hasNext()){
			questionNumberInteger = (Integer) questionIter.next();
			QuestionJavaBean_Abstract_v3 questionJavaBean = 
				(QuestionJavaBean_Abstract_v3) questionBeans.get(questionNumberInteger);
			int questionNumber = questionNumberInteger.intValue();

			int referenceID = questionJavaBean.getReferenceID();
			ReferenceJavaBean_Abstract_v3 referenceObject =
				referenceObjects.get(referenceID);
			
			// Each invalid ID gets its own dialog and is replaced in the bean, so the change is
			// kept when the exam is saved.
			if(referenceObject == null){
				String message = "The ReferenceID associated with Question #" + questionNumber +
				"\n" + "for Exam #" + examNumber + " of suite " + suiteName + " is invalid.\n" + 
				"The ReferenceID associated with this question must belong to a Reference\n" +
				"which itself is associated with suite " + suiteName + " in the References\n" +
				"table of the TT3.0 MS Access database.\n" +
				"An alternative Reference - " + firstReferenceText + " - \n" +
				"will be assigned to this question instead.";
				GeneralDialog general = new GeneralDialog(Mediator_Admin.getApplicationMain());
				general.showDialog(message,"Reference ID Invalid");
				
				questionJavaBean.setReferenceID(firstReferenceID.intValue());
			}//end if

		}//end while			
	}//end while							
}//end reviewReferencesForEachQuestion
}//end AdminSession
