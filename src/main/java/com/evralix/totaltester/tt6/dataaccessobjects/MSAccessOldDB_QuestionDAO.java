/*
 * Turns one row of the old Questions table into a question's choice texts, correct-answer flags
 * and graphic rectangles. Of six fixed Choice columns, those whose text is exactly 99NONE are
 * dropped, and the indexes of the rest are kept so each answer is read from the Answer column
 * paired with its choice. The steps must run in order, choices, then answers, then rectangles, as
 * the exam loader calls them.
 */
package com.evralix.totaltester.tt6.dataaccessobjects;

import com.evralix.totaltester.tt6.utilities.MediatorForDialogs;

import java.awt.Rectangle;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Vector;

public class MSAccessOldDB_QuestionDAO extends QuestionDAOAdapter {

    private ResultSet results;
    private Vector choicesTextVector;
    /** The indexes of the choice columns that were kept, in order; their answer columns match. */
    private Vector<Integer> keptColumns;
    /**
     * Paired by position with answersTitles: Choice3 at index 2 goes with Answer3 at index 2,
     * which is what keptColumns relies on.
     */
    private final String[] choicesTitles = {"Choice1", "Choice2", "Choice3", "Choice4", "Choice5", "Choice6"};
    private final String[] answersTitles = {"Answer1", "Answer2", "Answer3", "Answer4", "Answer5", "Answer6"};

    private static Connection databaseConnection = null;

    /**
     * Does the same work as the ResultSet overload but reads from this object's own results field.
     */
    @Override
    public void storeChoicesTextArray() {
        choicesTextVector = new Vector<String>();
        keptColumns = new Vector<Integer>();
        for (int i = 0; i < choicesTitles.length; i++) {
            try {
                String choiceTextToCheck = results.getString(choicesTitles[i]);
                if (!choiceTextToCheck.equals("99NONE")) {
                    choicesTextVector.add(choiceTextToCheck);
                    keptColumns.add(i);
                }
            } catch (Exception e) {
                MediatorForDialogs.printMessageToDebuggingWindow("Error in processing ChoiceText for Question = " + questionID);
                System.err.println(e);
            }
        }
        choicesText = new String[choicesTextVector.size()];
        for (int i = 0; i < choicesTextVector.size(); i++) {
            choicesText[i] = (String) choicesTextVector.get(i);
        }
    }

    /**
     * Same as the ResultSet overload, reading from the results field; it also needs choicesText
     * and keptColumns from an earlier choices call.
     */
    @Override
    public void storeAnswersArray() {
        answers = new boolean[choicesText.length];
        for (int i = 0; i < choicesText.length; i++) {
            try {
                answers[i] = results.getBoolean(answersTitles[keptColumns.get(i)]);
            } catch (Exception e) {
                MediatorForDialogs.printMessageToDebuggingWindow("Error in processing correct Answers for Question = " + questionID);
                System.err.println(e);
            }
        }
    }

    /**
     * A choice column that fails to read, or is null so that the check throws, is logged and left
     * out like a 99NONE one, and its index is not kept. For example, Choice1 Red, Choice2 Blue and
     * the rest 99NONE give choicesText [Red, Blue] and keptColumns [0, 1].
     */
    @Override
    public void storeChoicesTextArray(ResultSet thisResult) {
        choicesTextVector = new Vector<String>();
        keptColumns = new Vector<Integer>();
        for (int i = 0; i < choicesTitles.length; i++) {
            try {
                String choiceTextToCheck = thisResult.getString(choicesTitles[i]);
                if (!choiceTextToCheck.equals("99NONE")) {
                    choicesTextVector.add(choiceTextToCheck);
                    keptColumns.add(i);
                }
            } catch (Exception e) {
                MediatorForDialogs.printMessageToDebuggingWindow("Error in processing ChoiceText for Question = " + questionID);
                System.err.println(e);
            }
        }
        choicesText = new String[choicesTextVector.size()];
        for (int i = 0; i < choicesTextVector.size(); i++) {
            choicesText[i] = (String) choicesTextVector.get(i);
        }
    }

    @Override
    public void storeAnswersArray(ResultSet thisResult) {
        // Reads the answer column of each kept choice. For example, if Choice2 was "99NONE", the
        // kept choices come from columns 1, 3 and 4, and so do the answers: Answer1, Answer3 and
        // Answer4. This must run after storeChoicesTextArray. An answer that fails to read stays
        // false.
        answers = new boolean[choicesText.length];
        for (int i = 0; i < choicesText.length; i++) {
            try {
                answers[i] = thisResult.getBoolean(answersTitles[keptColumns.get(i)]);
            } catch (Exception e) {
                MediatorForDialogs.printMessageToDebuggingWindow("Error in processing correct Answers for Question = " + questionID);
                System.err.println(e);
            }
        }
    }

    /**
     * Sized from answers, so storeAnswersArray must run first; each choice gets an empty rectangle
     * at the origin.
     */
    @Override
    public void storeChoicesRectForGraphicArray() {
        choicesRectForGraphic = new Rectangle[answers.length];
        for (int i = 0; i < answers.length; i++) {
            choicesRectForGraphic[i] = new Rectangle(0, 0, 0, 0);
        }
    }
}
