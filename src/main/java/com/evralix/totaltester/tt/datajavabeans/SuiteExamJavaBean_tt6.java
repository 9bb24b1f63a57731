/*
 * Immutable record of one exam inside a suite, carrying its identity, names and the numeric
 * settings returned through the overridden getters of SuiteExamJavaBean_Abstract_v6. All fields
 * are private and are assigned only in the three constructors, and the class has no setters, so
 * values are fixed once an instance is built. The two shorter constructors set every numeric
 * setting to -1, while the full constructor takes each value from its caller.
 */
package com.evralix.totaltester.tt.datajavabeans;

/***********************************************************
 * Persistent version of the suite exam data structure that is
 * serialized into the navigation structure .ser file. This
 * data is what shows up in the students' Suite Menu screen.
 ***********************************************************/

public class SuiteExamJavaBean_tt6 extends SuiteExamJavaBean_Abstract_v6 {
	
	public SuiteExamJavaBean_tt6(){
		// With no arguments the ID is 0 and both names are empty strings rather than null, so the
		// name getters of a default instance return non-null values.
		this.suiteExamID = 0;
		
		this.suiteExamName = "";
		
		this.suiteExamAbbreviation = "";
		
		this.defaultTimeLimit = -1;
		
		this.defaultQuestionNum = -1;
		
		this.maxQuestionNum = -1;
		
		this.totalQuestionNum = -1;
		
		this.version = 6;
	}

	/**
	 * Strings are stored exactly as passed, so a null name here comes back as null from the
	 * matching getter.
	 */
	public SuiteExamJavaBean_tt6(int suiteExamID, String suiteExamName, String suiteExamAbbreviation){
		this.suiteExamID = suiteExamID;
		
		this.suiteExamName = suiteExamName;
		
		this.suiteExamAbbreviation = suiteExamAbbreviation;
		
		this.defaultTimeLimit = -1;
		
		this.defaultQuestionNum = -1;
		
		this.maxQuestionNum = -1;
		
		this.totalQuestionNum = -1;
		
		this.version = 6;
	}
	
	/**
	 * Parameters map one to one onto fields in declaration order; the name argument is stored as
	 * suiteExamName.
	 */
	public SuiteExamJavaBean_tt6(int suiteExamID, String examName, String suiteExamAbbreviation, int defaultTimeLimit, int defaultQuestionNum, 
			int maxQuestionNum, int totalQuestionNum){
		this.suiteExamID = suiteExamID;
		
		this.suiteExamName = examName;
	
		this.suiteExamAbbreviation = suiteExamAbbreviation;
		
		this.defaultTimeLimit = defaultTimeLimit;
		
		this.defaultQuestionNum = defaultQuestionNum;
		
		this.maxQuestionNum = maxQuestionNum;
		
		this.totalQuestionNum = totalQuestionNum;
		
		this.version = 62;
	}

	/*********************************
	 * PRIVATE VARIABLES
	 *********************************/
	private int suiteExamID;
	private String suiteExamName;
	private String suiteExamAbbreviation;
	private int defaultTimeLimit;
	private int defaultQuestionNum;
	private int maxQuestionNum;
	private int totalQuestionNum;
	private int version;
	
	/*********************************
	 * GETTERS
	 *********************************/

	@Override
	public String getSuiteExamName() {
		return suiteExamName;
	}

	@Override
	public String getSuiteExamAbbreviation() {
		return suiteExamAbbreviation;
	}

	@Override
	public int getDefaultTimeLimit() {
		return defaultTimeLimit;
	}

	@Override
	public int getDefaultQuestionNum() {
		return defaultQuestionNum;
	}

	@Override
	public int getMaxQuestionNum() {
		return maxQuestionNum;
	}

	@Override
	public int getTotalQuestionNum() {
		return totalQuestionNum;
	}

	@Override
	public int getVersion() {
		return version;
	}
}
