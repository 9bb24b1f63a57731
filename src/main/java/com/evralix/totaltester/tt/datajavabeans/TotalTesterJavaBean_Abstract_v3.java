/*
 * Declares the application-wide settings contract: display texts, build details, randomizing
 * flags, background graphic, adaptive testing parameters, and startup and viewed flags, each as a
 * getter and setter pair with no state of its own. Because this base class itself implements
 * Serializable, every concrete subclass is serializable without declaring it, and its
 * non-transient fields are then written and read by Java serialization.
 */
package com.evralix.totaltester.tt.datajavabeans;

import java.io.File;
import java.io.Serializable;

/***********************************************************
 * Abstract template for the persistent versions of the
 * TotalTester application data structure.
 ***********************************************************/

public abstract class TotalTesterJavaBean_Abstract_v3 implements Serializable {

	/* METHODS */
	public abstract String getAboutText();
	public abstract void setAboutText(String aboutText);
	public abstract int getBuildNum();
	public abstract String getBuildDate();
	public abstract void setBuildNum(int buildNum);
	public abstract void setBuildDate(String buildDate);
	public abstract String getMainWindowTitle();
	public abstract void setMainWindowTitle(String mainWindowTitle);
	public abstract String getGradeReportText();
	public abstract void setGradeReportText(String gradeReportText);
	public abstract String getWelcomeSplashText();
	public abstract void setWelcomeSplashText(String welcomeSplashText);
	public abstract String getWelcomeWindowTitle();
	public abstract void setWelcomeWindowTitle(String welcomeWindowTitle);
	public abstract String getCopyrightMessage();
	public abstract void setCopyrightMessage(String copyrightMessage);
	public abstract boolean isRandomizeQuestions();
	public abstract void setRandomizeQuestions(boolean randomizeQuestions);
	public abstract boolean isRandomizeAnswers();
	public abstract void setRandomizeAnswers(boolean randomizeAnswers);
	public abstract String getBackgroundGraphic();
	public abstract void setBackgroundGraphic(String backgroundGraphic);
	/**
	 * The background graphic is exposed in two forms, a String through getBackgroundGraphic and a
	 * java.io.File here, and each form has its own setter.
	 */
	public abstract File getBackgroundGraphicFile();
	public abstract void setBackgroundGraphicFile(File backgroundGraphicFile);
	public abstract int getAdaptiveScoreBottom();
	public abstract void setAdaptiveScoreBottom(int adaptiveScoreBottom);
	public abstract int getAdaptiveScoreTop();
	public abstract void setAdaptiveScoreTop(int adaptiveScoreTop);
	public abstract double getAdaptivePassingStandardError();
	public abstract void setAdaptivePassingStandardError(double adaptivePassingStandardError);
	public abstract String getMarketingMessage();
	public abstract void setMarketingMessage(String marketingMessage);
	/**
	 * Step amounts and questions per step each come both as a single value selected by an int step
	 * and as a whole array, double for amounts and int for question counts, with setters in both
	 * shapes.
	 */
	public abstract double getStepAmount(int step);
	public abstract double[] getStepAmount();
	public abstract void setStepAmount(int step, double dbl);
	public abstract void setStepAmount(double[] stepAmount);
	public abstract int getQuestionsPerStep(int step);
	public abstract int[] getQuestionsPerStep();
	public abstract void setQuestionsPerStep(int step, int questionsPerStep);
	public abstract void setQuestionsPerStep(int[] questionsPerStep);
	/**
	 * The adaptive minimum and maximum are plain ints, while the passing grade here and the
	 * passing standard error above are doubles.
	 */
	public abstract int getAdaptiveMin();
	public abstract void setAdaptiveMin(int adaptiveMin);
	public abstract int getAdaptiveMax();
	public abstract void setAdaptiveMax(int adaptiveMax);
	public abstract double getAdaptivePassGrade();
	public abstract void setAdaptivePassGrade(double adaptivePassGrade);
	public abstract int getVersion();
	public abstract void setVersion(int version);
	public abstract boolean isLoadAllExamsAtStartup();
	public abstract void setLoadAllExamsAtStartup(boolean loadAllExamsAtStartup);
	public abstract String getDisclaimerMessage();
	public abstract void setDisclaimerMessage(String disclaimerMessage);
	public abstract boolean isTotalTesterViewedAlready();
	public abstract void setTotalTesterViewedAlready(boolean totalTesterViewedAlready);
	public abstract int getAdaptiveTimeAllowed();
	public abstract void setAdaptiveTimeAllowed(int adaptiveTimeAllowed);	

}
