/*
 * Defines how exam data is read and written. loadExamData fills the implementation's own fields
 * for one suite and exam number, and the getters then read them back, as DTOFactory does when it
 * builds exam beans. The two serialized loaders skip that step and return a bean directly.
 * Question data is held twice, once as question DAOs and once as question beans, each in a map
 * keyed by an integer.
 */
package com.evralix.totaltester.tt6.dataaccessobjects;

import com.evralix.totaltester.tt.datajavabeans.ExamJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.ExamJavaBean_Abstract_v6;
import com.evralix.totaltester.tt.datajavabeans.QuestionJavaBean_Abstract_v3;

import java.util.HashMap;

public interface ExamDAO {

	/**
	 * Must be called before the getters are read, since this call is what sets the values they
	 * return.
	 */
	public void loadExamData(String suiteAbbreviation, int examNumber);

	/*
	 * Method will return ExamJavaBean from a serialized file directly.
	 */
	public ExamJavaBean_Abstract_v3 loadExamSerializedData_v3(String suiteAbbreviation, int examNumber);

	/*
	 * Returns the exam bean loaded from a serialized file.
	 */
	public ExamJavaBean_Abstract_v6 loadExamSerializedData(String suiteAbbreviation, int examNumber);

	public boolean saveExamData(ExamJavaBean_Abstract_v6 examJB);

	/**
	 * DTOFactory reads only the values of this map, so it does not rely on the keys.
	 */
	public HashMap<Integer, QuestionDAO> getQuestionEntityObjects();

	public void setQuestionEntityObjects(HashMap<Integer, QuestionDAO> examDAOs);

	public HashMap<Integer, QuestionJavaBean_Abstract_v3> getQuestionBeans();

	public void setQuestionBeans(HashMap<Integer, QuestionJavaBean_Abstract_v3> questionBeans);
	/**
	 * Adds or replaces one bean under the given question ID, unlike the map setter above, which
	 * swaps in a whole map.
	 */
	public void setQuestionBeans(int questionID, QuestionJavaBean_Abstract_v3 questionJavaBean);

	public String getExamName();
	public void setExamName(String examName);

	public int getExamID();
	public void setExamID(int examID);

	public int getTimeAllowed();
	public void setTimeAllowed(int timeAllowed);

	/*
	 * The pass grade is stored as a double.
	 */
	public double getPassGrade();
	public void setPassGrade(double passGrade);
	
	public int getExamNumber();
	public void setExamNumber(int examNumber);
	
	public String getExamDescription();
	public void setExamDescription(String examDescription);
	
	public String getSuiteAbbreviation();
	public void setSuiteAbbreviation(String suiteAbbreviation);
	
	public boolean isEligibleForAdaptive();
	public void setEligibleForAdaptive(boolean eligibleForAdaptive);
	
	public boolean isEligibleForPractice();
	public void setEligibleForPractice(boolean eligibleForPractice);
	
	public boolean isEligibleForFinal();
	public void setEligibleForFinal(boolean eligibleForFinal);

	public int getVersion();
	public void setVersion(int version);
	
	//Set default number of questions for final exams.
	public int getDefaultNumberOfQuestions();
	public void setDefaultNumberOfQuestions(int defaultNumberOfQuestions);

	//Set max number of questions possible, for reporting to user.
	public int getMaxNumberOfQuestions();
	public void setMaxNumberOfQuestions(int maxNumberOfQuestions);	
	
}
