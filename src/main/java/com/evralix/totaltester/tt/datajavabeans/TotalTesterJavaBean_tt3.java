package com.evralix.totaltester.tt.datajavabeans;

import java.io.File;
import java.io.Serializable;

/**
 * Contains information for Total Tester version 3.x
 */

public class TotalTesterJavaBean_tt3 extends TotalTesterJavaBean_Abstract_v3
    implements Serializable {

    /**
     * Under default Java serialization these field names and types make up the saved form.
     * Renaming or retyping one changes what beans saved earlier can be read back into.
     */
    private String aboutText = "";
    private int buildNum;
    /**
     * Unlike the text fields, this starts as null, so getBuildDate returns null until setBuildDate
     * is called.
     */
    private String buildDate;
    private String mainWindowTitle = "Total Tester v3.0";

    private String gradeReportText = "";
    private String welcomeSplashText = "";
    private String welcomeWindowTitle = "";
    private String copyrightMessage = "";

    private boolean randomizeQuestions = true;
    private boolean randomizeAnswers = true;

    private String backgroundGraphic = "";

    private int adaptiveScoreBottom = 200;
    private int adaptiveScoreTop = 800;
    private double adaptivePassingStandardError = 0.32;
    private String marketingMessage = "";
    /**
     * Both step arrays start with six entries. Index accessors accept 0 to length-1 and throw
     * ArrayIndexOutOfBoundsException for anything else.
     */
    private double[] stepAmount = new double[6];
    private int[] questionsPerStep = new int[6];
    /**
     * Stays null until setBackgroundGraphicFile is called. Nothing in this class keeps it in step
     * with backgroundGraphic.
     */
    private File backgroundGraphicFile = null;
    private int adaptiveMin = 20;
    private int adaptiveMax = 30;
    private double adaptivePassGrade = 5.83;

    /**
     * Starts at 3, and setVersion stores any value in its place.
     */
    private int version = 3;
    
    private boolean loadAllExamsAtStartup = false;
    
    private String disclaimerMessage = "";
    
    private boolean totalTesterViewedAlready = false;
    
    private int adaptiveTimeAllowed = 0;

    /**
     * Fills every entry of both six-entry arrays so a new bean starts with a complete step table.
     */
    public TotalTesterJavaBean_tt3() {
        // Step amounts fall by 0.05 per step, from 0.7 at index 0 to 0.45 at index 5.
        stepAmount[0] = 0.7;
        stepAmount[1] = 0.65;
        stepAmount[2] = 0.6;
        stepAmount[3] = 0.55;
        stepAmount[4] = 0.5;
        stepAmount[5] = 0.45;

        // Six steps of five questions give 30 questions in all, the same number as the default
        // adaptiveMax.
        questionsPerStep[0] = 5;
        questionsPerStep[1] = 5;
        questionsPerStep[2] = 5;
        questionsPerStep[3] = 5;
        questionsPerStep[4] = 5;
        questionsPerStep[5] = 5;
    }

    /**
     * @return The variable about text.
     */
    public String getAboutText() {
        return aboutText;
    }


    /**
     * @return build number
     */
    public int getBuildNum() {
        return buildNum;
    }


    /**
     * @return build date
     */
    public String getBuildDate() {
        return buildDate;
    }


    
    /**
     * Set build num
     */
    public void setBuildNum(int buildNum){
        this.buildNum = buildNum;
        
    }
    
    /**
     * Set build date
     */
    public void setBuildDate(String buildDate){
        this.buildDate = buildDate;
    }
    
    
    /**
     * Sets the about text displayed in the About window.
     * @param newAboutText
     */
    public void setAboutText(String newAboutText) {
        aboutText = newAboutText;
    }

    /**
     * @return The title of the main application window.
     */
    public String getMainWindowTitle() {
        return mainWindowTitle;
    }

    /**
     * Sets the title of the main application window.
     * @param windowTitle
     */
    public void setMainWindowTitle(String windowTitle) {
        mainWindowTitle = windowTitle;
    }

    /**
     * @return The grade report text.
     */
    public String getGradeReportText() {
        return gradeReportText;
    }

    /**
     * Sets the grade report text to show in the grade report window.
     * @param gradeReportText
     */
    public void setGradeReportText(String gradeReportText) {
        this.gradeReportText = gradeReportText;
    }

    /**
     * @return The text for the splash screen.
     */
    public String getWelcomeSplashText() {
        return welcomeSplashText;
    }

    /**
     * Sets the text for the splash screen.
     * @param welcomeSplashText
     */
    public void setWelcomeSplashText(String welcomeSplashText) {
        this.welcomeSplashText = welcomeSplashText;
    }

    /**
     * @return The title for the welcome window.
     */
    public String getWelcomeWindowTitle() {
        return welcomeWindowTitle;
    }

    /**
     * Sets the title for the welcome window.
     * @param welcomeWindowTitle
     */
    public void setWelcomeWindowTitle(String welcomeWindowTitle) {
        this.welcomeWindowTitle = welcomeWindowTitle;
    }

    /**
     * @return The copyright message.
     */
    public String getCopyrightMessage() {
        return copyrightMessage;
    }

    /**
     * Sets the copyright message text.
     * @param copyrightMessage
     */
    public void setCopyrightMessage(String copyrightMessage) {
        this.copyrightMessage = copyrightMessage;
    }

    /**
     * @return True if should randomize questoins.
     */
    public boolean isRandomizeQuestions() {
        return randomizeQuestions;
    }

    /**
     * Sets whether or not questions should be randomized.
     * @param randomizeQuestions
     */
    public void setRandomizeQuestions(boolean randomizeQuestions) {
        this.randomizeQuestions = randomizeQuestions;
    }

    /**
     * @return True if answers should be randomized.
     */
    public boolean isRandomizeAnswers() {
        return randomizeAnswers;
    }

    /**
     * Sets whether or not to randomize answers.
     * @param randomizeAnswers
     */
    public void setRandomizeAnswers(boolean randomizeAnswers) {
        this.randomizeAnswers = randomizeAnswers;
    }

    /**
     * @return The background graphic text.
     */
    public String getBackgroundGraphic() {
        return backgroundGraphic;
    }

    /**
     * Sets the background graphic text.
     * @param backgroundGraphic
     */
    public void setBackgroundGraphic(String backgroundGraphic) {
        this.backgroundGraphic = backgroundGraphic;
    }

    /**
     *  @return The background graphic file.
     */
    public File getBackgroundGraphicFile() {
        return backgroundGraphicFile;
    }

    /**
     * Sets the background graphic file.
     * @param backgroundGraphicFile
     */
    public void setBackgroundGraphicFile(File backgroundGraphicFile) {
        this.backgroundGraphicFile = backgroundGraphicFile;
    }

    /**
     * @return The adaptive score bottom.
     */
    public int getAdaptiveScoreBottom() {
        return adaptiveScoreBottom;
    }

    /**
     * Sets the adaptive score bottom.
     * @param adaptiveScoreBottom
     */
    public void setAdaptiveScoreBottom(int adaptiveScoreBottom) {
        // Any int is stored. Nothing here keeps the bottom below adaptiveScoreTop, which defaults
        // to 800 against 200 here.
        this.adaptiveScoreBottom = adaptiveScoreBottom;
    }

    /**
     * @return The adaptive score top.
     */
    public int getAdaptiveScoreTop() {
        return adaptiveScoreTop;
    }

    /**
     * Sets the adaptive score top.
     * @param adaptiveScoreTop
     */
    public void setAdaptiveScoreTop(int adaptiveScoreTop) {
        this.adaptiveScoreTop = adaptiveScoreTop;
    }

    /**
     * @return The adaptive passing standard error.
     */
    public double getAdaptivePassingStandardError() {
        return adaptivePassingStandardError;
    }

    /**
     * Sets the adaptive passing standard error.
     * @param adaptivePassingStandardError
     */
    public void setAdaptivePassingStandardError(double adaptivePassingStandardError) {
        this.adaptivePassingStandardError = adaptivePassingStandardError;
    }

    /**
     * @return The marketing message.
     */
    public String getMarketingMessage() {
        return marketingMessage;
    }

    /**
     * Sets the marketing message.
     * @param marketingMessage
     */
    public void setMarketingMessage(String marketingMessage) {
        this.marketingMessage = marketingMessage;
    }


    /**
     * @return The step amount at given position.
     * @param index the position to use.
     */
    public double getStepAmount(int index) {
        return stepAmount[index];
    }

    /**
     * @return All step amounts.
     */
    public double[] getStepAmount() {
        // Returns the stored array itself, so writing into the result changes this bean's step
        // amounts.
        return stepAmount;
    }

    /**
     * Sets a single step amount.
     * @param index Index position.
     * @param stepAmount New step amount.
     */
    public void setStepAmount(int index, double stepAmount) {
        // Writes into whatever array is stored now, so after setStepAmount(double[]) this also
        // changes the caller's array.
        this.stepAmount[index] = stepAmount;
    }

    /**
     * Sets all step amounts.
     * @param stepAmount Step amount array.
     */
    public void setStepAmount(double[] stepAmount) {
        // Keeps the caller's array rather than a copy, so later changes to that array show here.
        // Its length decides which indexes the index accessors accept, and null makes them throw
        // NullPointerException.
        this.stepAmount = stepAmount;
    }

    /**
     * @return The questions per step amount at given position.
     * @param index
     */
    public int getQuestionsPerStep(int index) {
        return questionsPerStep[index];
    }

    /**
     * @return All questions per step amounts.
     */
    public int[] getQuestionsPerStep() {
        // Returns the stored array itself, so writing into the result changes this bean's
        // questions per step.
        return questionsPerStep;
    }

    /**
     * Sets a single questions per step amount.
     * @param index
     * @param questionsPerStep
     */
    public void setQuestionsPerStep(int index, int questionsPerStep) {
        // Writes into whatever array is stored now, so after setQuestionsPerStep(int[]) this also
        // changes the caller's array.
        this.questionsPerStep[index] = questionsPerStep;
    }

    /**
     * Sets all question per step amounts.
     * @param questionsPerStep
     */
    public void setQuestionsPerStep(int[] questionsPerStep) {
        // Keeps the caller's array as given. Its length sets the valid indexes, and null makes
        // getQuestionsPerStep(int) and setQuestionsPerStep(int, int) throw NullPointerException.
        this.questionsPerStep = questionsPerStep;
    }

    /**
     * @return Adaptive min.
     */
    public int getAdaptiveMin() {
        return adaptiveMin;
    }

    /**
     * Sets the adaptive min.
     * @param adaptiveMin
     */
    public void setAdaptiveMin(int adaptiveMin) {
        // Any int is stored, including one above adaptiveMax. The defaults are 20 and 30.
        this.adaptiveMin = adaptiveMin;
    }

    /**
     * @return Adaptive max.
     */
    public int getAdaptiveMax() {
        return adaptiveMax;
    }

    /**
     * Sets the adaptive max.
     * @param adaptiveMax
     */
    public void setAdaptiveMax(int adaptiveMax) {
        this.adaptiveMax = adaptiveMax;
    }

    /**
     * @return The adaptive pass grade.
     */
    public double getAdaptivePassGrade() {
        return adaptivePassGrade;
    }

    /**
     * Sets the adaptive pass grade.
     * @param adaptivePassGrade
     */
    public void setAdaptivePassGrade(double adaptivePassGrade) {
        this.adaptivePassGrade = adaptivePassGrade;
    }

    /**
     * @return The version.
     */
    public int getVersion() {
        return version;
    }

    /**
     * Sets the version.
     * @param version
     */
    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * @return true if all exams should be loaded at startup
     */
	public boolean isLoadAllExamsAtStartup() {
		return loadAllExamsAtStartup;
	}
	/**
	 * Sets whether or not the exams should be loaded at startup.
	 * @param loadAllExamsAtStartup
	 */
	public void setLoadAllExamsAtStartup(boolean loadAllExamsAtStartup) {
		this.loadAllExamsAtStartup = loadAllExamsAtStartup;
	}

    /**
     * @return the disclaimerMessage
     */
    public String getDisclaimerMessage() {
        return disclaimerMessage;
    }

    /**
     * @param disclaimerMessage the disclaimerMessage to set
     */
    public void setDisclaimerMessage(String disclaimerMessage) {
        this.disclaimerMessage = disclaimerMessage;
    }

	/**
	 * @return boolean
	 */
	public boolean isTotalTesterViewedAlready() {
		return totalTesterViewedAlready;
	}

	/**
	 * Sets the totalTesterViewedAlready.
	 * @param totalTesterViewedAlready The totalTesterViewedAlready to set
	 */
	public void setTotalTesterViewedAlready(boolean totalTesterViewedAlready) {
		this.totalTesterViewedAlready = totalTesterViewedAlready;
	}

    public int getAdaptiveTimeAllowed() {
        return this.adaptiveTimeAllowed;
    }

    public void setAdaptiveTimeAllowed(int adaptiveTimeAllowed) {
        this.adaptiveTimeAllowed = adaptiveTimeAllowed;
    }
}
