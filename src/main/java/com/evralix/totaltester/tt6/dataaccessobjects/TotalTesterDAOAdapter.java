/*
 * Holds the fields and default values behind every TotalTesterDAO accessor, so a concrete DAO only
 * needs to override loadTotalTesterData and saveTotalTesterData to tie those values to a store.
 * Field initializers set most texts to empty strings and fix the adaptive score bounds, and the
 * constructor fills the step tables and adaptive limits. Each getter and setter simply reads or
 * replaces its field. Load and save do nothing here, so an instance that doesn't override them
 * keeps its defaults and reports every save as failed.
 */
package com.evralix.totaltester.tt6.dataaccessobjects;

import java.sql.Connection;

public abstract class TotalTesterDAOAdapter implements TotalTesterDAO 
{
	/**
	 * buildDate and buildNum have no initializer, so until set they read as null and 0, unlike the
	 * text fields, which start as empty strings.
	 */
	String buildDate;
	int buildNum;
	String aboutText = "";
	String mainWindowTitle = "Total Tester v3.0";
	String gradeReportText = "";
	String welcomeSplashText = "";
	String welcomeWindowTitle = "";
	String copyrightMessage = "";
	String disclaimerMessage = "";
	boolean randomizeQuestions = true;
	boolean randomizeAnswers = true;
	String backgroundGraphic = "";

	/**
	 * The default adaptive score range runs from 200 to 800, a span of 600.
	 */
	int adaptiveScoreBottom = 200;
	int adaptiveScoreTop = 800;
	double adaptivePassingStandardError = 0.32;
	
	
	String marketingMessage = "";	
	
	/**
	 * Allocated here with six slots for the constructor to fill; setStepAmount later replaces the
	 * whole array, whatever its length.
	 */
	double[] stepAmount = new double[6];
	int[] questionsPerStep;
	
	int adaptiveMin;
	int adaptiveMax;
	double adaptivePassGrade;
	
	int version;
	
	boolean loadAllExamsAtStartup;
	
	/**
	 * Package-private and absent from the interface, so only classes in this package reach it, by
	 * direct field access; nothing in this class assigns it.
	 */
	Connection databaseConnection;
	boolean totalTesterViewedAlready;
	int adaptiveTimeAllowed;
	
	/**
	 * The six step amounts fall by 0.05 from 0.70 to 0.45, each with 5 questions, so the steps
	 * together hold 30 questions, equal to the default adaptiveMax; adaptiveMin defaults to 20.
	 */
	public TotalTesterDAOAdapter() {
		stepAmount[0] = 0.70;
		stepAmount[1] = 0.65;
		stepAmount[2] = 0.60;
		stepAmount[3] = 0.55;
		stepAmount[4] = 0.50;
		stepAmount[5] = 0.45;
		
		questionsPerStep = new int[6];
		
		questionsPerStep[0] = 5;
		questionsPerStep[1] = 5;
		questionsPerStep[2] = 5;
		questionsPerStep[3] = 5;
		questionsPerStep[4] = 5;
		questionsPerStep[5] = 5;
		
		adaptiveMin = 20;
		adaptiveMax = 30;
		adaptivePassGrade = 5.83d;
		
		version = 3;
		loadAllExamsAtStartup = false;
		
		totalTesterViewedAlready = false;
		
		adaptiveTimeAllowed = 0;
	}

	/**
	 * Hook for subclasses; it does nothing, so the fields keep their initializer and constructor
	 * values.
	 */
	@Override
	public void loadTotalTesterData()
	{

		//empty method that can be turned into anything by implementing method classes
	}

	/**
	 * Returns false, so a subclass that doesn't override it reports every save as unsuccessful.
	 */
	@Override
	public boolean saveTotalTesterData()
	{
		
		//empty method that can be turned into anything by implementing method classes
		return false;
	}
	

	@Override
	public int getBuildNum()
	{
		return buildNum;
	}


	@Override
	public String getBuildDate()
	{
		return buildDate;
	}

	@Override
	public void setBuildNum(int buildNum)
	{
		this.buildNum = buildNum;
	}
	@Override
	public void setBuildDate(String buildDate)
	{
		this.buildDate = buildDate;
		
	}
	
	@Override
	public String getAboutText() 
	{
		return aboutText;
	}

	@Override
	public void setAboutText(String aboutText) 
	{
		this.aboutText = aboutText;		
	}

	@Override
	public String getMainWindowTitle() 
	{
		return mainWindowTitle;
	}

	@Override
	public void setMainWindowTitle(String mainWindowTitle) 
	{
		this.mainWindowTitle = mainWindowTitle;
		
	}

	@Override
	public String getGradeReportText()
	{
		return gradeReportText;
	}

	@Override
	public void setGradeReportText(String gradeReportText) 
	{
		this.gradeReportText = gradeReportText;
		
	}

	@Override
	public String getWelcomeSplashText() 
	{
		return welcomeSplashText;
	}

	@Override
	public void setWelcomeSplashText(String welcomeSplashText) 
	{
		this.welcomeSplashText = welcomeSplashText;
		
	}

	@Override
	public String getWelcomeWindowTitle() 
	{
		return welcomeWindowTitle;
	}

	@Override
	public void setWelcomeWindowTitle(String welcomeWindowTitle)
	{
		this.welcomeWindowTitle = welcomeWindowTitle;
		
	}

	@Override
	public String getCopyrightMessage()
	{
		return copyrightMessage;
	}

	@Override
	public void setCopyrightMessage(String copyrightMessage)
	{
		this.copyrightMessage = copyrightMessage;
		
	}

	@Override
	public boolean isRandomizeQuestions() 
	{
		return randomizeQuestions;
	}

	@Override
	public void setRandomizeQuestions(boolean randomizeQuestions)
	{
		this.randomizeQuestions = randomizeQuestions;
		
	}

	@Override
	public boolean isRandomizeAnswers() 
	{
		return randomizeAnswers;
	}

	@Override
	public void setRandomizeAnswers(boolean randomizeAnswers) 
	{
		this.randomizeAnswers = randomizeAnswers;
		
	}

	@Override
	public String getBackgroundGraphic() 
	{
		return backgroundGraphic;
	}

	@Override
	public void setBackgroundGraphic(String backgroundGraphic) 
	{
		this.backgroundGraphic = backgroundGraphic;
		
	}

	@Override
	public int getAdaptiveScoreBottom() 
	{
		return adaptiveScoreBottom;
	}

	@Override
	public void setAdaptiveScoreBottom(int adaptiveScoreBottom) 
	{
		this.adaptiveScoreBottom = adaptiveScoreBottom;
		
	}

	@Override
	public int getAdaptiveScoreTop() 
	{
		return adaptiveScoreTop;
	}

	@Override
	public void setAdaptiveScoreTop(int adaptiveScoreTop) 
	{
		this.adaptiveScoreTop = adaptiveScoreTop;
		
	}

	@Override
	public double getAdaptivePassingStandardError() 
	{
		return adaptivePassingStandardError;
	}

	@Override
	public void setAdaptivePassingStandardError(double adaptivePassingStandardError) 
	{
		this.adaptivePassingStandardError = adaptivePassingStandardError;
		
	}

	@Override
	public String getMarketingMessage() 
	{
		return marketingMessage;
	}

	@Override
	public void setMarketingMessage(String marketingMessage) 
	{
		this.marketingMessage = marketingMessage;
		
	}
	
	/**
	 * Returns the internal array itself, so a caller who changes its entries changes this object's
	 * values without any setter.
	 */
	@Override
	public double[] getStepAmount()
	{
		return stepAmount;
	}

	/**
	 * Keeps the caller's array by reference with no length check, so an array of any length, or
	 * null, becomes the stored value.
	 */
	@Override
	public void setStepAmount(double[] stepAmount) 
	{
		this.stepAmount = stepAmount;	
	}

	/**
	 * Shares the field the same way as getStepAmount: changing the returned array changes the
	 * stored counts.
	 */
	@Override
	public int[] getQuestionsPerStep() 
	{
		return questionsPerStep;
	}

	@Override
	public void setQuestionsPerStep(int[] questionsPerStep) 
	{
		this.questionsPerStep = questionsPerStep;
		
	}

	@Override
	public int getAdaptiveMin() 
	{
		return adaptiveMin;
	}

	@Override
	public void setAdaptiveMin(int adaptiveMin) 
	{
		this.adaptiveMin = adaptiveMin;
	}

	@Override
	public int getAdaptiveMax() 
	{
		return adaptiveMax;
	}

	@Override
	public void setAdaptiveMax(int adaptiveMax) 
	{
		this.adaptiveMax = adaptiveMax;
		
	}

	@Override
	public double getAdaptivePassGrade() 
	{
		return adaptivePassGrade;
	}

	@Override
	public void setAdaptivePassGrade(double adaptivePassGrade)
	{
		this.adaptivePassGrade = adaptivePassGrade;
	}
	
	@Override
	public int getVersion() 
	{
		return version;
	}

	@Override
	public void setVersion(int version) 
	{
		this.version = version;		
	}

	@Override
	public boolean isLoadAllExamsAtStartup()
	{
		return loadAllExamsAtStartup;
	}

	@Override
	public void setLoadAllExamsAtStartup(boolean loadAllExamsAtStartup) {
		this.loadAllExamsAtStartup = loadAllExamsAtStartup;		
	}

	@Override
	public String getDisclaimerMessage() {
		return disclaimerMessage;
	}

	@Override
	public void setDisclaimerMessage(String disclaimerMessage) {
		this.disclaimerMessage = disclaimerMessage;
		
	}

	@Override
	public boolean isTotalTesterViewedAlready() {
		return totalTesterViewedAlready;
	}

	@Override
	public void setTotalTesterViewedAlready(boolean totalTesterViewedAlready) {
		this.totalTesterViewedAlready = totalTesterViewedAlready;		
	}

	@Override
	public int getAdaptiveTimeAllowed() {
		return adaptiveTimeAllowed;
	}

	@Override
	public void setAdaptiveTimeAllowed(int adaptiveTimeAllowed) {
		this.adaptiveTimeAllowed = adaptiveTimeAllowed;
		
	}

}
