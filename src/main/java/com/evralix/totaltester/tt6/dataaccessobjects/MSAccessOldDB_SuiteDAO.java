/*
 * Reads suite data from the old Access database: one suite's row from Suites, the numbered list of
 * its exams from Tests, and the distinct objective and reference texts of its questions, each
 * wrapped in a bean under a random ID. loadSuiteData opens one connection and hands it, through
 * the shared field, to the three private loaders before closing it, and those loaders query by the
 * suiteName it has just set. The two public lookups open and close their own connections. Exams
 * are numbered by the same rule as in MSAccessOldDB_ExamDAO, so its number lookup names the exams
 * listed here.
 */
package com.evralix.totaltester.tt6.dataaccessobjects;

import com.evralix.totaltester.tt.datajavabeans.ObjectiveJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.ObjectiveJavaBean_tt3;
import com.evralix.totaltester.tt.datajavabeans.ReferenceJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.ReferenceJavaBean_tt3;
import com.evralix.totaltester.tt6.utilities.MediatorForDialogs;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.Vector;

public class MSAccessOldDB_SuiteDAO extends SuiteDAOAdapter {

    /**
     * Shared by all methods; each query replaces the handles of the one before.
     */
    private String theStatement;
    private Statement queryTotalTester;
    private PreparedStatement preparedStatement;
    private ResultSet results;

    @Override
    public void loadSuiteData(String suiteAbbreviation) {
        // A null connection leaves every suite field and map as it was.
        databaseConnection = DAOUtility.makeConnection(new MSAccessOldDB_DAOFactory());
        if (databaseConnection != null) {
            version = 3;
            MediatorForDialogs.printMessageToDebuggingWindow("Made connection for load all Suites from old DB");
            try {
                preparedStatement = databaseConnection.prepareStatement("SELECT * FROM Suites WHERE SuiteName = ?");
                preparedStatement.setString(1, suiteAbbreviation);
                results = preparedStatement.executeQuery();
                // With no matching suite row, next returns false and the read below throws, so the
                // error is logged, the suite fields keep their earlier values and loading goes on.
                results.next();
                suiteID = results.getInt("SuiteID");
                suiteName = results.getString("SuiteName");
                // The abbreviation is the SuiteName column itself, the same value the query
                // matched.
                this.suiteAbbreviation = suiteName;
                suiteDescription = results.getString("Heading3");
                containsAdaptive = results.getBoolean("ContainsAdaptive");
                results.close();
            } catch (Exception e) {
                MediatorForDialogs.printMessageToDebuggingWindow("Error in Select * Suites where SuiteAbrreviation = " + suiteAbbreviation
                        + "\n" + e);
                System.err.println(e);
            }
            // These need the open connection and the suiteName set above, so they must run before
            // the close; none uses another's results, and each catches its own errors so one
            // failing does not stop the next.
            loadMasterListExamNamesAndNumbers();
            loadObjectiveObjects();
            loadReferenceObjects();
            try {
                databaseConnection.close();
            } catch (Exception e) {
                System.err.println(e);
            }
        }
    }

    @Override
    public Vector findAllExamNumbersPerSuite(String suiteAbbreviation) {
        databaseConnection = DAOUtility.makeConnection(new MSAccessOldDB_DAOFactory());
        String examName;
        String testType;
        boolean processedFlag;
        Vector examNumbers = new Vector();

        if (databaseConnection != null) {
            MediatorForDialogs.printMessageToDebuggingWindow("Made connection for get All Exams Numbers for a Suite: " + suiteAbbreviation);
            Vector<String> exams = new Vector<String>();

            int counter = 1;
            try {
                preparedStatement = databaseConnection.prepareStatement("SELECT DISTINCT TestName from Tests WHERE TestSuite = ?");
                preparedStatement.setString(1, suiteAbbreviation);
                results = preparedStatement.executeQuery();
                while (results.next()) {
                    examName = results.getString("TestName");
                    exams.add(examName);
                }
                results.close();
                preparedStatement.close();

                Iterator examIter = exams.iterator();
                while (examIter.hasNext()) {
                    examName = (String) examIter.next();
                    preparedStatement = databaseConnection.prepareStatement("SELECT TestType from Tests WHERE TestName = ?");
                    preparedStatement.setString(1, examName);
                    results = preparedStatement.executeQuery();
                    processedFlag = false;
                    while (results.next()) {
                        testType = results.getString("TestType");
                        // Counting each qualifying name once keeps these numbers in step with the
                        // master list and with the exam loader's lookup.
                        if ((testType.equals("Practice") || testType.equals("Final") || testType.equals("Hidden")) && !processedFlag) {
                            examNumbers.add(counter);
                            counter++;
                            processedFlag = true;
                        }
                    }
                    results.close();
                    preparedStatement.close();

                }
                databaseConnection.close();
            } catch (Exception e) {
                MediatorForDialogs.printMessageToDebuggingWindow("SQL Error \n" + e);
                System.err.println(e);
            }
        }
        return examNumbers;
    }

    @Override
    public Vector getAllSuiteAbbreviations() {
        databaseConnection = DAOUtility.makeConnection(new MSAccessOldDB_DAOFactory());
        String suiteAbbrev;
        Vector abbreviations = new Vector();

        if (databaseConnection != null) {
            MediatorForDialogs.printMessageToDebuggingWindow("Made connection for getAllSuiteAbbreviations for Old DB");
            try {
                theStatement = "SELECT SuiteName FROM Suites";
                queryTotalTester = databaseConnection.createStatement();
                results = queryTotalTester.executeQuery(theStatement);
                while (results.next()) {
                    suiteAbbrev = results.getString("SuiteName");
                    abbreviations.add(suiteAbbrev);
                }
                results.close();
                queryTotalTester.close();
                databaseConnection.close();
            } catch (Exception e) {
                MediatorForDialogs.printMessageToDebuggingWindow("getAllSuiteAbbreviations - error in finding suite abbreviations");
                System.err.println(e);
            }
        }
        if (abbreviations.size() > 0) {
            Collections.sort(abbreviations);
        } else {
            String message = "Sorry, the Total Tester application cannot find any Suites in the database.\nPlease review the Total Tester Access database.";
            MediatorForDialogs.showDialogWindow(message, "Data Not Found!");
        }
        return abbreviations;
    }

    /**
     * Fills the inherited masterListExamNamesAndNumbers map from number to test name, starting at
     * 1 and adding no entry for a name without a Practice, Final or Hidden row. For example, tests
     * A (Final), B (only other types) and C (Hidden) map 1 to A and 2 to C.
     */
    private void loadMasterListExamNamesAndNumbers() {
        Vector<String> exams = new Vector<String>();
        String examName;
        String testType;
        boolean processedFlag;
        int counter = 1;
        try {
            preparedStatement = databaseConnection.prepareStatement("SELECT DISTINCT TestName from Tests WHERE TestSuite = ?");
            preparedStatement.setString(1, suiteName);
            results = preparedStatement.executeQuery();
            while (results.next()) {
                examName = results.getString("TestName");
                MediatorForDialogs.printMessageToDebuggingWindow("Found: " + examName);
                exams.add(examName);
            }
            results.close();
            preparedStatement.close();

            Iterator examIter = exams.iterator();
            while (examIter.hasNext()) {
                examName = (String) examIter.next();
                preparedStatement = databaseConnection.prepareStatement("SELECT TestType from Tests WHERE TestName = ?");
                preparedStatement.setString(1, examName);
                results = preparedStatement.executeQuery();
                processedFlag = false;
                while (results.next()) {
                    testType = results.getString("TestType");
                    if ((testType.equals("Practice") || testType.equals("Final") || testType.equals("Hidden")) && !processedFlag) {
                        masterListExamNamesAndNumbers.put(counter, examName);
                        counter++;
                        processedFlag = true;
                        MediatorForDialogs.printMessageToDebuggingWindow("Adding to master list: " + examName);
                    }
                }
                results.close();
                preparedStatement.close();

            }
        } catch (Exception e) {
            System.err.println(e);
        }
    }

    /**
     * Gives each distinct Objective text of the suite's questions a bean under a fresh random ID.
     * The IDs change on every load, so only the text ties a question to its objective. A null
     * Objective is returned as one distinct row and is passed to the bean as null.
     */
    private void loadObjectiveObjects() {
        try {
            preparedStatement = databaseConnection.prepareStatement("SELECT DISTINCT Objective from Questions WHERE TestSuite = ?");
            preparedStatement.setString(1, suiteName);
            results = preparedStatement.executeQuery();
            MediatorForDialogs.printMessageToDebuggingWindow("Found Objectives");
            while (results.next()) {
                String objectiveText = results.getString("Objective");
                int objectiveID = getRandomID(objectiveObjects);
                ObjectiveJavaBean_Abstract_v3 objectiveObject = new ObjectiveJavaBean_tt3(objectiveID, objectiveText);
                objectiveObjects.put(objectiveID, objectiveObject);
            }
            MediatorForDialogs.printMessageToDebuggingWindow("objectiveObjects size " + objectiveObjects.size());
            results.close();
            preparedStatement.close();
        } catch (Exception e) {
            System.err.println(e);
        }
    }

    /**
     * Does the same for the distinct Reference texts in the separate referenceObjects map, so an
     * objective and a reference may draw the same ID.
     */
    private void loadReferenceObjects() {
        try {
            preparedStatement = databaseConnection.prepareStatement("SELECT DISTINCT Reference from Questions WHERE TestSuite = ?");
            preparedStatement.setString(1, suiteName);
            results = preparedStatement.executeQuery();
            MediatorForDialogs.printMessageToDebuggingWindow("Found References");
            while (results.next()) {
                String referenceText = results.getString("Reference");
                int referenceID = getRandomID(referenceObjects);
                ReferenceJavaBean_Abstract_v3 referenceObject = new ReferenceJavaBean_tt3(referenceID, referenceText);
                referenceObjects.put(referenceID, referenceObject);
            }
            MediatorForDialogs.printMessageToDebuggingWindow("referenceObjects size " + referenceObjects.size());
            results.close();
            preparedStatement.close();
        } catch (Exception e) {
            System.err.println(e);
        }
    }

    /**
     * Draws from the whole int range, negative values and zero included, and draws again while the
     * map already holds that key, so the ID is unique within that one map only. The int is boxed
     * to an Integer for the lookup, matching the map's Integer keys.
     */
    private int getRandomID(HashMap objectHashMap) {
        Random randomNumberGenerator = new Random();
        int randomNumber;
        randomNumber = randomNumberGenerator.nextInt();
        while (objectHashMap.get(randomNumber) != null) {
            randomNumber = randomNumberGenerator.nextInt();
        }
        return randomNumber;
    }
}
