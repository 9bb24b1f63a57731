/*
 * Declares the abstract exam record that concrete exam beans fill in: a map of question beans
 * keyed by question ID, plus name, ID, number, time allowed, pass grade, description, suite
 * abbreviation, three eligibility flags and a version number. It is Serializable, so subclass
 * field values can travel through default Java serialization. ExamJavaBean_tt3 implements it
 * directly, and ExamJavaBean_Abstract_v6 extends it with question-count settings.
 */
package com.evralix.totaltester.tt.datajavabeans;

import java.io.Serializable;
import java.util.HashMap;

public abstract class ExamJavaBean_Abstract_v3 implements Serializable{

    //questions
    public abstract HashMap<Integer, QuestionJavaBean_Abstract_v3> getQuestionBeans();
    /**
     * Replaces the whole map, while the int-keyed pair below reads or writes a single entry of
     * that same map.
     */
    public abstract void setQuestionBeans(HashMap<Integer, QuestionJavaBean_Abstract_v3> qb);
    //individual question
    public abstract QuestionJavaBean_Abstract_v3 getQuestionBeans(int questionId);
    public abstract void setQuestionBeans(int questionId, QuestionJavaBean_Abstract_v3 qb);

    //exam name
    public abstract String getExamName();

    public abstract void setExamName(String v);

    //exam id
    public abstract int getExamID();

    public abstract void setExamID(int v);

    public abstract int getTimeAllowed();
    public abstract void setTimeAllowed(int v);

    public abstract double getPassGrade();
    public abstract void setPassGrade(double v);

    public abstract int getExamNumber();
    public abstract void setExamNumber(int v);

    public abstract String getExamDescription();
    public abstract void setExamDescription(String v);

    public abstract boolean isEligibleForAdaptive();
    public abstract void setEligibleForAdaptive(boolean v);

    public abstract String getSuiteAbbreviation();
    public abstract void setSuiteAbbreviation(String v);

    public abstract boolean isEligibleForPractice();
    public abstract void setEligibleForPractice(boolean v);

    public abstract boolean isEligibleForFinal();
    public abstract void setEligibleForFinal(boolean v);

    public abstract int getVersion();
    public abstract void setVersion(int v);

   
}
