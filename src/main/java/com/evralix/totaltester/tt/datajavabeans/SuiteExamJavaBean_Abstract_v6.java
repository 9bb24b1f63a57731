package com.evralix.totaltester.tt.datajavabeans;

/**
 * Read-only view of a suite exam. Only getters are declared, and unlike the other beans in this
 * package it is not Serializable.
 */
public abstract class SuiteExamJavaBean_Abstract_v6 {

    /**
     * The name of the suite exam
     * @return
     */
    public abstract String getSuiteExamName();

    /**
     * The abbreviation of the suite exam like 220-801
     * @return
     */
    public abstract String getSuiteExamAbbreviation();

    /**
     * Default time limit
     * @return
     */
    public abstract int getDefaultTimeLimit();

    /**
     * Default number of questions
     * @return
     */
    public abstract int getDefaultQuestionNum();

    /**
     * The maximum number of questions
     * @return
     */
    public abstract int getMaxQuestionNum();

    /**
     * The total number of questions
     * @return
     */
    public abstract int getTotalQuestionNum();

    /**
     * returns the version of the tt file
     * @return the version of the tt file
     */
    public abstract int getVersion();




}
