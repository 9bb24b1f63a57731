package com.evralix.totaltester.tt6.dataaccessobjects;

import com.evralix.totaltester.tt6.utilities.MediatorForDialogs;

import java.awt.Rectangle;
import java.sql.Connection;
import java.sql.Statement;

/**
 * Data Access Object to handle the actual loading of data - From MS Access Database
 * Extends abstract Data Access Object
 */
public class MSAccessQuestionDAO extends QuestionDAOAdapter {
    
    //private data members
    
    /** Statement object */
    private Statement queryTotalTester;
    /** top coordinate value */
    private int top;
    /** left coordinate value */
    private int left;
    /** width coordinate value */
    private int width;
    /** height coordinate value */
    private int height;
    
    /** Database Connect */
    private static Connection databaseConnection = null;
    
    /** 
     * Opens database connection to Question Info 
     */
    public static void openConnection() {
        try{
            // The connection is static, so every instance shares it. It is reopened only when it
            // is absent or closed, so repeated calls reuse one open connection.
            if ((databaseConnection == null) || databaseConnection.isClosed()){
                databaseConnection = DAOUtility.makeConnection(new MSAccessDAOFactory());
                MediatorForDialogs.printMessageToDebuggingWindow("Opening QuestionDAO connection.");
            }
        } catch(Exception e) {
            System.out.println("Error in opening QuestionDAO connection.");
            System.err.println(e);
        }
    }
    
    /**
     * Closes database connection for Question Info 
     */
    public static void closeConnection() {
        try{
            // If openConnection never succeeded, the field is still null here. The resulting
            // exception falls into the catch below and is only printed.
            databaseConnection.close();
        } catch(Exception e) {
            System.out.println("Error in closing QuestionDAO connection.");
            System.err.println(e);
        }
    }

    /**
     * Save answers into Access Database
     */
    @Override
    public void saveAnswers( ) {
        
        // Nothing is saved unless openConnection has already set up the shared connection. The
        // caller must open it first.
        if (databaseConnection != null) {
            
            try {
                
                // The bound comes from choicesText, so answers and choicesRectForGraphic must be
                // at least as long. Index i describes the same choice in all three arrays.
                for (int i = 0; i < choicesText.length; i++ ) {
                    
                    // Rectangle reports its bounds as doubles. The casts turn them back into ints
                    // for the integer coordinate columns.
                    top = (int) choicesRectForGraphic[i].getY();
                    left = (int) choicesRectForGraphic[i].getX();
                    width = (int) choicesRectForGraphic[i].getWidth();
                    height = (int) choicesRectForGraphic[i].getHeight();
                    
                    // Single quotes are doubled so the text stays inside one SQL literal. For
                    // example, it's becomes it''s.
                    String valueString = "("
                    + questionID
                    + ", '"
                    + choicesText[i].replaceAll("'","''")
                    + "', "
                    + answers[i]
                    + ", "
                    + top
                    + ", "
                    + left
                    + ", "
                    + width
                    + ", "
                    + height+")";
                    // One statement is used per row. An exception ends the loop, and rows inserted
                    // before it stay in the table.
                    queryTotalTester = databaseConnection.createStatement();
                    queryTotalTester.executeUpdate("INSERT INTO AnswerChoice (Question, ChoiceText, Correct, TopCoord, LeftCoord, WidthCoord, HeightCoord) VALUES " + valueString);
                    queryTotalTester.close();
                }
            } catch (Exception e) {
                MediatorForDialogs.printMessageToDebuggingWindow("Error in saving all Answers for Question = "+questionID);
                System.err.println("Error in saving Answers = "+questionID + " >>"+e );
            } //end catch
        }  //end if db connection
    } //end method save Answers
    
    /**
     * Stores String vector data and converts into string array
     */
    @Override
    public void storeChoicesTextArray() {
        
        // The store methods copy the vectors into the arrays saveAnswers reads. Each must run
        // before saving, and all three should produce the same length.
        choicesText = new String[choicesTextVector.size()];
        for (int i = 0; i < choicesTextVector.size(); i++) {
                choicesText[i] = choicesTextVector.get(i);
        }
    
    } //end method storeChoicesTextArray
    
    /**
     * Stores Boolean vector and converts in boolean array
     */
    @Override
    public void storeAnswersArray() {
        
        answers = new boolean[answersVector.size()];
        for (int i = 0; i < answersVector.size(); i++) {
                answers[i] = answersVector.get(i).booleanValue();
        }
    
    } //end method storeAnswersArray
    
    /** 
     * Stores Rectangle  vector and converts in array 
     */
    @Override
    public void  storeChoicesRectForGraphicArray() {
        
        choicesRectForGraphic = new Rectangle[choicesRectForGraphicVector.size()];
        for (int i = 0; i < choicesRectForGraphicVector.size(); i++) {
                choicesRectForGraphic[i] = choicesRectForGraphicVector.get(i);
        }
    
    } //end method storeChoicesRectForGraphicArray
    
} //end class MSAccessQuestionDAO
