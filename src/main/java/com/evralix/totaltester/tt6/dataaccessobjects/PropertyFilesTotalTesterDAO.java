/*
 * Reads the tester's display texts, randomizing switches, adaptive-test settings and build stamp
 * from two classpath resources into inherited fields, and writes those fields back out as a
 * properties file. loadTotalTesterData opens both resources and passes them to loadProperties,
 * which parses each key. saveTotalTesterData resolves the target file through setFileLocales,
 * builds a Properties object with createProperty and writes it with saveProperties, asking before
 * it overwrites. Load and save must agree on the numbered step keys, which are named "StepAmount"
 * or "QuestionsPerStep" plus index + 1.
 */
package com.evralix.totaltester.tt6.dataaccessobjects;

import com.evralix.totaltester.tt6.utilities.Constants;
import com.evralix.totaltester.tt6.utilities.MediatorForDialogs;
import com.evralix.totaltester.tt6.utilities.UtilityHandlers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Objects;
import java.util.Properties;

public class PropertyFilesTotalTesterDAO extends TotalTesterDAOAdapter implements Constants {
	/**
	 * Filled by setFileLocales from slots 0, 1 and 2 of the array UtilityHandlers returns;
	 * saveTotalTesterData writes only the default one.
	 */
	File propertyFileLocale;
	File propertyFileLanguage;
	File propertyFileDefault;

	@Override
	public void loadTotalTesterData() {
		// A missing resource (getResourceAsStream gives null and Properties.load throws) or a
		// malformed value lands in the catch below and is only printed, so fields assigned before
		// the failing key keep their new values.
		try {
			Properties ttproperty = new Properties();
			try (InputStream inStream = this.getClass().getResourceAsStream(
					"/tt3.properties")) {
				ttproperty.load(inStream);
			}
			
			Properties versionProps = new Properties();
			try (InputStream inStream = this.getClass().getResourceAsStream("/version.properties")) {
				versionProps.load(inStream);
			}
			
			loadProperties(ttproperty, versionProps);
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	@Override
	public boolean saveTotalTesterData() {
		// Stays false if the directory already exists and the user declines to replace the file,
		// because nothing is written in that case.
		boolean returnValue = false;
		File directory = new File("newdata");
		if (!directory.exists()) {
			returnValue = UtilityHandlers.makeDirectory(directory);
		}
		// Must run before the next line, because propertyFileDefault is assigned only here.
		setFileLocales(directory, "tt3");
		File propertyFile = this.propertyFileDefault;
		Properties ttproperty = createProperty();

		if (propertyFile.exists()) {
			String message = "A Total Tester data property file already exists, do you want to replace it?";
			boolean result = MediatorForDialogs.requestConfirmation(message,
					"Replace existing file?");
			if (result) {
				// The delete result is not checked; the outcome comes from saveProperties alone.
				propertyFile.delete();
				returnValue = saveProperties(propertyFile, ttproperty);
			}
		} else {
			returnValue = saveProperties(propertyFile, ttproperty);
		}
		return returnValue;
	}

	/**
	 * Boolean.valueOf gives true only for "true" in any letter case, so a missing flag reads as
	 * false. Integer.parseInt and Double.parseDouble throw on a missing or malformed number, which
	 * ends the load at that key.
	 */
	private void loadProperties(Properties ttproperty, Properties versionProps) {
		aboutText = ttproperty.getProperty("AboutText");
		mainWindowTitle = ttproperty.getProperty("MainWindowTitle");
		gradeReportText = ttproperty.getProperty("GradeReportText");
		welcomeSplashText = ttproperty.getProperty("WelcomeSplashText");
		welcomeWindowTitle = ttproperty.getProperty("WelcomeWindowTitle");
		copyrightMessage = ttproperty.getProperty("CopyrightMessage");
		disclaimerMessage = ttproperty.getProperty("DisclaimerMessage");
		randomizeQuestions = Boolean.valueOf(ttproperty
				.getProperty("RandomizeQuestions"));
		randomizeAnswers = Boolean.valueOf(ttproperty
				.getProperty("RandomizeAnswers"));
		backgroundGraphic = ttproperty.getProperty("BackgroundGraphic");
		adaptiveScoreBottom = Integer.parseInt(ttproperty
				.getProperty("AdaptiveScoreBottom"));
		adaptiveScoreTop = Integer.parseInt(ttproperty.getProperty("AdaptiveScoreTop"));
		adaptivePassingStandardError = Double.parseDouble(ttproperty
				.getProperty("AdaptivePassingStandardError"));
		marketingMessage = ttproperty.getProperty("MarketingMessage");
		adaptiveMin = Integer.parseInt(ttproperty.getProperty("AdaptiveMin"));
		adaptiveMax = Integer.parseInt(ttproperty.getProperty("AdaptiveMax"));
		adaptivePassGrade = Double.parseDouble(ttproperty.getProperty("AdaptivePassGrade"));
		adaptiveTimeAllowed = Integer.parseInt(ttproperty
				.getProperty("AdaptiveTimeAllowed"));
		loadAllExamsAtStartup = Boolean.valueOf(ttproperty
				.getProperty("LoadAllExamsAtStartup"));
		
		// Load property data from the version.properties file
		buildDate = versionProps.getProperty("buildDate");
		buildNum = Integer.parseInt( versionProps.getProperty("buildNum"));
		
		// Step keys are numbered from 1: with NumberOfAdaptiveSteps=3 the loop reads
		// StepAmount1..3 into stepAmount[0..2] and QuestionsPerStep1..3 into
		// questionsPerStep[0..2]. Both arrays must already have at least that many slots, or the
		// index exception ends the load.
		int numberOfAdaptiveSteps = Integer.parseInt(ttproperty
				.getProperty("NumberOfAdaptiveSteps"));
		for (int i = 0; i < numberOfAdaptiveSteps; i++) {
			stepAmount[i] = Double.parseDouble(ttproperty.getProperty("StepAmount" + (i + 1)));
			MediatorForDialogs.printMessageToDebuggingWindow("Loading props - StepAmount: " + stepAmount[i]);
			questionsPerStep[i] = Integer.parseInt(ttproperty
					.getProperty("QuestionsPerStep" + (i + 1)));
			MediatorForDialogs.printMessageToDebuggingWindow("Loading props - QPS: " + questionsPerStep[i]);
		}
	}

	/**
	 * Returns true only if creating and writing the file both finish without an exception; any
	 * exception is printed and reported as false.
	 */
	private boolean saveProperties(File propertyFile, Properties ttproperty) {
		try {
			propertyFile.createNewFile();
			MediatorForDialogs
					.printMessageToDebuggingWindow("Created tt3.properties file");
			try (FileOutputStream fileStream = new FileOutputStream(propertyFile)) {
				// store writes the comment and a timestamp line ahead of the escaped key=value
				// pairs, so Properties.load can read the file back.
				ttproperty.store(fileStream, "Total Tester data");
				fileStream.flush();
			}
			return true;
		} catch (Exception e) {
			System.out.println(e);
			return false;
		}
	}

	/**
	 * Writes each key that loadProperties reads, under the same name. Booleans become "true" or
	 * "false" and numbers use Integer or Double string form, so the parse calls there read them
	 * back unchanged.
	 */
	private Properties createProperty() {
		Properties property = new Properties();

		// Properties rejects null values, so a text left blank in the database is written as "".
		property.setProperty("AboutText", Objects.toString(this.aboutText, ""));
		property.setProperty("MainWindowTitle", Objects.toString(this.mainWindowTitle, ""));
		property.setProperty("GradeReportText", Objects.toString(this.gradeReportText, ""));
		property.setProperty("WelcomeSplashText", Objects.toString(this.welcomeSplashText, ""));
		property.setProperty("WelcomeWindowTitle", Objects.toString(this.welcomeWindowTitle, ""));
		property.setProperty("CopyrightMessage", Objects.toString(this.copyrightMessage, ""));
		property.setProperty("DisclaimerMessage", Objects.toString(this.disclaimerMessage, ""));
		property.setProperty("RandomizeQuestions", Boolean.valueOf(
				randomizeQuestions).toString());
		property.setProperty("RandomizeAnswers", Boolean.valueOf(randomizeAnswers)
				.toString());
		property.setProperty("BackgroundGraphic", Objects.toString(this.backgroundGraphic, ""));
		property.setProperty("AdaptiveScoreBottom", Integer
				.toString(this.adaptiveScoreBottom));
		property.setProperty("AdaptiveScoreTop", Integer
				.toString(this.adaptiveScoreTop));
		property.setProperty("AdaptivePassingStandardError", Double
				.toString(this.adaptivePassingStandardError));
		property.setProperty("MarketingMessage", Objects.toString(this.marketingMessage, ""));
		property.setProperty("AdaptiveMin", Integer
				.toString(this.adaptiveMin));
		property.setProperty("AdaptiveMax", Integer
				.toString(this.adaptiveMax));
		property.setProperty("AdaptivePassGrade", Double
				.toString(this.adaptivePassGrade));
		property.setProperty("AdaptiveTimeAllowed", Integer
				.toString(this.adaptiveTimeAllowed));
		property.setProperty("LoadAllExamsAtStartup", Boolean.valueOf(loadAllExamsAtStartup).toString());
		// The count written is the length of stepAmount, not the count that was loaded: a 10-slot
		// array writes ten StepAmount and QuestionsPerStep pairs. questionsPerStep must be at
		// least as long as stepAmount.
		int numberOfAdaptiveSteps = stepAmount.length;
		String stepAmountString = "StepAmount";
		String questionsPerStepString = "QuestionsPerStep";
		property.setProperty("NumberOfAdaptiveSteps", Integer
				.toString(numberOfAdaptiveSteps));
		for (int i = 0; i < numberOfAdaptiveSteps; i++) {
			property.setProperty(stepAmountString + Integer.toString(i + 1),
					Double.toString(stepAmount[i]));
			property.setProperty(questionsPerStepString + Integer.toString(i + 1),
					Integer.toString(questionsPerStep[i]));
		}
		return property;
	}

	/**
	 * Relies on UtilityHandlers.setFileLocales returning at least three files for this directory
	 * and base name.
	 */
	private void setFileLocales(File directory, String baseFileName) {
		File[] fileNames = UtilityHandlers.setFileLocales(directory, baseFileName);
		this.propertyFileLocale = fileNames[0];
		this.propertyFileLanguage = fileNames[1];
		this.propertyFileDefault = fileNames[2];
	}
}
