/*
 * Holds an exam in the version-6 form: the same fields as the version-3 bean plus a default and a
 * maximum number of questions, with questions kept in a HashMap keyed by question ID. Beans come
 * from one of two constructors. The no-argument constructor gives empty strings, zeros, an empty
 * map and version 6. The upgrade constructor copies a version-3 bean through its getters and adds
 * the two counts. The question-map methods behave as in the version-3 bean: missing IDs read as
 * null and puts overwrite.
 */
package com.evralix.totaltester.tt.datajavabeans;

import java.io.Serializable;
import java.util.HashMap;

public class ExamJavaBean_tt6 extends ExamJavaBean_Abstract_v6 implements Serializable {

    @Override
    public QuestionJavaBean_Abstract_v3 getQuestionBeans(int questionID) {
        QuestionJavaBean_Abstract_v3 getQuestionBean = questionBeans.get(questionID);

        return getQuestionBean;
    }

    @Override
    public void setQuestionBeans(int questionID, QuestionJavaBean_Abstract_v3 setQuestionBean) {
        this.questionBeans.put(questionID, setQuestionBean);
    }
    
    @Override
    public HashMap<Integer, QuestionJavaBean_Abstract_v3> getQuestionBeans() {
        return questionBeans;
    }

    @Override
    public void setQuestionBeans(HashMap<Integer, QuestionJavaBean_Abstract_v3> questionBeans) {
        this.questionBeans = questionBeans;
    }

    private HashMap<Integer, QuestionJavaBean_Abstract_v3> questionBeans;
    private String examName;
    private int examID;
    private int timeAllowed;
    private double passGrade;
    private int examNumber;
    private String examDescription;
    private String suiteAbbreviation;
    private boolean eligibleForAdaptive;
    private boolean eligibleForPractice;
    private boolean eligibleForFinal;
    private int version;
    
    private int defaultNumberOfQuestions;
    private int maxNumberOfQuestions;
    

    public ExamJavaBean_tt6(){
        this.questionBeans = new HashMap<Integer, QuestionJavaBean_Abstract_v3>();
        this.examName = "";
        this.examID = 0;
        this.timeAllowed = 0;
        this.passGrade = 0;
        this.examNumber = 0;
        this.examDescription = "";
        this.suiteAbbreviation = "";
        this.eligibleForAdaptive = false;
        this.eligibleForPractice = false;
        this.eligibleForFinal = false;
        this.version = 6;
        this.defaultNumberOfQuestions = 0;
        this.maxNumberOfQuestions = 0;
    }

    /**
     * Converts an older exam bean by reading each property through the abstract getters, so any
     * ExamJavaBean_Abstract_v3 subclass can be passed in. A null oldBean throws
     * NullPointerException on the first call.
     */
    public ExamJavaBean_tt6(ExamJavaBean_Abstract_v3 oldBean, int defaultNumberOfQuestions, int maxNumberOfQuestions) {
        // Takes the map reference that oldBean returns, not a copy. For an ExamJavaBean_tt3 that
        // is its own field, so both beans then share one map and a question put through either one
        // is seen by the other.
        this.questionBeans = oldBean.getQuestionBeans();
        this.examName = oldBean.getExamName();
        this.examID = oldBean.getExamID();
        this.timeAllowed = oldBean.getTimeAllowed();
        this.passGrade = oldBean.getPassGrade();
        this.examNumber = oldBean.getExamNumber();
        this.examDescription = oldBean.getExamDescription();
        this.suiteAbbreviation = oldBean.getSuiteAbbreviation();
        this.eligibleForAdaptive = oldBean.isEligibleForAdaptive();
        this.eligibleForPractice = oldBean.isEligibleForPractice();
        this.eligibleForFinal = oldBean.isEligibleForFinal();
        // Both counts are stored exactly as passed; nothing compares them with each other or with
        // the size of the question map.
        this.defaultNumberOfQuestions = defaultNumberOfQuestions;
        this.maxNumberOfQuestions = maxNumberOfQuestions;
        // The old bean's version is not copied, so a version-3 source still produces a bean
        // reporting 6.
        this.version = 6;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public int getExamID() {
        return examID;
    }

    public void setExamID(int examID) {
        this.examID = examID;
    }

    public int getTimeAllowed() {
        return timeAllowed;
    }

    public void setTimeAllowed(int timeAllowed) {
        this.timeAllowed = timeAllowed;
    }

    public double getPassGrade() {
        return passGrade;
    }

    public void setPassGrade(double passGrade) {
        this.passGrade = passGrade;
    }

    public int getExamNumber() {
        return examNumber;
    }

    public void setExamNumber(int examNumber) {
        this.examNumber = examNumber;
    }

    public String getExamDescription() {
        return examDescription;
    }

    public void setExamDescription(String examDescription) {
        this.examDescription = examDescription;
    }

    public String getSuiteAbbreviation() {
        return suiteAbbreviation;
    }

    public void setSuiteAbbreviation(String suiteAbbreviation) {
        this.suiteAbbreviation = suiteAbbreviation;
    }

    public boolean isEligibleForAdaptive() {
        return eligibleForAdaptive;
    }

    public void setEligibleForAdaptive(boolean eligibleForAdaptive) {
        this.eligibleForAdaptive = eligibleForAdaptive;
    }

    public boolean isEligibleForPractice() {
        return eligibleForPractice;
    }

    public void setEligibleForPractice(boolean eligibleForPractice) {
        this.eligibleForPractice = eligibleForPractice;
    }

    public boolean isEligibleForFinal() {
        return eligibleForFinal;
    }

    public void setEligibleForFinal(boolean eligibleForFinal) {
        this.eligibleForFinal = eligibleForFinal;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getDefaultNumberOfQuestions() {
        return defaultNumberOfQuestions;
    }

    public void setDefaultNumberOfQuestions(int defaultNumberOfQuestions) {
        this.defaultNumberOfQuestions = defaultNumberOfQuestions;
    }

    public int getMaxNumberOfQuestions() {
        return maxNumberOfQuestions;
    }

    public void setMaxNumberOfQuestions(int maxNumberOfQuestions) {
        this.maxNumberOfQuestions = maxNumberOfQuestions;
    }

    
}
