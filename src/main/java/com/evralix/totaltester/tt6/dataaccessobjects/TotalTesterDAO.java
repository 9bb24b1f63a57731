/*
 * Declares the contract for a store of program-wide values: texts for windows and reports,
 * randomization switches, adaptive-test scoring parameters and startup flags. Callers read or
 * change each value through a paired getter and setter, while loadTotalTesterData and
 * saveTotalTesterData move the values to and from whatever store an implementation uses.
 */
package com.evralix.totaltester.tt6.dataaccessobjects;

public interface TotalTesterDAO 
{
	/**
	 * Fills the values the getters return from the implementation's store; nothing in the
	 * interface forces it to be called before the getters.
	 */
	public void loadTotalTesterData();
	
	/**
	 * Writes the current values; the boolean reports success, and TotalTesterDAOAdapter's version
	 * always returns false.
	 */
	public boolean saveTotalTesterData();


	public String getBuildDate();

	public void setBuildDate(String buildDate);

	public int getBuildNum();

	public void setBuildNum(int buildNum);

	public String getAboutText();

	public void setAboutText(String aboutText);

	public String getMainWindowTitle();

	public void setMainWindowTitle(String mainWindowTitle);

	public String getGradeReportText();

	public void setGradeReportText(String gradeReportText);

	public String getWelcomeSplashText();

	public void setWelcomeSplashText(String welcomeSplashText);

	public String getWelcomeWindowTitle();

	public void setWelcomeWindowTitle(String welcomeWindowTitle);

	public String getCopyrightMessage();

	public void setCopyrightMessage(String copyrightMessage);

	public boolean isRandomizeQuestions();

	public void setRandomizeQuestions(boolean randomizeQuestions);

	public boolean isRandomizeAnswers();

	public void setRandomizeAnswers(boolean randomizeAnswers);

	public String getBackgroundGraphic();

	public void setBackgroundGraphic(String backgroundGraphic);

	public int getAdaptiveScoreBottom();

	public void setAdaptiveScoreBottom(int adaptiveScoreBottom);

	public int getAdaptiveScoreTop();

	public void setAdaptiveScoreTop(int adaptiveScoreTop);

	public double getAdaptivePassingStandardError();

	public void setAdaptivePassingStandardError(
			double adaptivePassingStandardError);

	public String getMarketingMessage();

	public void setMarketingMessage(String marketingMessage);

	/**
	 * The adapter's defaults give both this array and getQuestionsPerStep six entries, but the
	 * interface does not require equal lengths when they are set.
	 */
	public double[] getStepAmount();

	public void setStepAmount(double[] stepAmount);

	public int[] getQuestionsPerStep();

	public void setQuestionsPerStep(int[] questionsPerStep);

	public int getAdaptiveMin();

	public void setAdaptiveMin(int adaptiveMin);

	public int getAdaptiveMax();

	public void setAdaptiveMax(int adaptiveMax);

	public double getAdaptivePassGrade();

	public void setAdaptivePassGrade(double adaptivePassGrade);

	public int getVersion();

	public void setVersion(int version);

	public boolean isLoadAllExamsAtStartup();

	public void setLoadAllExamsAtStartup(boolean loadAllExamsAtStartup);

	public String getDisclaimerMessage();

	public void setDisclaimerMessage(String disclaimerMessage);

	public boolean isTotalTesterViewedAlready();

	public void setTotalTesterViewedAlready(boolean totalTesterViewedAlready);

	public int getAdaptiveTimeAllowed();

	public void setAdaptiveTimeAllowed(int adaptiveTimeAllowed);
}
