/*
 * Loads application-wide settings from an Access database into fields inherited from
 * TotalTesterDAOAdapter. loadTotalTesterData opens its own connection through DAOUtility and runs
 * two queries in turn. The first reads one TotalTester row of display texts, randomizing flags and
 * adaptive-exam limits, and the second reads AdaptiveSteps into two parallel arrays. Each query
 * has its own try, so a failure in the first still lets the steps load, and errors are printed
 * rather than rethrown.
 */
package com.evralix.totaltester.tt6.dataaccessobjects;

import com.evralix.totaltester.tt6.utilities.MediatorForDialogs;

import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Data Access Object to handle the actual loading of data - From MS Access Database
 * Extends abstract Data Access Object
 */
public class MSAccessTotalTesterDAO extends TotalTesterDAOAdapter {
    
    /**
     * Shared by both queries; each query reassigns these before use.
     */
    private String theStatement;
    private Statement queryTotalTester;
    private ResultSet results;
    
    /**
     * Method to load data from access database
     */
    @Override
    public void loadTotalTesterData() {
        
        // The connection is kept in the inherited databaseConnection field; a null result skips
        // all loading and leaves every field as it was.
        databaseConnection = DAOUtility.makeConnection(new MSAccessDAOFactory());
        
        //connection was made
        if (databaseConnection != null) {
            
            // Set whenever a connection exists, even if both queries later fail.
            version = 3;
            
            MediatorForDialogs.printMessageToDebuggingWindow("Made connection for load Total Tester data");
            
            try {
                
                //Gather Total Tester data
                theStatement = "SELECT * FROM TotalTester";
                queryTotalTester = databaseConnection.createStatement();
                results = queryTotalTester.executeQuery(theStatement);
                // Only the first row is used. With an empty table the first getString throws,
                // control jumps to the catch, and every setting after that point keeps its earlier
                // value.
                results.next();
                
                aboutText = results.getString("AboutText");
                mainWindowTitle = results.getString("MainWindowTitle");
                gradeReportText = results.getString("GradeReportText");
                welcomeSplashText = results.getString("WelcomeSplashText");
                welcomeWindowTitle = results.getString("WelcomeWindowTitle");
                copyrightMessage = results.getString("CopyrightMessage");
                randomizeQuestions = results.getBoolean("RandomizeQuestions");
                randomizeAnswers = results.getBoolean("RandomizeAnswers");
                backgroundGraphic = results.getString("BackgroundGraphic");
                
                //adaptive values
                
                adaptiveScoreBottom = results.getInt("AdaptiveScoreBottom");
                adaptiveScoreTop = results.getInt("AdaptiveScoreTop");
                adaptivePassingStandardError = results.getDouble("AdaptivePassingStandardError");
                marketingMessage = results.getString("MarketingMessage");
                adaptiveMin = results.getInt("AdaptiveMin");
                adaptiveMax = results.getInt("AdaptiveMax");
                adaptivePassGrade = results.getDouble("AdaptivePassGrade");
                adaptiveTimeAllowed = results.getInt("AdaptiveTimeAllowed");
                loadAllExamsAtStartup = results.getBoolean("LoadAllExamsAtStartup");
                
                disclaimerMessage = results.getString("DisclaimerMessage");
                
                results.close();
                queryTotalTester.close();
                
            } catch (Exception e) {
                
                System.err.println(e);
                
            } //end catch
            
            
            
            try {
                
                //get the stepAmount and questions per step data for the adaptive test
                //initialize the arrays
                
                theStatement = "SELECT * FROM AdaptiveSteps ORDER BY StepOrder";
                // A scrollable result set is needed because the cursor is moved to the end and
                // then back to the start.
                queryTotalTester = databaseConnection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                results = queryTotalTester.executeQuery(theStatement);
                // afterLast then previous lands on the last row, which ORDER BY StepOrder makes
                // the highest StepOrder, and that value sizes the arrays.
                results.afterLast();
                results.previous();
                
                //array size, taken from the StepOrder of the last row
                int numberOfSteps = results.getInt("StepOrder");
                
                //init class arrays for querying
                results.beforeFirst();
                // The array length assumes StepOrder runs 1 to n: StepOrder values 1, 2, 3 give
                // length 3, and counter fills indexes 0 to 2. More rows than the highest StepOrder
                // would overrun the arrays and end in the catch.
                stepAmount = new double[numberOfSteps];
                questionsPerStep = new int[numberOfSteps];
                int counter = 0;
                
                // The loop starts at the first row because beforeFirst reset the cursor after
                // sizing.
                while (results.next()) {
                    stepAmount[counter]=results.getDouble("StepAmount");
                    MediatorForDialogs.printMessageToDebuggingWindow("StepAmount #"+counter+": "+stepAmount[counter]);
                    questionsPerStep[counter]=results.getInt("QuestionsPerStep");
                    MediatorForDialogs.printMessageToDebuggingWindow("StepAmount #"+counter+": "+questionsPerStep[counter]);
                    counter++;
                }
                
                results.close();
                queryTotalTester.close();
                // The connection is closed here, after both queries have been read.
                databaseConnection.close();
            } //end adaptive steps queries
            
            catch (Exception e) {
                
                System.err.println(e);
                
            } //end catch 
        } //end connection null
        
    } //end load total tester data
    
} //end class MSAccessTotalTesterDAO
