package com.evralix.totaltester.tt6.dataaccessobjects;

import com.evralix.totaltester.tt.datajavabeans.ExamJavaBean_Abstract_v6;
import com.evralix.totaltester.tt6.utilities.MediatorForDialogs;

import java.awt.Rectangle;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

/*
 This data access object is used to load exam and question data and save of the same.
 */
public class MSAccessExamDAO extends ExamDAOAdapter
{
    private String theStatement;
    private Statement queryTotalTester;
    private PreparedStatement preparedStatement;
    private ResultSet results;

    /**
     * An examNumber of 0 means the adaptive exam. Otherwise this loads one exam row, counts its
     * questions for the progress bar and then loads them. If there is no connection, nothing is
     * loaded.
     */
    public void loadExamData(String suiteAbbreviation, int examNumber)
    {
        //If examNumber equals 0 then we need to do all the work in loadAdaptiveExamData method.
        if (examNumber == 0)
        {
            loadAdaptiveExamData(suiteAbbreviation, examNumber);
            return;
        }
        DAOFactory daoFactory = new MSAccessDAOFactory();
        databaseConnection = DAOUtility.makeConnection(daoFactory);
        if (databaseConnection != null)
        {
            version = 6;
            MediatorForDialogs.printMessageToDebuggingWindow("Made connection for load Exam");
            try
            {
                String prepStatementString = "SELECT * FROM Suites INNER JOIN Exams ON Suites.SuiteID = Exams.Suite WHERE Suites.SuiteAbbreviation = ? " +
                        " AND Exams.ExamNumber = ?";
                preparedStatement = databaseConnection.prepareStatement(prepStatementString);
                preparedStatement.setString(1, suiteAbbreviation);
                preparedStatement.setInt(2, examNumber);
                results = preparedStatement.executeQuery();
                this.suiteAbbreviation = suiteAbbreviation;//Suite abbreviation is helpful to have in exam DAO
                // If no exam matches, the getters throw and the catch logs it. The fields keep
                // their earlier values, and examID is still used below.
                results.next();
                examName = results.getString("ExamName");
                examID = results.getInt("ExamID");
                timeAllowed = results.getInt("TimeAllowed");
                defaultNumberOfQuestions = results.getInt("DefaultNumberOfQuestions");
                maxNumberOfQuestions = results.getInt("MaxNumberOfQuestions");
                passGrade = results.getDouble("PassGrade");
                this.examNumber = results.getInt("ExamNumber");
                examDescription = results.getString("ExamDescription");
                eligibleForAdaptive = results.getBoolean("EligibleForAdaptive");
                eligibleForPractice = results.getBoolean("EligibleForPractice");
                eligibleForFinal = results.getBoolean("EligibleForFinal");
                results.close();
            }
            catch (Exception e)
            {
                MediatorForDialogs.printMessageToDebuggingWindow("Error in Select * Exams where SuiteAbrreviation = " + suiteAbbreviation + " and ExamNumber = " + examNumber + "\n" + e);
                System.err.println(e); // Catch for select statement
            }
            //Next section of code gets number of questions used for the progress bar
            questionEntityObjects = new HashMap<Integer, QuestionDAO>();
            // This stays 0 when the count query fails, so the progress bar maximum is 0.
            int questionCount = 0;
            try
            { // Count questions
                String preparedString = "SELECT COUNT(*) FROM Questions WHERE Exam = ?";
                preparedStatement = databaseConnection.prepareStatement(preparedString);
                preparedStatement.setInt(1, examID);
                results = preparedStatement.executeQuery();
                while (results.next())
                {
                    questionCount = results.getInt(1);
                }
                results.close();
                preparedStatement.close();
                // The question loader opens its own connection. If the count query throws, this
                // close is skipped.
                databaseConnection.close();
            }
            catch (Exception e)
            {
                MediatorForDialogs.printMessageToDebuggingWindow("Error in selecting count of all Questions for Exam where SuiteAbrreviation = " + suiteAbbreviation + " and ExamNumber = " + examNumber);
                System.err.println(e); // Catch for select statement
            }
            // The maximum must be set before loading, because loadQuestionData steps the bar once
            // per question row.
            MediatorForDialogs.dataProcessingWindow_setBar2Max(questionCount);//Setting up progress bar here because we know how many questions are going to be loaded
            //Next method will load all the question objects
            loadQuestionData(examID);
        }
    }

    public boolean saveExamData(ExamJavaBean_Abstract_v6 examJavaBean)
    {
        DAOFactory daoFactory = new MSAccessDAOFactory();
        databaseConnection = DAOUtility.makeConnection(daoFactory);
        if (databaseConnection != null)
        {
            MediatorForDialogs.printMessageToDebuggingWindow("Made connection for save Exam");
            try
            {
                String prepStringSuiteID = "SELECT SuiteID FROM Suites WHERE Suites.SuiteAbbreviation = ?";
                preparedStatement = databaseConnection.prepareStatement(prepStringSuiteID);
                preparedStatement.setString(1, suiteAbbreviation);
                results = preparedStatement.executeQuery();
                // If several suites share the abbreviation, the last row wins. If none match,
                // suite keeps its previous value.
                while (results.next())
                {
                    suite = results.getLong("SuiteID");
                }
                results.close();
                preparedStatement.close();
                MediatorForDialogs.printMessageToDebuggingWindow("Found Suite - ID = " + suite);
            }
            catch (Exception e)
            {
                MediatorForDialogs.printMessageToDebuggingWindow("Error in Select * SuiteID for Exams = " + suiteAbbreviation + " and ExamNumber = " + examNumber + "\n" + e);
                System.err.println(e); // Catch for select statement
            }

            // Single quotes are doubled so text stays inside the SQL literal; O'Neil becomes
            // 'O''Neil'. A null examName or examDescription is saved as an empty text.
            String valueString = "(" + suite + ", '" + Objects.toString(examName, "").replaceAll("'","''") + "', " +
                                        examNumber + ", '" + Objects.toString(examDescription, "").replaceAll("'","''") + "', " +
                                        timeAllowed + ", " + passGrade + ", " + eligibleForPractice + ", " +
                                        eligibleForFinal + ", " + eligibleForAdaptive + ")";
            try
            {
                queryTotalTester = databaseConnection.createStatement();
                queryTotalTester.executeUpdate("INSERT INTO Exams " +
                        "(Suite, ExamName, ExamNumber, ExamDescription, TimeAllowed, PassGrade, EligibleForPractice, EligibleForFinal, EligibleForAdaptive) " +
                        "VALUES " + valueString);
                queryTotalTester.close();
            }
            catch (Exception e)
            {
                MediatorForDialogs.printMessageToDebuggingWindow("Error in Insert Exams = " + suiteAbbreviation + " and ExamNumber = " + examNumber + "\n" + e);
                System.err.println(e); // Catch for insert statement
                closeConnection();
                return false; // no questions are saved for an exam that was not inserted
            }

            // The insert omits ExamID, so the ID the database assigned is read back by suite and
            // exam number. If several rows match, the first returned is used.
            valueString = "(Suite = " + suite + " AND ExamNumber = " + examNumber + ")";
            try
            {
                theStatement = "SELECT ExamID FROM Exams WHERE " + valueString;
                queryTotalTester = databaseConnection.createStatement();

                results = queryTotalTester.executeQuery(theStatement);
                results.next();

                examID = results.getInt("ExamID");
                results.close();
                queryTotalTester.close();
                databaseConnection.close();//Shouldn't have to do anymore database queries

                MediatorForDialogs.printMessageToDebuggingWindow("Found Exam ID " + examID);
            }
            catch (Exception e)
            {
                MediatorForDialogs.printMessageToDebuggingWindow("Error in Select * Exam ID where SuiteAbrreviation = " + suiteAbbreviation + " and ExamNumber = " + examNumber + "\n" + e);
                System.err.println(e); // Catch for select statement
                closeConnection();
                return false; // without the new ExamID the questions would go to another exam
            }

            // saveQuestionData uses the examID just read as the Exam value of every inserted
            // question. The exam counts as saved when all its questions were.
            return saveQuestionData();
        }
        return false;
    }

    private void closeConnection()
    {
        try
        {
            databaseConnection.close();
        }
        catch (Exception e)
        {
            System.err.println(e);
        }
    }

    /**
     * This builds one combined exam from every exam in the suite flagged EligibleForAdaptive. Its
     * number is 0, its name is Adaptive and all eligibility flags are false.
     */
    private void loadAdaptiveExamData(String suiteAbbreviation, int examNumber)
    {
        Vector<Integer> examsUsedForAdaptiveExam = new Vector<Integer>();
        version = 6;
        MediatorForDialogs.printMessageToDebuggingWindow("Populating Adaptive Exam");
        examName = "Adaptive";
        this.examNumber = 0;
        this.suiteAbbreviation = suiteAbbreviation;
        eligibleForAdaptive = false;
        eligibleForPractice = false;
        eligibleForFinal = false;
        DAOFactory daoFactory = new MSAccessDAOFactory();
        databaseConnection = DAOUtility.makeConnection(daoFactory);
        if (databaseConnection != null)
        {
            //First section of code collects the IDs of the exams used for the adaptive exam
            try
            {
                String prepStatementString = "SELECT ExamID FROM Suites INNER JOIN Exams ON Suites.SuiteID = Exams.Suite WHERE Suites.SuiteAbbreviation = ? " +
                        " AND Exams.EligibleForAdaptive = ?";
                preparedStatement = databaseConnection.prepareStatement(prepStatementString);
                preparedStatement.setString(1, suiteAbbreviation);
                preparedStatement.setBoolean(2, true);
                results = preparedStatement.executeQuery();
                while (results.next())
                {
                    int currentExamID = results.getInt("ExamID");
                    examsUsedForAdaptiveExam.add(currentExamID);
                }
                results.close();
                preparedStatement.close();
            }
            catch (Exception e)
            {
                MediatorForDialogs.printMessageToDebuggingWindow("Error in Select * Exams for Adaptive loading where SuiteAbrreviation = " + suiteAbbreviation + " and ExamNumber = " + 0 + "\n" + e);
                System.err.println(e); // Catch for select statement
            }
            //Next section of code is similar to loadData but instead of doing it for one examID we have to do it for every single
            //exam used for the adaptive exam.
            Iterator examNumberIter = examsUsedForAdaptiveExam.iterator();
            questionEntityObjects = new HashMap<Integer, QuestionDAO>();//This is a new empty hash map.
            int questionCount = 0;
            try
            {
                theStatement = "SELECT Count(*) FROM Questions WHERE ";
                while (examNumberIter.hasNext())//Populate string to query the questions for each of the exams used for the adaptive exam
                {
                    int currentExamID = (Integer) examNumberIter.next();
                    theStatement += "Exam = " + currentExamID + " OR ";
                }
                // For example, eligible exam IDs 3 and 7 give "Exam = 3 OR Exam = 7 OR Exam = 0".
                // With no eligible exams, only "Exam = 0" remains.
                theStatement += "Exam = " + 0;//Must have additional Or or you will run into sql statements that have a trailing Or
                queryTotalTester = databaseConnection.createStatement();

                results = queryTotalTester.executeQuery(theStatement);

                while (results.next())
                {
                    questionCount = results.getInt(1);
                }
                results.close();
                queryTotalTester.close();
                databaseConnection.close();//Shouldn't have to do anymore database queries
            }
            catch (Exception e)
            {
                MediatorForDialogs.printMessageToDebuggingWindow("Error in selecting count of all Questions for Adaptive Exam where SuiteAbrreviation = " + suiteAbbreviation + " and ExamNumber = " + examNumber);
                System.err.println(e); // Catch for select statement
            }
            MediatorForDialogs.dataProcessingWindow_setBar2Max(questionCount);//Setting up progress bar here because we know how many questions are going to be loaded
            //Next method will load all the question objects
            examNumberIter = examsUsedForAdaptiveExam.iterator();
            while (examNumberIter.hasNext())//Load the questions of each of the exams used for the adaptive exam
            {
                int currentExamID = (Integer) examNumberIter.next();
                // Each call opens and closes its own connection and adds to the shared question
                // map.
                loadQuestionData(currentExamID);
            }
        }
    }


    /*
    ***********************************************************************************************************
    ************************This section of code takes care of the loading of questions and choices************
    */


    private boolean saveQuestionData()
    {
        // Questions are saved first with fresh IDs above the current maximum, then each question
        // saves its answers over MSAccessQuestionDAO's shared connection.
        DAOFactory daoFactory = new MSAccessDAOFactory();
        databaseConnection = DAOUtility.makeConnection(daoFactory);
        int lastQuestionID = 0;
        int newQuestionID = 0;
        boolean returnValue = false;
        if (databaseConnection != null)
        {
            // Next Portion of the method gets the highest QuestionID in the database;
            // the questions are inserted with new questionIDs starting at the last questionID + 1.
            // This new questionID number is then used as a foreign key identification for the
            //correspond data in the AnswerChoice table.
            try
            {
                // Only the first row is read, which is the highest QuestionID. If the table is
                // empty or the query fails, lastQuestionID stays 0 and the new IDs start at 1.
                theStatement = "SELECT QuestionID FROM Questions ORDER BY QuestionID DESC";
                queryTotalTester = databaseConnection.createStatement();

                results = queryTotalTester.executeQuery(theStatement);
                if (results.next())
                {
                    lastQuestionID = results.getInt("QuestionID");
                }
                results.close();
                queryTotalTester.close();
            }
            catch (Exception e)
            {
                System.out.println("Error in Select * SuiteID for Exams = " + suiteAbbreviation + " and ExamNumber = " + examNumber + "\n" + e);
                System.err.println(e); // Catch for select statement
            }
            // The keys are sorted so that new IDs follow the order of the old ones. For example,
            // with last ID 500 and old keys 12, 15 and 40, the new IDs are 501, 502 and 503.
            SortedSet sortedSet = new TreeSet(questionEntityObjects.keySet());
            Iterator questionIter = sortedSet.iterator();
            int counter = 1;
            newQuestionID = lastQuestionID + 1;//Iterate from this set number
            MediatorForDialogs.dataProcessingWindow_setBar2Max(questionEntityObjects.size());
            MediatorForDialogs.dataProcessingWindow_setComment("Saving question data.");
            returnValue = true;
            while (questionIter.hasNext())//Begin the saving of the questions
            {
                Integer questionIDInt = (Integer) questionIter.next();
                try
                {
                    QuestionDAO questionDAOObject = questionEntityObjects.get(questionIDInt);
                    //Verify Difficulty
                    int questionDifficulty = verifyDifficulty(questionDAOObject.getDifficulty());
                    preparedStatement = databaseConnection.prepareStatement(
                            "INSERT INTO Questions (QuestionID, Exam, Difficulty, QuestionText, Objective, Reference, Hint, Explanation, HasReferenceGraphic, HasGraphicForChoices, NeverRandomizeAnswerOrder) " +
                                    "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ");

                    preparedStatement.setInt(1, newQuestionID);
                    preparedStatement.setInt(2, examID);
                    preparedStatement.setInt(3, questionDifficulty);
                    preparedStatement.setString(4, questionDAOObject.getQuestionText());
                    preparedStatement.setInt(5, questionDAOObject.getObjectiveID());
                    preparedStatement.setInt(6, questionDAOObject.getReferenceID());
                    preparedStatement.setString(7, questionDAOObject.getHint());
                    preparedStatement.setString(8, questionDAOObject.getExplanation());
                    preparedStatement.setBoolean(9, questionDAOObject.isHasReferenceGraphic());
                    preparedStatement.setBoolean(10, questionDAOObject.isHasGraphicForChoices());
                    preparedStatement.setBoolean(11, questionDAOObject.isNeverRandomizeAnswerOrder());
                    preparedStatement.executeUpdate();
                    preparedStatement.close();
                    // The map keys stay the old IDs. Only the question object carries its new ID
                    // from here on.
                    questionDAOObject.setQuestionID(newQuestionID);//Tell the question DAO Object what its new QuestionID is
                    counter++;
                    // The ID advances only after a successful insert, so a question whose insert
                    // throws leaves its ID for the next question.
                    newQuestionID++;
                    //Periodically close and reopen the connection.
                    if (counter % 60 == 0)
                    {
                        // The counter starts at 1 and is incremented after each insert. The first
                        // reconnect happens after 59 inserts and then every 60 after that.
                        databaseConnection.close();
                        daoFactory = new MSAccessDAOFactory();
                        databaseConnection = DAOUtility.makeConnection(daoFactory);
                    }
                    MediatorForDialogs.dataProcessingWindow_stepBar2Counter();
                }
                catch (Exception e)
                {
                    System.out.println("Error in Inserting Question for Exam = " + suiteAbbreviation + " and ExamID = " + examID + "\n" + e);
                    System.err.println(e); // Catch for insert statement
                    // Its answers are not saved either, since it has no new ID to hang them on.
                    questionEntityObjects.remove(questionIDInt);
                    returnValue = false;
                }
            }
            try
            {
                // From here on, answers go through MSAccessQuestionDAO's connection, not this one.
                databaseConnection.close();//Shouldn't have to do anymore database queries
            }
            catch (Exception e)
            {
                System.out.println("Error in closing connection" + "\n" + e);
                System.err.println(e); // Catch for closing the connection
            }

            //After Saving the Questions We Save designated answers for each question.
            MSAccessQuestionDAO.openConnection();
            // This walks the unsorted key set; the new IDs were already assigned above.
            questionIter = questionEntityObjects.keySet().iterator();
            counter = 1;
            MediatorForDialogs.dataProcessingWindow_setBar2Max(questionEntityObjects.size());
            MediatorForDialogs.dataProcessingWindow_setComment("Saving answer data for each question.");
            while (questionIter.hasNext())
            {
                Integer questionIDInt = (Integer) questionIter.next();
                QuestionDAO questionDAOObject = questionEntityObjects.get(questionIDInt);
                //Begin Inserting Answers for Each Question
                questionDAOObject.saveAnswers();
                MediatorForDialogs.printMessageToDebuggingWindow("Inserted Answers for each Question " + questionDAOObject.getQuestionID());
                MediatorForDialogs.dataProcessingWindow_stepBar2Counter();
                counter++;
                // Because counter starts at 1, the question connection is first recycled after 39
                // questions and then every 40.
                if (counter % 40 == 0)
                {
                    MSAccessQuestionDAO.closeConnection();
                    MSAccessQuestionDAO.openConnection();
                }
            }
            MSAccessQuestionDAO.closeConnection();
        }
        // This runs even when no connection could be made.
        MediatorForDialogs.dataProcessingWindow_setComment("");//Reset the comment that it is saving answer data
        return returnValue;
    }

    private void loadQuestionData(int examIDForQuestionsToLoad)
    {
        DAOFactory daoFactory = new MSAccessDAOFactory();
        databaseConnection = DAOUtility.makeConnection(daoFactory);
        if (databaseConnection != null)
        {
            try
            { // Select questions
                String preparedString = "SELECT * FROM Questions WHERE Exam = ? ORDER BY QuestionID";
                preparedStatement = databaseConnection.prepareStatement(preparedString);
                preparedStatement.setInt(1, examIDForQuestionsToLoad);
                results = preparedStatement.executeQuery();
                MediatorForDialogs.dataProcessingWindow_setComment("Loading question data.");
                while (results.next())
                { // Add questions
                    QuestionDAO questionDAOObject = new MSAccessQuestionDAO();
                    questionDAOObject.setQuestionID(results.getInt("QuestionID"));
                    // The map is never cleared here, so successive calls accumulate questions. A
                    // repeated QuestionID replaces the earlier entry.
                    questionEntityObjects.put(questionDAOObject.getQuestionID(), questionDAOObject);
                    questionDAOObject.setDifficulty(results.getInt("Difficulty"));
                    questionDAOObject.setHint(results.getString("Hint"));
                    questionDAOObject.setExplanation(results.getString("Explanation"));
                    questionDAOObject.setQuestionText(results.getString("QuestionText"));
                    questionDAOObject.setHasReferenceGraphic(results.getBoolean("HasReferenceGraphic"));
                    questionDAOObject.setHasGraphicForChoices(results.getBoolean("HasGraphicForChoices"));
                    questionDAOObject.setNeverRandomizeAnswerOrder(results.getBoolean("NeverRandomizeAnswerOrder"));
                    questionDAOObject.setObjectiveID(results.getInt("Objective"));
                    questionDAOObject.setReferenceID(results.getInt("Reference"));
                    if (questionDAOObject.isHasReferenceGraphic() || questionDAOObject.isHasGraphicForChoices())
                    {
                        // For example, suite XY and question 42 give XY_q42.jpg.
                        String fileName = suiteAbbreviation + "_q" + questionDAOObject.getQuestionID() + ".jpg";
                        questionDAOObject.setGraphicFileName(fileName);
                    }
                    MediatorForDialogs.dataProcessingWindow_stepBar2Counter();
                }
                results.close();
                preparedStatement.close();
            }
            catch (Exception e)
            {
                MediatorForDialogs.printMessageToDebuggingWindow("Error in selecting all Questions for Exam where SuiteAbrreviation = " + suiteAbbreviation + " and ExamNumber = " + examNumber);
                System.err.println(e); // Catch for select statement
            }
            MediatorForDialogs.dataProcessingWindow_setComment("Loading answer data for each question.");
            //Query one big block of all the answers of the exam.
            //This way all the data is only brought through the database once rather than as many times as they are questions.
            try
            {
                // Answers are ordered by AnswerChoiceID so that each question's choice text,
                // correctness and rectangle are appended in the same order and stay index-aligned.
                // A choice whose question is not in the map throws here, which skips the remaining
                // answers and the close below.
                String preparedString = "SELECT * FROM AnswerChoice INNER JOIN Questions ON AnswerChoice.Question = Questions.QuestionID WHERE Questions.Exam = ? ORDER BY AnswerChoiceID";
                preparedStatement = databaseConnection.prepareStatement(preparedString);
                preparedStatement.setInt(1, examIDForQuestionsToLoad);
                results = preparedStatement.executeQuery();
                while (results.next())
                {
                    int questionID = results.getInt("Question");
                    QuestionDAO questionDAOObject = questionEntityObjects.get(questionID);
                    String choiceText = results.getString("ChoiceText");
                    // These three appends must stay together for every row, or the parallel
                    // vectors drift out of step.
                    questionDAOObject.setChoicesTextVector(choiceText);
                    boolean answer = results.getBoolean("Correct");
                    questionDAOObject.setAnswersVector(answer);
                    int top = results.getInt("TopCoord");
                    int left = results.getInt("LeftCoord");
                    int width = results.getInt("WidthCoord");
                    int height = results.getInt("HeightCoord");
                    questionDAOObject.setChoicesRectForGraphicVector(new Rectangle(left, top, width, height));
                }
                results.close();
                preparedStatement.close();
                databaseConnection.close();//Shouldn't have to do anymore database queries
            }
            catch (Exception e)
            {
                MediatorForDialogs.printMessageToDebuggingWindow("Error in selecting all Answers for Exam where SuiteAbrreviation = " + suiteAbbreviation + " and ExamNumber = " + examNumber);
                System.err.println(e); // Catch for select statement
            }
            //The question objects just have to call storeChoices, storeAnswers, and strore choicesRectangles methods
            Iterator questionIter = questionEntityObjects.keySet().iterator();
            while (questionIter.hasNext())
            {
                Integer questionIDInt = (Integer) questionIter.next();
                QuestionDAO questionDAOObject = questionEntityObjects.get(questionIDInt);
                questionDAOObject.storeChoicesTextArray();
                questionDAOObject.storeAnswersArray();
                questionDAOObject.storeChoicesRectForGraphicArray();
            }
            MediatorForDialogs.dataProcessingWindow_setComment("");
        }
    }

    /**
     * Values outside 0 to 10 become 0. For example, 11 and -1 both give 0, and 10 stays 10.
     */
    private int verifyDifficulty(int difficulty)//just making sure difficulty is from 0-10
    {
        if (difficulty < 0 | difficulty > 10)
        {
            return 0;
        }
        else
        {
            return difficulty;
        }
    }
}
