/*
 * Loads the applet's general settings from a properties file fetched from a URL under the applet's
 * code base, and copies each value into inherited fields. loadTotalTesterData builds the URL and
 * reads the stream, then hands the result to loadProperties. loadProperties turns the strings into
 * text, boolean, integer and double fields and fills the adaptive step arrays. Any failure in
 * these steps, such as a missing numeric key, shows a dialog and terminates the application.
 */
package com.evralix.totaltester.tt6.dataaccessobjects;

import com.evralix.totaltester.tt6.totaltestergui.AppletMain;
import com.evralix.totaltester.tt6.totaltestergui.Mediator_Main;
import com.evralix.totaltester.tt6.utilities.Constants;
import com.evralix.totaltester.tt6.utilities.MediatorForDialogs;

import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

public class PropertyFilesTotalTesterAppletDAO extends TotalTesterDAOAdapter implements Constants{

@Override
public void loadTotalTesterData(){
    try{
        //Load this Total Tester's data
        URL sourceURL = new URL(AppletMain.returnCodeBase().toString() + "data/");
        // The file name is resolved against the "data/" URL; its trailing slash keeps "data" in
        // the path instead of letting the name replace it.
        sourceURL = new URL(sourceURL, "tt3_en_US.properties");
        System.out.println("TT3 file URL: "+sourceURL.toString());
        
        Properties ttproperty = new Properties();
        // The stream is closed by try-with-resources before parsing starts.
        try (InputStream inStream = sourceURL.openStream()) {                          //Opens stream to read data
            ttproperty.load(inStream);		//loads all the properties from the tt3_en_US.properties file
            }
        // Called inside the try so that a parse failure here also reaches the quit dialog.
        loadProperties(ttproperty);
        }
    catch(Exception e){
        System.out.println(e);
        //Show error message dialog and quit
        String message="Sorry, the Total Tester general data file cannot be found.\n\n" +
                "The application will now quit.";
        MediatorForDialogs.showDialogWindow(message, "Data Not Found!");
        Mediator_Main.terminate();
        }
	}


private void loadProperties(Properties ttproperty){
    aboutText = ttproperty.getProperty("AboutText");
    mainWindowTitle = ttproperty.getProperty("MainWindowTitle");
    gradeReportText = ttproperty.getProperty("GradeReportText");
    welcomeSplashText = ttproperty.getProperty("WelcomeSplashText");
    welcomeWindowTitle = ttproperty.getProperty("WelcomeWindowTitle");
    copyrightMessage = ttproperty.getProperty("CopyrightMessage");
    disclaimerMessage = ttproperty.getProperty("DisclaimerMessage");
    // parseBoolean yields false for a missing key or any text other than "true" in any case, so
    // these lines never fail.
    randomizeQuestions = Boolean.parseBoolean(ttproperty.getProperty("RandomizeQuestions"));
    randomizeAnswers = Boolean.parseBoolean(ttproperty.getProperty("RandomizeAnswers"));
    backgroundGraphic = ttproperty.getProperty("BackgroundGraphic");

    // A missing or non-numeric value throws NumberFormatException, which ends the application
    // through the catch above.
    adaptiveScoreBottom = Integer.parseInt(ttproperty.getProperty("AdaptiveScoreBottom"));
    adaptiveScoreTop = Integer.parseInt(ttproperty.getProperty("AdaptiveScoreTop"));
    adaptivePassingStandardError = Double.parseDouble(ttproperty.getProperty("AdaptivePassingStandardError"));
    marketingMessage = ttproperty.getProperty("MarketingMessage");
    adaptiveMin = Integer.parseInt(ttproperty.getProperty("AdaptiveMin"));
    adaptiveMax = Integer.parseInt(ttproperty.getProperty("AdaptiveMax"));
    adaptivePassGrade = Double.parseDouble(ttproperty.getProperty("AdaptivePassGrade"));
    adaptiveTimeAllowed = Integer.parseInt(ttproperty.getProperty("AdaptiveTimeAllowed"));
    loadAllExamsAtStartup = Boolean.parseBoolean(ttproperty.getProperty("LoadAllExamsAtStartup"));

    int numberOfAdaptiveSteps = Integer.parseInt(ttproperty.getProperty("NumberOfAdaptiveSteps"));

    // Keys are numbered from 1 and array slots from 0, so a count of 2 reads StepAmount1 into slot
    // 0 and StepAmount2 into slot 1; a count of zero or less reads nothing.
    for (int i = 0; i < numberOfAdaptiveSteps; i++) {
        stepAmount[i] = Double.parseDouble(ttproperty.getProperty("StepAmount"+(i+1)));
        MediatorForDialogs.printMessageToDebuggingWindow("Loading props - StepAmount: "+stepAmount[i]);
        questionsPerStep[i] = Integer.parseInt(ttproperty.getProperty("QuestionsPerStep"+(i+1)));
        MediatorForDialogs.printMessageToDebuggingWindow("Loading props - QPS: "+questionsPerStep[i]);
        }

	}
}
