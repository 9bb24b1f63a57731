/*
 * Declares the contract for one exam question's data: identifiers, difficulty, texts, per-choice
 * arrays of text, correctness flag and graphic rectangle, and graphic settings. It also declares
 * hooks that build those arrays from gathered values or a ResultSet, and one that saves answers.
 */
package com.evralix.totaltester.tt6.dataaccessobjects;

import java.awt.Rectangle;
import java.sql.ResultSet;

public interface QuestionDAO {
	public void saveAnswers();
	public void storeChoicesTextArray();
	public void storeAnswersArray();
	public void storeChoicesRectForGraphicArray();
	/**
	 * Overloads that fill the arrays from a ResultSet rather than from values gathered through the
	 * set*Vector methods.
	 */
	public void storeChoicesTextArray(ResultSet thisResult);
	public void storeAnswersArray(ResultSet thisResult);
	public int getQuestionID();
	public void setQuestionID(int questionID);
	public int getDifficulty();
	public void setDifficulty(int difficulty);
	public String getHint();
	public void setHint(String hint);
	public String getExplanation();
	public void setExplanation(String explanation);
	public String getQuestionText();
	public void setQuestionText(String questionText);
	public String[] getChoicesText();
	public void setChoicesText(String[] choicesText);
	public boolean[] getAnswers();
	public void setAnswers(boolean[] answers);
	public boolean isHasReferenceGraphic();
	public void setHasReferenceGraphic(boolean hasReferenceGraphic);
	public String getGraphicFileName();
	public void setGraphicFileName(String graphicFileName);
	public boolean isHasGraphicForChoices();
	public void setHasGraphicForChoices(boolean hasGraphicForChoices);
	public Rectangle[] getChoicesRectForGraphic();
	public void setChoicesRectForGraphic(Rectangle[] choicesRectForGraphic);
	public int getVersion();
	public int getObjectiveID();
	public void setObjectiveID(int objectiveID);
	public int getReferenceID();
	public void setReferenceID(int referenceID);
	/**
	 * Despite the set prefix, QuestionDAOAdapter implements these by appending one element per
	 * call, so repeated calls add entries rather than replace them.
	 */
	public void setChoicesTextVector(String choicesText);
	public void setAnswersVector(Boolean answers);
	public void setChoicesRectForGraphicVector(Rectangle rectangle);
	public boolean isNeverRandomizeAnswerOrder();
	public void setNeverRandomizeAnswerOrder(boolean neverRandomizeAnswerOrder);
}
