/*
 * Holds one exam's data in plain fields and a HashMap of question beans keyed by question ID,
 * implementing the version-3 exam contract. The constructor fills every field with an empty or
 * zero value and sets version to 3. A fresh bean therefore returns empty strings rather than null,
 * and its map is ready for per-question puts. Callers build an exam by calling the setters and
 * setQuestionBeans(int, ...) for each question.
 */
package com.evralix.totaltester.tt.datajavabeans;

import java.io.Serializable;
import java.util.HashMap;

public class ExamJavaBean_tt3 extends ExamJavaBean_Abstract_v3 implements Serializable {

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
    
    
    public ExamJavaBean_tt3(){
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
        // Marks beans made here as format version 3; setVersion can still change it afterwards.
        this.version = 3;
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

   

}
