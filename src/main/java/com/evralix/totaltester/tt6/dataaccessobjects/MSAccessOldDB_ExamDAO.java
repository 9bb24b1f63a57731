/*
 * Loads one exam of a suite from the old Access database: its settings from the Tests table, then
 * each of its question rows from the Questions table, built into an MSAccessOldDB_QuestionDAO and
 * keyed by question ID. loadExamData first turns the caller's exam number into a test name with
 * findExamNameByNumber, which reuses the connection loadExamData has just opened. It stops early
 * when no name is found; otherwise it reads the exam and then calls loadQuestionData, which opens
 * a second connection of its own. The suite and exam name stored by loadExamData are what
 * loadQuestionData queries by.
 */
package com.evralix.totaltester.tt6.dataaccessobjects;

import com.evralix.totaltester.tt.datajavabeans.ObjectiveJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.ReferenceJavaBean_Abstract_v3;
import com.evralix.totaltester.tt6.admintoolgui.AdminSession;
import com.evralix.totaltester.tt6.utilities.MediatorForDialogs;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Vector;

public class MSAccessOldDB_ExamDAO extends ExamDAOAdapter {

    /**
     * Shared by all three methods; each new query replaces the statement and result held before,
     * so each is closed before the next is prepared.
     */
    private PreparedStatement preparedStatement;
    private ResultSet results;

    @Override
    public void loadExamData(String suiteAbbreviation, int examNumber) {
        // A null connection means nothing is loaded and the exam fields keep their earlier values.
        databaseConnection = DAOUtility.makeConnection(new MSAccessOldDB_DAOFactory());
        if (databaseConnection != null) {
            version = 3;
            MediatorForDialogs.printMessageToDebuggingWindow("Made connection for load Exam");
            // findExamNameByNumber reads databaseConnection, so it must come after the connection
            // above is made; an empty string back means the number matched no exam.
            examName = findExamNameByNumber(suiteAbbreviation, examNumber);
            MediatorForDialogs.printMessageToDebuggingWindow("ExamName for SQL load: " + suiteAbbreviation + " " + examName);
            try {
                // With no exam name the method returns before the question map is replaced, so
                // questions from any earlier load are left as they were.
                if (examName.equals("")) {
                    databaseConnection.close();
                    return;
                }
                preparedStatement = databaseConnection.prepareStatement("SELECT * FROM Tests WHERE TestSuite = ? and TestName = ?");
                preparedStatement.setString(1, suiteAbbreviation);
                preparedStatement.setString(2, examName);
                results = preparedStatement.executeQuery();
                this.suiteAbbreviation = suiteAbbreviation;
                // If several Tests rows share this suite and name, each row overwrites the time,
                // grade and description, so the last row read wins; the practice and final flags
                // are only ever set to true here, so each ends true if any row has that type.
                while (results.next()) {
                    examID = 0;
                    timeAllowed = results.getInt("TimeAllowed");
                    passGrade = results.getDouble("PassGrade");
                    this.examNumber = examNumber;
                    examDescription = results.getString("SplashHeading1");
                    eligibleForAdaptive = results.getBoolean("UseForAdaptive");
                    String testType = results.getString("TestType");
                    if (testType.equals("Practice")) {
                        eligibleForPractice = true;
                    }
                    if (testType.equals("Final")) {
                        eligibleForFinal = true;
                    }
                }
                results.close();
                preparedStatement.close();
                databaseConnection.close();
                MediatorForDialogs.printMessageToDebuggingWindow("Load exam.  Passing Grade: " + passGrade);
            } catch (Exception e) {
                MediatorForDialogs.printMessageToDebuggingWindow("Error in Select * Exams where SuiteAbrreviation = " + suiteAbbreviation + " and ExamName = " + examName + "\n" + e);
                System.err.println(e);
            }
            // Reached even after a failed exam query; the fresh map drops questions from an
            // earlier load before loadQuestionData fills it.
            questionEntityObjects = new HashMap<Integer, QuestionDAO>();
            loadQuestionData();
        }
    }

    /**
     * Needs suiteAbbreviation and examName set by loadExamData and questionEntityObjects already
     * created; it opens its own connection because loadExamData closed the first one.
     */
    private void loadQuestionData() {
        databaseConnection = DAOUtility.makeConnection(new MSAccessOldDB_DAOFactory());
        String objectiveText = "";
        String referenceText = "";
        if (databaseConnection != null) {
            try {
                // The count is used only to set the progress bar's maximum before the rows are
                // read.
                preparedStatement = databaseConnection.prepareStatement("SELECT COUNT(*) FROM Questions WHERE TestSuite = ? AND Test = ?");
                preparedStatement.setString(1, suiteAbbreviation);
                preparedStatement.setString(2, examName);
                results = preparedStatement.executeQuery();
                results.next();
                int questionCount = results.getInt(1);

                results.close();
                preparedStatement.close();

                preparedStatement = databaseConnection.prepareStatement("SELECT * FROM Questions WHERE TestSuite = ? AND Test = ? ORDER BY QuestionID");
                preparedStatement.setString(1, suiteAbbreviation);
                preparedStatement.setString(2, examName);
                results = preparedStatement.executeQuery();
                MediatorForDialogs.printMessageToDebuggingWindow("Execute query to load questions");
                MediatorForDialogs.dataProcessingWindow_setBar2Max(questionCount);
                MediatorForDialogs.dataProcessingWindow_setComment("Loading question data.");
                while (results.next()) {
                    QuestionDAO questionDAOObject = new MSAccessOldDB_QuestionDAO();
                    questionDAOObject.setQuestionID(results.getInt("QuestionID"));
                    // Stored before its fields are set; the map holds this same object, so the
                    // setters below still reach it. A repeated QuestionID replaces the earlier
                    // question.
                    questionEntityObjects.put(questionDAOObject.getQuestionID(), questionDAOObject);

                    questionDAOObject.setDifficulty(results.getInt("Difficulty"));
                    questionDAOObject.setHint(results.getString("Hint"));
                    questionDAOObject.setExplanation(results.getString("Explanation"));
                    questionDAOObject.setQuestionText(results.getString("TheQuestion"));
                    questionDAOObject.setHasReferenceGraphic(results.getBoolean("HaveGraphic"));
                    objectiveText = results.getString("Objective");
                    referenceText = results.getString("Reference");
                    // Questions carry their objective and reference as text, which may be blank
                    // (null). They are linked to the suite's beans by exact, case-sensitive text
                    // match. The first match in
                    // HashMap iteration order wins, and with no match the ID is left unset.
                    HashMap<Integer, ObjectiveJavaBean_Abstract_v3> objectiveObjects = AdminSession.getObjectiveObjectsPerSuite(suiteAbbreviation);
                    HashMap<Integer, ReferenceJavaBean_Abstract_v3> referenceObjects = AdminSession.getReferenceObjectsPerSuite(suiteAbbreviation);
                    Iterator keyIter = objectiveObjects.keySet().iterator();
                    while (keyIter.hasNext()) {
                        Integer objectiveIDInteger = (Integer) keyIter.next();
                        ObjectiveJavaBean_Abstract_v3 objectiveObject = objectiveObjects.get(objectiveIDInteger);
                        String objectTextToCheck = objectiveObject.getObjectiveText();
                        if (Objects.equals(objectiveText, objectTextToCheck)) {
                            questionDAOObject.setObjectiveID(objectiveIDInteger);
                            break;
                        }
                    }
                    keyIter = referenceObjects.keySet().iterator();
                    while (keyIter.hasNext()) {
                        Integer referenceIDInteger = (Integer) keyIter.next();
                        ReferenceJavaBean_Abstract_v3 referenceObject = referenceObjects.get(referenceIDInteger);
                        String objectTextToCheck = referenceObject.getReferenceText();
                        if (Objects.equals(referenceText, objectTextToCheck)) {
                            questionDAOObject.setReferenceID(referenceIDInteger);
                            break;
                        }
                    }

                    // Order matters: the choices step records which of the six columns were kept,
                    // the answers step reads only those columns, and the rectangles are sized from
                    // the answers array.
                    questionDAOObject.storeChoicesTextArray(results);
                    questionDAOObject.storeAnswersArray(results);
                    questionDAOObject.storeChoicesRectForGraphicArray();

                    // One progress step per question row, matching the maximum set from the count
                    // above.
                    MediatorForDialogs.dataProcessingWindow_stepBar2Counter();
                }
                // done, remove from window
                MediatorForDialogs.dataProcessingWindow_setComment("");
                results.close();
                preparedStatement.close();
                databaseConnection.close();
            } catch (Exception e) {
                // A failure ends the loop, so questions read before it stay in the map and the
                // rest are not loaded.
                MediatorForDialogs.printMessageToDebuggingWindow("Error in selecting all Questions for Exam where SuiteAbrreviation = " + suiteAbbreviation + " and ExamNumber = " + examNumber + "\n" + e);
                System.err.println(e);
            }
        }
    }

    /**
     * Numbers the suite's exams as MSAccessOldDB_SuiteDAO does: distinct test names in the order
     * the query returns them, counting from 1 and skipping any name with no Practice, Final or
     * Hidden row. For example, names A (Practice), B (only other types) and C (Final) make A 1 and
     * C 2, so 2 returns C and 3 returns an empty string.
     */
    private String findExamNameByNumber(String suiteAbbreviation, int examNumberToCheck) {
        HashMap<Integer, String> examNumbers = new HashMap<Integer, String>();
        // Uses the caller's open connection and leaves it open; with no connection the result is
        // the empty string.
        if (databaseConnection != null) {
            Vector<String> exams = new Vector<String>();
            String localExamName;
            String testType;
            String examNameToReturn;
            boolean processedFlag;
            int counter = 1;
            try {
                preparedStatement = databaseConnection.prepareStatement("SELECT DISTINCT TestName from Tests WHERE TestSuite = ?");
                preparedStatement.setString(1, suiteAbbreviation);
                results = preparedStatement.executeQuery();
                while (results.next()) {
                    localExamName = results.getString("TestName");
                    exams.add(localExamName);
                }
                results.close();
                preparedStatement.close();

                Iterator examIter = exams.iterator();
                while (examIter.hasNext()) {
                    localExamName = (String) examIter.next();
                    preparedStatement = databaseConnection.prepareStatement("SELECT TestType from Tests WHERE TestName = ?");
                    preparedStatement.setString(1, localExamName);
                    results = preparedStatement.executeQuery();
                    // processedFlag keeps a name with several qualifying rows, such as both
                    // Practice and Final, from taking more than one number.
                    processedFlag = false;
                    while (results.next()) {
                        testType = results.getString("TestType");
                        if ((testType.equals("Practice") || testType.equals("Final") || testType.equals("Hidden")) && !processedFlag) {
                            examNumbers.put(counter, localExamName);
                            counter++;
                            processedFlag = true;
                        }
                    }
                    results.close();
                    preparedStatement.close();
                }
                // A number below 1 or above the count has no entry, and the empty string makes
                // loadExamData stop.
                if (examNumbers.get(examNumberToCheck) == null) {
                    MediatorForDialogs.printMessageToDebuggingWindow("ExamName by number - couldn't find examNumber " + examNumberToCheck);
                    return "";
                } else {
                    MediatorForDialogs.printMessageToDebuggingWindow("ExamName by number - found examName " + examNumbers.get(examNumberToCheck));
                    examNameToReturn = examNumbers.get(examNumberToCheck);
                    return examNameToReturn;
                }
            } catch (Exception e) {
                // On failure the empty string below is returned.
                MediatorForDialogs.printMessageToDebuggingWindow("Error getting ExamName by number \n" + e);
                System.err.println(e);
            }
        }
        return "";
    }
}
