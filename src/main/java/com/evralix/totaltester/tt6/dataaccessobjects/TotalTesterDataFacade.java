package com.evralix.totaltester.tt6.dataaccessobjects;

import com.evralix.totaltester.tt.datajavabeans.ExamJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.ExamJavaBean_Abstract_v6;
import com.evralix.totaltester.tt.datajavabeans.ExamJavaBean_tt6;
import com.evralix.totaltester.tt.datajavabeans.SuiteJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.SuiteVO;
import com.evralix.totaltester.tt.datajavabeans.TotalTesterJavaBean_Abstract_v3;
import com.evralix.totaltester.tt6.admintoolgui.AdminSession;
import com.evralix.totaltester.tt6.admintoolgui.Mediator_Admin;
import com.evralix.totaltester.tt6.totaltestergui.GeneralDialog;
import com.evralix.totaltester.tt6.totaltestergui.Mediator_Main;
import com.evralix.totaltester.tt6.utilities.Constants;
import com.evralix.totaltester.tt6.utilities.MediatorForDialogs;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

/**
 * The purpose of this class is to provide the methods used by a Facade design
 * pattern for the client to load and save the TotalTester, Suite and Exam data.
 */
public class TotalTesterDataFacade implements Constants {


    /**
     * method to create TotalTesterJavaBean. This method instantiates a
     * TotalTesterDataService object, and calls the loadData() method to
     * create the TotalTesterJavaBean.
     */
    public TotalTesterJavaBean_Abstract_v3 loadTotalTesterData() {
        TotalTesterDataService service = new TotalTesterDataService();
        return service.loadData();
    }


    /**
     * verify the connection to the given database.
     */
    public boolean verifyConnection (String connectionString) {
        return DAOUtility.verifyConnection(connectionString);
    }


    /**
     * method to save the current TotalTesterJavaBean. This method
     * creates a TotalTesterDataService object and calls the saveData()
     * method in that class.
     */
    public boolean saveTotalTesterData (TotalTesterJavaBean_Abstract_v3 totalTesterJavaBean) {
        MediatorForDialogs.printMessageToDebuggingWindow("Facade - save tt3");
        TotalTesterDataService service =
            new TotalTesterDataService();

        return service.saveData(totalTesterJavaBean);
    }


    /**
     * the loadAllSuiteData() creates a HashMap of every available
     * SuiteJavaBean. This method loads only the Suite attributes, the
     * Exams are loaded later.
     * 
     * Returns a HashMap containing Suite abbreviation as the key, and a 
     * SuiteVO for that Suite as the value, or null if no Suite
     * abbreviations are found.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })

    public HashMap<String, SuiteVO> loadAllSuiteData() {
        HashMap<String, SuiteVO> suiteVOHashMap = new HashMap<String, SuiteVO>();

        
        // first, find all Suite directories available
        // then, loop through all Suite directories
        // creating the list of SuiteAbbreviations and
        // getting Suite attribute data the SuiteVOs
        
        HashMap<String, SuiteJavaBean_Abstract_v3> suiteJavaBeans = new HashMap<String, SuiteJavaBean_Abstract_v3>();        
        
        // get Suite abbreviations and build list of all SuiteJavaBeans
        SuiteDataService suiteDataService = new SuiteDataService();
        Vector<String> suiteAbbreviations = suiteDataService.findAllSuiteAbbreviations();   
        
        // An empty abbreviation list returns null rather than an empty map, so callers must handle
        // null. The quit dialog further down is reached only when abbreviations exist but none
        // produce a Suite with Exams.
        if (suiteAbbreviations.isEmpty()) {
        	return null;
        	
        }   

        Iterator<String> suiteIter = suiteAbbreviations.iterator();
        
        while (suiteIter.hasNext()) {        	
        	String suiteAbbreviation = suiteIter.next();
        	
        	// A Suite whose data fails to load is left out of suiteJavaBeans, so every bean read
        	// in the second loop is non-null.
        	SuiteJavaBean_Abstract_v3 suiteJavaBean = new SuiteDataService().loadData(suiteAbbreviation);  
        	if (suiteJavaBean == null) {
        		continue;
        	}
            
            suiteJavaBeans.put(suiteAbbreviation, suiteJavaBean);
        }
            
        // for each loaded SuiteJavaBean, find all ExamJavaBean numbers per Suite
        Set keys = suiteJavaBeans.keySet();
        Iterator keyIter = keys.iterator();       	
        
        while (keyIter.hasNext()) {
            // for each suite abbreviation, get its SuiteJavaBean
            String thisSuiteAbbrev = (String) keyIter.next();
            SuiteJavaBean_Abstract_v3 bean = suiteJavaBeans.get(thisSuiteAbbrev);
            String suiteName = bean.getSuiteName();

            // The elements must be Integers, because createSuiteVO casts each one.
            Vector examNumbers = findAllExamNumbersPerSuite(thisSuiteAbbrev);

            // A Suite with no Exam numbers gets a dialog and is dropped from the result, while the
            // session continues with the remaining Suites.
            if (examNumbers.size() > 0) {
                // create a SuiteVO for this SuiteJavaBean and its ExamJavaBeans
                SuiteVO thisSuiteVO = createSuiteVO(bean, examNumbers);
                suiteVOHashMap.put(thisSuiteAbbrev, thisSuiteVO);
                
                MediatorForDialogs.printMessageToDebuggingWindow("Facade - creating new SuiteVO: " + thisSuiteAbbrev);
            } else {
                String message = "Sorry, the Total Tester application cannot find\n" + "any Exam data files for Suite "
                    + suiteName + ".";

                message += "\nThis Suite will not be included in this application session.";
                message += "\nPlease reinstall the Total Tester application or the Suite package if the";
                message += "\nSuite was obtained separately from the main Total Tester application.";

                // Alert
                MediatorForDialogs.showDialogWindow(message, "Cannot find Exam Files!");
            }
        }
        
        // if no Exams found for any loops, put out message and quit
        if (suiteVOHashMap.isEmpty()) {
            String message = "Sorry, the Total Tester application cannot find any Exams for any Suite data directories.";
            message += "\nPlease reinstall the Total Tester application.";
            message += "\n\nThe application will now quit.";
            // Alert
            MediatorForDialogs.showDialogWindow(message, "Data Directory Not Found!");
            // Reached when abbreviations were found but every Suite either failed to load or had
            // no Exam numbers.
            Mediator_Main.terminate();
        }
        
        return suiteVOHashMap;
    }


    /**
     * create a new SuiteVO from a SuiteJavaBean and Vector of Exam
     * numbers. Each Exam number gets an empty (null) ExamJavaBean slot.
     */
     private SuiteVO createSuiteVO(SuiteJavaBean_Abstract_v3 bean, Vector examNumbers) {
        SuiteVO thisSuiteVO = new SuiteVO();

        thisSuiteVO.setSuiteJavaBean(bean);

        Iterator examNumberIter = examNumbers.iterator();

        while (examNumberIter.hasNext()) {
            Integer examNumber = (Integer) examNumberIter.next();
            // Each Exam number becomes a key with a null value. loadAllExams later reads these
            // keys to decide which Exams to load, so the keys matter and the values do not.
            // Numbers 0, 1, 2 give three null slots.
            thisSuiteVO.setExamJavaBeans(examNumber, null);
            MediatorForDialogs.printMessageToDebuggingWindow("Facade - creating SuiteVO and ExamJB holder: "
                + bean.getSuiteAbbreviation() + " " + examNumber);
        }
                  
        MediatorForDialogs.printMessageToDebuggingWindow("Facade - set ExamJB with null slots - Size: " + thisSuiteVO.getExamJavaBeans().size());

        return thisSuiteVO;
    }
     

    /**
     * Method to find all Exam numbers for specified Suite
     * designated by parameter. Returns a Vector of
     * Exam numbers.
     */
    public Vector findAllExamNumbersPerSuite(String suiteAbbreviation) {
        // Returns a raw Vector whose elements are later cast to Integer by createSuiteVO.
        return new SuiteDataService().findAllExamNumbersPerSuite(suiteAbbreviation);
    }


    /**
     * method to save all Suite data. This method
     * takes a HashMap of SuiteVOs and saves the
     * SuiteJavaBean of each SuiteVO.
     * Suite attribute data is only saved, ExamJavaBeans
     * are saved separately.
     * 
     * This method returns an array of Booleans containing 
     * the results of every save of a SuiteJavaBean.
     */
    public Object[] saveAllSuiteData(HashMap<String, SuiteVO> suiteVOs) {
    	Vector<Boolean> returnVector = new Vector<Boolean>();
    	
        MediatorForDialogs.createDataProcessingWindow(1);
        MediatorForDialogs.dataProcessingWindow_setWindowTitle("Saving Suites");
        // The bar maximum equals the Suite count, and each save steps the bar once, so it is full
        // after the loop.
        MediatorForDialogs.dataProcessingWindow_setBar1Max(suiteVOs.size());
        
        MediatorForDialogs.printMessageToDebuggingWindow("Facade - save suites");               

        for (String thisSuiteAbbrev : suiteVOs.keySet()) {
            MediatorForDialogs.dataProcessingWindow_setLabel1Name(thisSuiteAbbrev);

            SuiteVO suiteVO = suiteVOs.get(thisSuiteAbbrev);
            SuiteJavaBean_Abstract_v3 suiteJavaBean = suiteVO.getSuiteJavaBean();
            String suiteName = suiteJavaBean.getSuiteName();

            // Results follow the HashMap's key iteration order, which has no fixed order.
            // Positions in the returned array therefore do not map to particular Suite
            // abbreviations.
            returnVector.add(new SuiteDataService().saveData(suiteJavaBean));
            MediatorForDialogs.dataProcessingWindow_stepBar1Counter();

            // application type 3 is the admin tool
            if (Mediator_Main.getApplicationType() == 3 && 
            	AdminSession.isDataConversion())
            {
                // The conversion dialog is shown after each Suite save, whatever the save result
                // was.
                String message = "The Suite data for Suite " + suiteName + " has been converted.";
                GeneralDialog general = new GeneralDialog(Mediator_Admin.getApplicationMain());
                general.showDialog(message, "Suite data converted.");
            }
        }

        MediatorForDialogs.terminateDataProcessingWindow();

        // An empty map still creates and closes the progress window and returns an empty array.
        return returnVector.toArray();
    }
  

    /**
     * Method to save the data for a SuiteJavaBean that is in the
     * current SuiteVO.
     * 
     * Returns a boolean containing the result of the save
     * of the current SuiteJavaBean.
     */
    public boolean saveSuiteData(SuiteVO suiteVO) {
        SuiteJavaBean_Abstract_v3 suiteJavaBean = suiteVO.getSuiteJavaBean();
        boolean result = false;
        
    	MediatorForDialogs.printMessageToDebuggingWindow("Facade - save suite");            	
        MediatorForDialogs.createDataProcessingWindow(1);
        MediatorForDialogs.dataProcessingWindow_setWindowTitle("Saving Suites");
        // Only one Suite is saved, so the bar has a single step.
        MediatorForDialogs.dataProcessingWindow_setBar1Max(1);
        MediatorForDialogs.dataProcessingWindow_setLabel1Name(suiteJavaBean.getSuiteAbbreviation());
        
        result = new SuiteDataService().saveData(suiteJavaBean);
        MediatorForDialogs.dataProcessingWindow_stepBar1Counter();
        

        MediatorForDialogs.terminateDataProcessingWindow();
        
        return result;
    }


    /**
     * Method to load ExamJavaBeans for a Suite data
     * file. This method loads every Exam for the
     * specified Suite.
     */
    public void loadAllExams(SuiteVO suiteVO) {
        String suiteAbbreviation = suiteVO.getSuiteJavaBean().getSuiteAbbreviation();
        int suiteVersion = suiteVO.getSuiteJavaBean().getVersion();
        HashMap<Integer, ExamJavaBean_Abstract_v6> examJavaBeans = suiteVO.getExamJavaBeans();
        // Loaded beans go into a fresh map that replaces the Suite's map at the end. A number
        // whose load returns null loses its slot instead of keeping a null value; three slots with
        // one failed load end with size 2.
        HashMap<Integer, ExamJavaBean_Abstract_v6> examJavaBeansHolder = new HashMap<Integer, ExamJavaBean_Abstract_v6>();
        int applicationType = Mediator_Main.getApplicationType();
        
        // Keys are copied into a TreeSet so Exams load in ascending number order. For example,
        // slots {2, 0, 1} load as 0, 1, 2.
        SortedSet<Integer> sortedSet = new TreeSet<Integer>(examJavaBeans.keySet());
        
        // The progress window is used only in application type 3. Each window call here, including
        // the terminate at the end, is guarded by the same test, so create and terminate stay
        // paired.
        if (applicationType == 3) {
            MediatorForDialogs.createDataProcessingWindow(3);
            MediatorForDialogs.dataProcessingWindow_setWindowTitle("Loading Exams");
            MediatorForDialogs.dataProcessingWindow_setBar1Max(examJavaBeans.size());
            MediatorForDialogs.dataProcessingWindow_setLabel1Name(suiteAbbreviation);
        }

        // loop through the ExamJavaBean hashMap - load the corresponding ExamJavaBean for
        // that examNumber slot
        for (int examNumber : sortedSet) {
        	Integer examNumberInteger = examNumber;
        	
            if (applicationType == 3) {
                // Exam number 0 is labelled "Adaptive" in the progress window; any other number is
                // shown as digits.
                if (examNumber == 0) {
                    MediatorForDialogs.dataProcessingWindow_setLabel2Name("Adaptive");
                } else {
                    MediatorForDialogs.dataProcessingWindow_setLabel2Name("" + examNumber);
                }
            }

            ExamJavaBean_Abstract_v6 examJavaBean;
            
            // version 3 Suites hold old-format Exams that are converted on load
            if (suiteVersion == 3) {
				ExamJavaBean_Abstract_v3 oldExamBean = new ExamDataService().loadData_v3(
						suiteAbbreviation, examNumber);

				// The v3 bean is wrapped in the current Exam type, so the holder map receives one
				// type whatever the Suite version.
				examJavaBean = new ExamJavaBean_tt6(oldExamBean, 100, 200);

			} else {
				examJavaBean = new ExamDataService().loadData(suiteAbbreviation, examNumber);
			}
            

            if (examJavaBean != null) {
                MediatorForDialogs.printMessageToDebuggingWindow("Facade - adding into SuiteVO Exam #"
                    + examNumber);
                examJavaBeansHolder.put(examNumberInteger, examJavaBean);
            }

            if (applicationType == 3) {
                MediatorForDialogs.dataProcessingWindow_stepBar1Counter();
            }
        }
        
        suiteVO.setExamJavaBeans(examJavaBeansHolder);
        MediatorForDialogs.printMessageToDebuggingWindow("Facade - set ExamJB with loaded slots - Size: " + suiteVO.getExamJavaBeans().size());
        
        if (applicationType == 3) {
            MediatorForDialogs.terminateDataProcessingWindow();
        }
    }


    /**
     * Method to load a specific ExamJavaBean for a Suite data
     * file. This method loads just one specified Exam for
     * the specified Suite.
     */
    public void loadExam(SuiteVO suiteVO, int examNumber) {
        String suiteAbbreviation = suiteVO.getSuiteJavaBean().getSuiteAbbreviation();
        int suiteVersion = suiteVO.getSuiteJavaBean().getVersion();
        HashMap<Integer, ExamJavaBean_Abstract_v6> examJavaBeans = suiteVO.getExamJavaBeans();        
        Integer examNumberInteger = examNumber;
        
        if (Mediator_Main.getApplicationType() == 3) {
            MediatorForDialogs.createDataProcessingWindow(2);
        } else {
            MediatorForDialogs.createDataProcessingWindow(4);
        }

        MediatorForDialogs.dataProcessingWindow_setWindowTitle("Loading Exam");
        MediatorForDialogs.dataProcessingWindow_setLabel1Name(suiteAbbreviation);
        MediatorForDialogs.dataProcessingWindow_setLabel2Name("" + examNumber);

        MediatorForDialogs.printMessageToDebuggingWindow("Facade - load Exam from Suite: " + suiteAbbreviation
            + " Exam #" + examNumber);

        // call the ExamDataService loadData method for this Suite
        // abbreviation and Exam number
        ExamJavaBean_Abstract_v6 examJavaBean;
        
        // Same version switch as in loadAllExams, so a single loaded Exam has the same type as one
        // loaded in bulk.
        if (suiteVersion == 3) {
			ExamJavaBean_Abstract_v3 oldExamBean = new ExamDataService().loadData_v3(
					suiteAbbreviation, examNumber);

			examJavaBean = new ExamJavaBean_tt6(oldExamBean, 100, 200);

		} else {
			examJavaBean = new ExamDataService().loadData(suiteAbbreviation, examNumber);
		}
        
		// The old entry, which may be a null placeholder, is removed first. If the load returns
		// null, the Exam number is dropped from the map rather than left as a null slot.
		examJavaBeans.remove(examNumberInteger);
        if (examJavaBean != null) {
            examJavaBeans.put(examNumberInteger, examJavaBean);
        }
        suiteVO.setExamJavaBeans(examJavaBeans);
        MediatorForDialogs.terminateDataProcessingWindow();
    }


    /**
     * method to save all Exam data for a specified Suite
     * data file. Returns an array of Booleans containing
     * the result of every Exam save.
     */
    public Object[] saveAllExams(SuiteVO suiteVO) {
    	Vector<Boolean> returnVector = new Vector<Boolean>();
        String suiteAbbreviation = suiteVO.getSuiteJavaBean().getSuiteAbbreviation();
        HashMap<Integer, ExamJavaBean_Abstract_v6> examJavaBeans = suiteVO.getExamJavaBeans();
        

        MediatorForDialogs.createDataProcessingWindow(4);
        MediatorForDialogs.dataProcessingWindow_setWindowTitle("Saving Exams");
        MediatorForDialogs.dataProcessingWindow_setBar1Max(examJavaBeans.size());
        MediatorForDialogs.dataProcessingWindow_setLabel1Name(suiteAbbreviation);

        SortedSet<Integer> sortedSet = new TreeSet<Integer>(examJavaBeans.keySet());

        for (int examNumber : sortedSet) {
            // Precondition: every slot must already hold a loaded bean, because getPassGrade() is
            // called on each value, including a null slot left by createSuiteVO.
            ExamJavaBean_Abstract_v6 examJavaBean = examJavaBeans.get(examNumber);

            MediatorForDialogs.printMessageToDebuggingWindow("Facade - save Exams from Suite: "
                + suiteAbbreviation + " Exam #" + examNumber);
            MediatorForDialogs.printMessageToDebuggingWindow("Facade - examJavaBean test: " + "- PassGrade = "
                + examJavaBean.getPassGrade());

            MediatorForDialogs.dataProcessingWindow_setLabel2Name("" + examNumber);

            // call the ExamDataService saveData method for this Suite
            // abbreviation and Exam number
            boolean result = new ExamDataService().saveData(examJavaBean);
            // Results are in ascending Exam-number order, matching sortedSet.
            returnVector.add(result);
            MediatorForDialogs.dataProcessingWindow_stepBar1Counter();
        }

        MediatorForDialogs.terminateDataProcessingWindow();

		return returnVector.toArray();
    }


    /**
     * method to save a specific Exam for the specified Suite
     * data file. Returns the result of the save.
     */
    public boolean saveExam(SuiteVO suiteVO, int examNumber) {
    	
    	String suiteAbbreviation = suiteVO.getSuiteJavaBean().getSuiteAbbreviation();
        HashMap  examJavaBeans = suiteVO.getExamJavaBeans();

        MediatorForDialogs.createDataProcessingWindow(2);
        MediatorForDialogs.dataProcessingWindow_setWindowTitle("Saving Exam");
        MediatorForDialogs.dataProcessingWindow_setLabel1Name(suiteAbbreviation);
        MediatorForDialogs.dataProcessingWindow_setLabel2Name("" + examNumber);
        MediatorForDialogs.dataProcessingWindow_setBar1Max(1);
        
        // A number with no loaded bean yields null here, and that null is what is passed to
        // saveData.
        ExamJavaBean_Abstract_v6 examJavaBean = (ExamJavaBean_Abstract_v6) examJavaBeans.get(examNumber);

        MediatorForDialogs.printMessageToDebuggingWindow("Facade - save Exams from Suite: " + suiteAbbreviation
            + " Exam #" + examNumber);

        // call the ExamDataService saveData method for this Suite
        // abbreviation and Exam number
        boolean result = new ExamDataService().saveData(examJavaBean);
        MediatorForDialogs.dataProcessingWindow_stepBar1Counter();
        
        MediatorForDialogs.terminateDataProcessingWindow();
        
        return result;
    }

}
