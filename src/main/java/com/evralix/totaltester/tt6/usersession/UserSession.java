package com.evralix.totaltester.tt6.usersession;

import VisualNumerics.math.Statistics;

import com.evralix.totaltester.tt.datajavabeans.ExamJavaBean_Abstract_v6;
import com.evralix.totaltester.tt.datajavabeans.SuiteVO;
import com.evralix.totaltester.tt.datajavabeans.TotalTesterJavaBean_Abstract_v3;
import com.evralix.totaltester.tt6.dataaccessobjects.TotalTesterDataFacade;
import com.evralix.totaltester.tt6.totaltestergui.AppletMain;
import com.evralix.totaltester.tt6.totaltestergui.Mediator_Exam;
import com.evralix.totaltester.tt6.totaltestergui.Mediator_Main;
import com.evralix.totaltester.tt6.utilities.Constants;
import com.evralix.totaltester.tt6.utilities.MediatorForDialogs;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the loaded suites and the state of the exam being taken, and grades traditional exams by
 * percent and adaptive exams by theta.
 */
public class UserSession implements Constants {

	// (Suite Abbreviation, SuiteVO)
	private HashMap<String, SuiteVO> suiteVOs;
	private ExamSession examSession;
	private String selectedSuiteAbbreviation;
	private String selectedSuiteName;
	private int selectedSuiteExamID;
	private String selectedSuiteExamAbbr;
	private List<Integer> selectedObjectiveIDs;
	private ExamJavaBean_Abstract_v6 activeExamJavaBean;
	/**
	 * Zero-based index into the exam session's questions.
	 */
	private int questionBeingViewed;
	private int totalNumberOfQuestions;
	private long timeExamAllowed;
	
	private Mediator_Main mediatorMain;
	private Mediator_Exam mediatorExam;
	private TotalTesterJavaBean_Abstract_v3 totalTesterJavaBean;
	private TotalTesterDataFacade totalTesterDataFacade;
	private boolean examInSession = false;
	private int selectedExamType;
	
	// Adaptive Exam Attributes
	private int adaptiveMin;								//Minimum number of questions presented to the student before a passing determination can be made
	private int adaptiveMax;     								//Maximum number of questions allowable during the exam.
	/**
	 * Kept between 0 and 10; setExam starts it at 5.
	 */
	private double adaptiveCurrentExamTheta;   					//The current/"working" score for the exam.
	private double adaptivePassingStandardError = 0.0;
	/**
	 * A percent for traditional exams, a theta for adaptive ones.
	 */
	private double passGrade = 0.0;
	private double percentageCorrect = 0.0;
	
	/**
	 * Questions in each step, in order; see determineThetaStep.
	 */
	int[] questionsPerStep;
	
	double[] stepAmount;
	
	/**
	 * One theta per adaptive question, indexed by questionBeingViewed.
	 */
	double[] examThetaList;
	
	private boolean initialFilesLoaded = false;
	
	// Constructors:

	public UserSession(){
		
	}
	
	public UserSession(Mediator_Main mediatorMain, Mediator_Exam mediatorExam){
		this();

		this.mediatorMain = mediatorMain;
		this.mediatorExam = mediatorExam;
		
		// Both mediators receive this session before the selection fields below and the suite data
		// are set.
		this.mediatorMain.registerUserSession(this);
		this.mediatorExam.registerUserSession(this);
		
		this.selectedSuiteAbbreviation = "";
		this.selectedSuiteName = "";
		this.selectedSuiteExamID = -1;
		this.selectedObjectiveIDs = new ArrayList<Integer>();
		
		// Load all necessary data
		loadData();
	}
	
	private void loadData(){
		
		suiteVOs = new HashMap<String, SuiteVO>();
		
		totalTesterDataFacade = new TotalTesterDataFacade();
		URL codeBase = AppletMain.returnCodeBase();		
		
		MediatorForDialogs.printMessageToDebuggingWindow("Codebase: " + codeBase);
		
		totalTesterJavaBean = totalTesterDataFacade.loadTotalTesterData();
		
		suiteVOs = totalTesterDataFacade.loadAllSuiteData();
		
		// Set before the optional exam loading, so it reflects only the total tester and suite
		// data.
		setInitialFilesLoaded(true);
		
		// Load Exams depending on the global setting.
		if (totalTesterJavaBean.isLoadAllExamsAtStartup()){
			loadAllExams();
		}				
	}
	
	public void initializeCurrentSuite(String initialSuite){		
		if ( suiteVOs.size() > 0){  // Make sure we have something to work with

			MediatorForDialogs.printMessageToDebuggingWindow("Initial Suite exists " + suiteVOs.size() + " suites.");

			// The suite is selected only if it is a key of suiteVOs; otherwise
			// selectedSuiteAbbreviation is left unchanged.
			for (String suiteAbbreviation : suiteVOs.keySet())
				// If there is an initial Suite, load its Exams.
				if (suiteAbbreviation.equals(initialSuite)){
					loadAllExams(initialSuite);
					this.selectedSuiteAbbreviation = initialSuite;
				}
		}		
	}	
	
	/**
	 * suiteAbbreviation must be a key of suiteVOs, or suiteVO is null and isExamsLoaded throws.
	 * The examsLoaded flag makes repeat calls for the same suite do nothing.
	 */
	public void loadAllExams(String suiteAbbreviation){
		
		SuiteVO suiteVO = suiteVOs.get(suiteAbbreviation);
		
		if (!suiteVO.isExamsLoaded()){
			totalTesterDataFacade.loadAllExams(suiteVO);
			suiteVO.setExamsLoaded(true);
		}
	}
	
	public void loadAllExams(){
		for (String suiteAbbrev : suiteVOs.keySet()){
			SuiteVO suiteVO = suiteVOs.get(suiteAbbrev);
			
			if (!suiteVO.isExamsLoaded()){
				totalTesterDataFacade.loadAllExams(suiteVO);
				suiteVO.setExamsLoaded(true);
			}
		}
	}
	
	// Getters and Setters:
	public ExamSession getExamSession(){
		return this.examSession;
	}
	
	public TotalTesterJavaBean_Abstract_v3 getTotalTesterJavaBean(){
		return totalTesterJavaBean;
	}
	
	public HashMap<String, SuiteVO> getSuiteVOs(){
		return this.suiteVOs;
	}
	
	public SuiteVO getSuiteVO(String suiteAbbreviation){
		return suiteVOs.get(suiteAbbreviation);
	}

	public int getSelectedExamType(){
		return this.selectedExamType;
	}
	
	public void setSelectedExamType(int selectedExamType){
		this.selectedExamType = selectedExamType;
	}

	public String getSelectedSuiteAbbreviation(){
		return this.selectedSuiteAbbreviation;
	}

	public String getSelectedSuiteName(){
		return this.selectedSuiteName;
	}
	
	public void setSelectedSuiteAbbreviation(String selectedSuiteAbbreviation){
		this.selectedSuiteAbbreviation = selectedSuiteAbbreviation;
	}
	
	public void setSelectedSuiteName(String suiteName){
		this.selectedSuiteName = suiteName;
	}
	
	public void setSelectedSuiteExamID(int suiteExamID){
		this.selectedSuiteExamID = suiteExamID;
	}
	
	public int getSelectedSuiteExamID(){
		return this.selectedSuiteExamID;
	}
	
	public String getSelectedSuiteExamAbbr(){
		return this.selectedSuiteExamAbbr;
	}
	
	public void setSelectedSuiteExamAbbr(String selectedSuiteExamAbbr){
		this.selectedSuiteExamAbbr = selectedSuiteExamAbbr;
	}
	
	public void setSelectedObjectiveIDs(List<Integer> selectedObjectiveIDs){
		this.selectedObjectiveIDs = selectedObjectiveIDs;
	}
	
	public List<Integer> getSelectedObjectiveIDs(){
		return this.selectedObjectiveIDs;
	}
	
	public ActiveQuestionJavaBean getActiveQuestionJavaBean(){
		return this.examSession.getActiveQuestionJavaBean(questionBeingViewed);
	}
	
	public ActiveQuestionJavaBean getActiveQuestionJavaBean(int questionNumber){
		return this.examSession.getActiveQuestionJavaBean(questionNumber);
	}
	
	public ExamJavaBean_Abstract_v6 getActiveExamJavaBean(){
		return this.activeExamJavaBean;
	}
	
	public int getTotalNumberOfQuestions(){
		return this.totalNumberOfQuestions;
	}
	
	public int getQuestionBeingViewed(){
		return this.questionBeingViewed;
	}
	
	public double getPassGrade(){
		return this.passGrade;
	}
	
	public double getAdaptiveCurrentExamTheta(){
		return adaptiveCurrentExamTheta;
	}
	
	public long getTimeExamAllowed(){
		return this.timeExamAllowed;
	}
	
	public boolean isExamInSession(){
		return this.examInSession;
	}
	
	public void setExamInSession(boolean examInSession){
		this.examInSession = examInSession;
	}
		
	// Other Methods

	public void previousQuestion(){
		int i;
		
		// Going back from the first question stays on it.
		if (questionBeingViewed == 0)
			i = 0;
		else
			i = --questionBeingViewed;
		
		this.questionBeingViewed = i;
		
		ActiveQuestionJavaBean activeQuestionBean = examSession.getActiveQuestionJavaBean(questionBeingViewed);
		
		activeQuestionBean.setQuestionVisited(true);
	}
	
	public void goToQuestion(int questionNumber){
		// No range check; questionNumber must be a valid zero-based index into the exam session's
		// questions.
		int i = questionNumber;
		this.questionBeingViewed = i;
		
		ActiveQuestionJavaBean activeQuestionBean = examSession.getActiveQuestionJavaBean(questionBeingViewed);
		
		activeQuestionBean.setQuestionVisited(true);
	}
	
	public void nextQuestion(){
		// Type 3 is adaptive and type 4 tutorial; a tutorial exam stays on its last question
		// instead of being graded when moving past it.
		if (this.selectedExamType != 3){  // Traditional Exam
			// Determine if we are on the last question of the exam.
			if ((this.questionBeingViewed == this.totalNumberOfQuestions - 1) && (this.selectedExamType != 4)) {  // Exclude Tutorial Exams from auto-grade.
				this.percentageCorrect = examSession.getPercentageOfQuestionsAnsweredCorrectlyFromQuestionsViewed();
				
				// Exit Exam Conversation
				mediatorExam.gradeExam();
				
			} else {
				int i;
				
				if (this.questionBeingViewed == this.totalNumberOfQuestions - 1)
					i = this.totalNumberOfQuestions - 1;
				else
					i = ++questionBeingViewed;
				
				this.questionBeingViewed = i;
				
				ActiveQuestionJavaBean activeQuestionBean = examSession.getActiveQuestionJavaBean(questionBeingViewed);
				
				activeQuestionBean.setQuestionVisited(true);
			}
		} else { // Adaptive Exam
			nextAdaptiveQuestion();
		}
	}	
	
	private void nextAdaptiveQuestion(){	
		//Routine will adjust the theta score based on the answer.
		adaptiveExamAdjustTheta();
		
		// Determine if Minimum Questions have been met.
	    if (((questionBeingViewed + 1) >= adaptiveMin) && (adaptiveMin >= 5)){
	    	//Grab the last 5 theta scores.
	    	double[] lastFiveQuestionsThetas = getLastFiveQuestionsThetas();
	    	
	    	// A small spread over the last five thetas means the score has settled; only then, and
	    	// with theta at or above passGrade, does the exam pass early.
	    	double standardErrorToCheck = Statistics.standardDeviation(lastFiveQuestionsThetas);
	    	
	    	System.out.println("Last 5 Theta's:");	    	
			for(int j = 0; j < lastFiveQuestionsThetas.length; j++){
				System.out.println("  #" + j + " - " + lastFiveQuestionsThetas[j]);
			}
	    	
	    	System.out.println("Adpative Exam - Min questions (" + adaptiveMin + ") reached, " + (questionBeingViewed + 1) + " questions -- StdDev value: " + standardErrorToCheck);
	    	
	        // Check to see if std is under adaptivePassingStandardError and the theta is greater or equal to the passing grade
	        // This will determine if the student will "pass"
	    	// If so, end exam with a "pass".	    	

	        if ((standardErrorToCheck < adaptivePassingStandardError) && (adaptiveCurrentExamTheta >= passGrade)) {
	        	System.out.println("Adpative Exam - Min questions (" + adaptiveMin + ") reached, " + (questionBeingViewed + 1) + " questions -- PASS!");
	        	endExam(true);
	        	return;
			}
		}

	    // Determine if the maximum number of total questions have been met
		// Under this condition, the exam will "always" end.
		// We must check to see if we passed in order to end "pass" or "fail"
	    if ((questionBeingViewed + 1) >= adaptiveMax) {
	        if (adaptiveCurrentExamTheta >= passGrade) {
	        	System.out.println("Adpative Exam - Max questions (" + adaptiveMax + ") reached -- Pass Grade: " + passGrade + " -- PASS!");
	        	endExam(true);
	        } else {
	        	System.out.println("Adpative Exam - Max questions (" + adaptiveMax + ") reached -- Pass Grade: " + passGrade + " -- FAIL!");
	        	
	        	 endExam(false);	        	
	        }
	        return;
	    }
	    
	    // Update the question count
	    questionBeingViewed++;
	    
	    // Get Next Question
	    // Get the crude theta, and use it as the difficulty level
	    int difficultyLevel = (int) Math.round(adaptiveCurrentExamTheta);	    
	    System.out.println("Adpative Exam - Loading Next Question, Difficulty Level: " + difficultyLevel);
	    examSession.nextAdaptiveQuestion(difficultyLevel);
	}
	
	
	/**
	 * Moves theta by the current step's amount and records it at this question's index, so
	 * examThetaList must be longer than questionBeingViewed; setExam sizes it to adaptiveMax. With
	 * theta 5 and amount 0.5, a correct answer gives 5.5.
	 */
	private void adaptiveExamAdjustTheta(){		
		int currentStep = 0;
		double currentStepAmount = 0.0;
		
		ActiveQuestionJavaBean activeQuestionBean = examSession.getActiveQuestionJavaBean(this.questionBeingViewed);
		
	    //Locate the steptype
		currentStep = this.determineThetaStep();
		
		//Use that to grab the stepAmount
		currentStepAmount = this.stepAmount[currentStep];
		System.out.println("Checking stepAmount Array at current Step: " + currentStep);
	    
	    // Only status 2 counts as correct; every other status subtracts. Theta is kept within 0 to
	    // 10, which Math.round later turns into difficulty levels 0 to 10.
	    if (activeQuestionBean.getQuestionStatus() == 2){ // Answered Correctly
	        this.adaptiveCurrentExamTheta = this.adaptiveCurrentExamTheta + currentStepAmount;
	        this.adaptiveCurrentExamTheta = (this.adaptiveCurrentExamTheta > 10) ? 10 : this.adaptiveCurrentExamTheta; //Cap the theta at 10
	    } else {  // Answered Incorrectly
	        this.adaptiveCurrentExamTheta = this.adaptiveCurrentExamTheta - currentStepAmount;
	        this.adaptiveCurrentExamTheta = (this.adaptiveCurrentExamTheta < 0) ? 0 : this.adaptiveCurrentExamTheta; //Cap the theta at 0
	    }

	    //And add that updated theta to the list of thetas
	    this.examThetaList[questionBeingViewed] = this.adaptiveCurrentExamTheta;
	}

	/**
	 * Maps the zero-based questionBeingViewed to the index of its step by walking the cumulative
	 * counts in questionsPerStep. With {3, 2}, questions 0-2 give 0, questions 3-4 give 1, and any
	 * later question gives questionsPerStep.length, here 2. So stepAmount needs one entry more
	 * than questionsPerStep whenever the exam can run past the sum of the steps.
	 */
	private int determineThetaStep(){
		int counter = 1;
		int numberOfQuestions = 0;
		        
        for (int i = 0; i < this.questionsPerStep.length; i++){
        	numberOfQuestions = this.questionsPerStep[i];

        	for (int j = 1; j < numberOfQuestions + 1; j++){
        		if (counter == this.questionBeingViewed + 1)
        			return i;
        		else
        			counter++;
        	}
        }
        
        return this.questionsPerStep.length;
	}
	
	/**
	 * Returns the thetas of the current question and the four before it, so questionBeingViewed 7
	 * reads indices 3 to 7. Before the fifth question the array stays all zeros; the adaptiveMin
	 * >= 5 guard in nextAdaptiveQuestion keeps that case from reaching the check.
	 */
	private double[] getLastFiveQuestionsThetas(){
		double[] lastFiveQuestionsThetas = new double[5];
		int counter = 0;
		
		if ((this.questionBeingViewed - 4) >= 0){
			for(int i = this.questionBeingViewed - 4; i < this.questionBeingViewed + 1; i++){
				lastFiveQuestionsThetas[counter] = this.examThetaList[i];	
				counter++;				
			}
		}
		
		return lastFiveQuestionsThetas;
	}
	
	public void endExam(){
		// For adaptive exams nothing is computed here, so the stored result is always false.
		boolean passedExam = false;
		
		// Adaptive Exams are not graded by percentage here.
		if (this.selectedExamType != 3){  // Traditional Exam
			// The fraction is scaled to a whole percent before comparing, e.g. 0.834 becomes 83.0,
			// so passGrade is a percent here; for adaptive exams passGrade is on the 0 to 10 theta
			// scale instead.
			this.percentageCorrect = examSession.getPercentageOfQuestionsAnsweredCorrectlyFromAllQuestions();
			this.percentageCorrect = this.percentageCorrect * 100;
			this.percentageCorrect = Math.round(this.percentageCorrect);
			
			if ( this.percentageCorrect >= passGrade ){
				passedExam = true;
			} else {
				passedExam = false;
			}		
		}

		examSession.setPassedExam(passedExam);
	}
	
	
	private void endExam(boolean passedExam){
		// Adaptive Exams keep the passed in result.
		if (this.selectedExamType != 3){  // Traditional Exam
			
			// Unlike endExam() and timeExpired, this counts only the questions viewed.
			this.percentageCorrect = examSession.getPercentageOfQuestionsAnsweredCorrectlyFromQuestionsViewed();
			
			this.percentageCorrect = this.percentageCorrect * 100;
			this.percentageCorrect = Math.round(percentageCorrect);
			
			if ( this.percentageCorrect >= passGrade ){
				System.out.println("Pass Grade: " + passGrade + " -- PASS!");
				passedExam = true;
			} else {
				System.out.println("Pass Grade: " + passGrade + " -- FAIL!");
				passedExam = false;
			}
		}

		examSession.setPassedExam(passedExam);
		
		mediatorMain.terminateExamWindow();
		mediatorMain.showGradeSplash();
	}
	
	
	public void timeExpired(){				
		boolean passedExam;
		String title = "Time expired.";		
		
		// Traditional Exam
		if ((selectedExamType != 3)) {		
			String message = "Sorry, your time has expired.\nYou will now be graded based on your performance in the time allotted.";			
	
			MediatorForDialogs.showDialogWindow(message, title);
			
			this.percentageCorrect = examSession.getPercentageOfQuestionsAnsweredCorrectlyFromAllQuestions();
			this.percentageCorrect = this.percentageCorrect * 100;
			this.percentageCorrect = Math.round(percentageCorrect);
	
			// Determine passing status based on the pass grade.
			if ( this.percentageCorrect >= passGrade ){
				System.out.println("Pass Grade: " + passGrade + " -- PASS!");
				passedExam = true;
			} else {
				System.out.println("Pass Grade: " + passGrade + " -- FAIL!");
				passedExam = false;
			}
	
			examSession.setPassedExam(passedExam);
					
			mediatorExam.closeAssistanceWindow();		// Close the Assistance Window.
			mediatorExam.closeGraphicWindow();			// Close the Quesiton, Score and Navigation Windows.
			mediatorMain.closeExamWindow();				// Close the Exam Window.
			mediatorMain.showGradeSplash();				// Show the Grade Window.
		}	
		else {			// Adaptive Exam
			// Determine if Minimum Questions have been met.		
			if ((questionBeingViewed + 1) >= adaptiveMin){ // Min question requirement satisfied to grade the exam.
				// Pop dialog indicating time expired, and that they will be graded on their performance.
				String message = "Sorry, your time has expired.\nYou will now be graded based on your performance in the time allotted.";			
				MediatorForDialogs.showDialogWindow(message, title);

				// If the student viewed the next question, but did not answer it and did not get accounted for, we need to call "adaptiveExamAdjustTheta" again.
				ActiveQuestionJavaBean activeQuestionBean = this.examSession.getActiveQuestionJavaBean(questionBeingViewed);
				
				if (activeQuestionBean.getQuestionStatus() != 1){ // Question was answered.
					adaptiveExamAdjustTheta();
				}

				// Determine passing status based on the pass grade.
				if ( this.adaptiveCurrentExamTheta >= passGrade ) {					
					System.out.println("Adpative Exam -- Pass Grade: " + passGrade + " -- PASS!");
					passedExam = true;
				} else {
					System.out.println("Pass Grade: " + passGrade + " -- FAIL!");
					passedExam = false;					
				}				

				examSession.setPassedExam(passedExam);
						
				mediatorExam.closeAssistanceWindow();		// Close the Assistance Window.
				mediatorExam.closeGraphicWindow();			// Close the Quesiton, Score and Navigation Windows.
				mediatorMain.closeExamWindow();				// Close the Exam Window.
				mediatorMain.showGradeSplash();				// Show the Grade Window.
			}

			// Min question requirement not met to grade exam.
			else {				
				// In this branch no grade splash is shown; only the exam windows close.
				String message = "Sorry, your time has expired.\nYou did not complete the minimum number of questions\nneeded to grade this Adaptive Exam.";
				MediatorForDialogs.showDialogWindow(message, title);
				
				// Fail the exam.
				System.out.println("Pass Grade: " + passGrade + " -- FAIL!");
				passedExam = false;
				
				examSession.setPassedExam(passedExam);
				
				mediatorExam.closeAssistanceWindow();		// Close the Assistance Window.
				mediatorExam.closeGraphicWindow();			// Close the Quesiton, Score and Navigation Windows.
				mediatorMain.closeExamWindow();				// Close the Exam Window.
			}
		}
	}
		
	public HashMap<Integer, Integer> setExam(int examNumber, int examType, int numQuestions, HashMap<Integer, Integer> selectedFilterIds, long examTimeLimit){
		// Sets the current exam
		
		this.totalNumberOfQuestions = 0;
		int selectedExamNumber = examNumber;
		this.selectedExamType = examType;		
		questionBeingViewed = 0;
	
		// Get the exam.
		this.activeExamJavaBean = getSuiteVO(selectedSuiteAbbreviation).getExamJavaBeans(selectedExamNumber);
			
		// A new ExamSession replaces any earlier one, and examInSession is reset to false.
		this.examSession = new ExamSession(activeExamJavaBean, this);
		this.examInSession = false;
		
		// Traditional Exam vs. Adaptive Exam
		if (examType != 3){  // Traditional Exam			
			
			this.passGrade = activeExamJavaBean.getPassGrade();
			
			this.timeExamAllowed = examTimeLimit;		
			this.examSession.buildQuestionPool();		// Question pool is populated
		
			// For traditional exams the map must hold key 0; unboxing a missing entry throws
			// NullPointerException.
			if (selectedFilterIds.get(0) == 2){
				// The entry with ID 0 tells whether the map is used for a standard filter or a weighted filter.
				// A "1" in this slot indicates a "Number of Questions per Objective" selection
				// A "2" in this slot indicates a "Weighted Objective" selection
				this.examSession.weightQuestions(numQuestions, selectedFilterIds);
			} else {
				this.examSession.filterQuestions(numQuestions, selectedFilterIds);
			}
		}
		else {	// Adaptive Exam
			// Overall total time
			this.timeExamAllowed = totalTesterJavaBean.getAdaptiveTimeAllowed();
			
			// numQuestions, selectedFilterIds and examTimeLimit are not used for adaptive exams.
			// The first question is drawn at level 5, matching the starting theta set below.
			examSession.setQuestionsForAdaptive();
			examSession.nextAdaptiveQuestion(5);
			
			this.adaptiveMin = totalTesterJavaBean.getAdaptiveMin();
			this.adaptiveMax = totalTesterJavaBean.getAdaptiveMax();
			this.adaptiveCurrentExamTheta = 5;			// Default: Starting difficulty level
			this.adaptivePassingStandardError = totalTesterJavaBean.getAdaptivePassingStandardError();
			this.passGrade = totalTesterJavaBean.getAdaptivePassGrade();
						
			// Initialize array lengths
			examThetaList = new double[totalTesterJavaBean.getAdaptiveMax()];
			questionsPerStep = totalTesterJavaBean.getQuestionsPerStep();			
			stepAmount = totalTesterJavaBean.getStepAmount();						
		}		
				
		this.totalNumberOfQuestions = examSession.getQuestionList().size();	
		
		// With no matching questions nothing is marked visited and the count stays 0.
		if (totalNumberOfQuestions != 0){  			// Questions found that satisfy the criteria entered			
			ActiveQuestionJavaBean activeQuestionBean = this.examSession.getActiveQuestionJavaBean(questionBeingViewed);
			activeQuestionBean.setQuestionVisited(true);
		} 

	
		// Return the question count per filter ID so it can be output to the debug window
		return examSession.getNumQuestionsPerFilterID();	
	}

	public void setInitialFilesLoaded(boolean initialFilesLoaded) {
		this.initialFilesLoaded = initialFilesLoaded;
	}		
}
