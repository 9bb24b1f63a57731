/*
 * Gives exam DAOs a base class that stores every exam field in plain package-visible fields with
 * working getters and setters, so a subclass only needs to override the loading and saving
 * methods. Left as they are, loading does nothing, the serialized loaders return fresh empty beans
 * and saving reports false. A bean built from such a DAO therefore carries only the defaults set
 * here, such as version 6 and question counts of 100 and 200.
 */
package com.evralix.totaltester.tt6.dataaccessobjects;

import com.evralix.totaltester.tt.datajavabeans.ExamJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.ExamJavaBean_Abstract_v6;
import com.evralix.totaltester.tt.datajavabeans.ExamJavaBean_tt3;
import com.evralix.totaltester.tt.datajavabeans.ExamJavaBean_tt6;
import com.evralix.totaltester.tt.datajavabeans.QuestionJavaBean_Abstract_v3;

import java.sql.Connection;
import java.util.HashMap;

public abstract class ExamDAOAdapter implements ExamDAO {
	HashMap<Integer, QuestionJavaBean_Abstract_v3> questionBeans = new HashMap<Integer, QuestionJavaBean_Abstract_v3>();
	String examName = "";
	/**
	 * 0000 is an octal literal and equals zero.
	 */
	int examID = 0000;
	int timeAllowed = 0;
	double passGrade = 0;
	int examNumber = 0;
	String examDescription = "";
	String suiteAbbreviation = "";
	long suite = 0000;
	boolean eligibleForAdaptive = false;
	boolean eligibleForPractice = false;
	boolean eligibleForFinal = false;
	int version = 6;
	/**
	 * Starts empty, so unless it is replaced or filled, DTOFactory makes no question beans from
	 * this DAO.
	 */
	HashMap<Integer,QuestionDAO> questionEntityObjects = new HashMap<Integer,QuestionDAO>();
	Connection databaseConnection;

	int defaultNumberOfQuestions = 100;
	int maxNumberOfQuestions = 200;

	
	/**
	 * Does nothing, so both arguments are ignored and every field keeps its current value.
	 */
	@Override
	public void loadExamData(String suiteAbbreviation, int examNumber) {
		// do nothing
		
	}

	@Override
	/**
	 * Returns a version 3 Exam JavaBean
	 */
	public ExamJavaBean_Abstract_v3 loadExamSerializedData_v3(String suiteAbbreviation, int examNumber) {
		// The arguments are ignored, and a new, unpopulated v3 bean is returned on each call.
		return new ExamJavaBean_tt3();
	}
	
	@Override
	public ExamJavaBean_Abstract_v6 loadExamSerializedData(String suiteAbbreviation, int examNumber) {
		// Same as the v3 loader, but it returns a new v6 bean.
		return new ExamJavaBean_tt6();
	}

	@Override
	public boolean saveExamData(ExamJavaBean_Abstract_v6 examJB) {
		// Nothing is written, and false is returned for any bean, including null.
		return false;
		
	}

	@Override
	public HashMap<Integer, QuestionDAO> getQuestionEntityObjects() {
		return questionEntityObjects;
	}

	@Override
	public void setQuestionEntityObjects(HashMap<Integer, QuestionDAO> examDAOs) {
		// Stores the caller's map itself, so later changes made through either reference are seen
		// by both.
		questionEntityObjects = examDAOs;
	}

	@Override
	public void setQuestionBeans(int questionID, QuestionJavaBean_Abstract_v3 questionBean) {
		// put replaces any bean already held under the same ID, so the map holds at most one bean
		// per question ID.
		questionBeans.put(questionID, questionBean);		
	}


	@Override
	public HashMap<Integer, QuestionJavaBean_Abstract_v3> getQuestionBeans() {
		// Returns the live map rather than a copy; DTOFactory adds to it and then passes it on to
		// the exam bean.
		return questionBeans;
	}

	@Override
	public void setQuestionBeans(HashMap<Integer, QuestionJavaBean_Abstract_v3> examBeans) {
		// The given map becomes the one that setQuestionBeans(int, ...) adds to and that
		// getQuestionBeans returns.
		this.questionBeans = examBeans;
	}

	@Override
	public String getExamName() {
		return examName;
	}

	@Override
	public void setExamName(String examName) {
		this.examName = examName;
	}

	@Override
	public int getExamID() {
		return examID;
	}

	@Override
	public void setExamID(int examID) {
		this.examID = examID;
	}

	@Override
	public int getTimeAllowed() {
		return timeAllowed;
	}

	@Override
	public void setTimeAllowed(int timeAllowed) {
		this.timeAllowed = timeAllowed;
	}

	@Override
	public double getPassGrade() {
		return passGrade;
	}

	@Override
	public void setPassGrade(double passGrade) {
		this.passGrade = passGrade;
	}

	@Override
	public int getExamNumber() {
		return examNumber;
	}

	@Override
	public void setExamNumber(int examNumber) {
		this.examNumber = examNumber;
	}

	@Override
	public String getExamDescription() {
		return examDescription;
	}

	@Override
	public void setExamDescription(String examDescription) {
		this.examDescription = examDescription;
	}

	@Override
	public String getSuiteAbbreviation() {
		return suiteAbbreviation;
	}

	@Override
	public void setSuiteAbbreviation(String suiteAbbreviation) {
		this.suiteAbbreviation = suiteAbbreviation;
	}

	@Override
	public boolean isEligibleForAdaptive() {
		return eligibleForAdaptive;
	}

	@Override
	public void setEligibleForAdaptive(boolean eligibleForAdaptive) {
		this.eligibleForAdaptive = eligibleForAdaptive;
	}

	@Override
	public boolean isEligibleForPractice() {
		return eligibleForPractice;
	}

	@Override
	public void setEligibleForPractice(boolean eligibleForPractice) {
		this.eligibleForPractice = eligibleForPractice;
	}

	@Override
	public boolean isEligibleForFinal() {
		return eligibleForFinal;
	}

	@Override
	public void setEligibleForFinal(boolean eligibleForFinal) {
		this.eligibleForFinal = eligibleForFinal;
	}

	@Override
	public int getVersion() {
		return version;
	}

	@Override
	public void setVersion(int version) {
		this.version = version;
	}

	@Override
	public int getDefaultNumberOfQuestions() {
		return defaultNumberOfQuestions;
	}

	@Override
	public void setDefaultNumberOfQuestions(int defaultNumberOfQuestions) {
		this.defaultNumberOfQuestions = defaultNumberOfQuestions;		
	}

	@Override
	public int getMaxNumberOfQuestions() {
		return maxNumberOfQuestions;
	}

	@Override
	public void setMaxNumberOfQuestions(int maxNumberOfQuestions) {
		this.maxNumberOfQuestions = maxNumberOfQuestions;
		
	}
}
