/*
 * Gives every QuestionDAO method a default. Accessors read and write plain fields, the set*Vector
 * methods append to growing Vector lists, and the save and store operations do nothing, so a
 * subclass overrides only what its storage needs. Array getters and setters pass the array
 * reference itself, so a caller who edits a returned array changes this object's data.
 */
package com.evralix.totaltester.tt6.dataaccessobjects;

import java.awt.Rectangle;
import java.io.File;
import java.sql.ResultSet;
import java.util.Vector;

public abstract class QuestionDAOAdapter implements QuestionDAO {
	int questionID = 0;
	int difficulty = 0;
	int objectiveID = 0;
	int referenceID = 0;
	String hint = "";
	String explanation = "";
	String questionText = "";
	/**
	 * These stay null until a setter or subclass assigns them, so readers must handle null.
	 */
	String choicesText[] = null;
	boolean answers[] = null;
	boolean hasReferenceGraphic = false;
	String graphicFileName = "";
	File graphicFile = null;
	boolean hasGraphicForChoices = false;
	Rectangle choicesRectForGraphic[] = null;
	/**
	 * Fixed at 3 here; with no setter, only a subclass can change what getVersion reports.
	 */
	int version = 3;
	/**
	 * Append-only lists filled one element per set*Vector call. Nothing in this class clears them
	 * or copies them into the arrays above, so a reused instance keeps adding entries.
	 */
	Vector<String> choicesTextVector = new Vector<String>();
	Vector<Boolean> answersVector = new Vector<Boolean>();
	Vector<Rectangle> choicesRectForGraphicVector = new Vector<Rectangle>();
	boolean neverRandomizeAnswerOrder = false;

	/**
	 * No-op default: without an override, calling it leaves all fields unchanged.
	 */
	@Override
	public void saveAnswers() {
	}

	@Override
	public void storeChoicesTextArray() {
	}

	@Override
	public void storeAnswersArray() {
	}

	@Override
	public void storeChoicesRectForGraphicArray() {
	}

	/**
	 * Does nothing here and neither reads nor advances the ResultSet.
	 */
	@Override
	public void storeChoicesTextArray(ResultSet thisResult) {
	}

	@Override
	public void storeAnswersArray(ResultSet thisResult) {
	}

	@Override
	public int getQuestionID() {
		return questionID;
	}

	@Override
	public void setQuestionID(int questionID) {
		this.questionID = questionID;
	}

	@Override
	public int getDifficulty() {
		return difficulty;
	}

	@Override
	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}

	@Override
	public String getHint() {
		return hint;
	}

	@Override
	public void setHint(String hint) {
		this.hint = hint;
	}

	@Override
	public String getExplanation() {
		return explanation;
	}

	@Override
	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	@Override
	public String getQuestionText() {
		return questionText;
	}

	@Override
	public void setQuestionText(String questionText) {
		this.questionText = questionText;
	}

	@Override
	public String[] getChoicesText() {
		return choicesText;
	}

	@Override
	public void setChoicesText(String[] choicesText) {
		this.choicesText = choicesText;
	}

	@Override
	public boolean[] getAnswers() {
		return answers;
	}

	@Override
	public void setAnswers(boolean[] answers) {
		this.answers = answers;
	}

	@Override
	public boolean isHasReferenceGraphic() {
		return hasReferenceGraphic;
	}

	@Override
	public void setHasReferenceGraphic(boolean hasReferenceGraphic) {
		this.hasReferenceGraphic = hasReferenceGraphic;
	}

	@Override
	public String getGraphicFileName() {
		return graphicFileName;
	}

	@Override
	public void setGraphicFileName(String graphicFileName) {
		this.graphicFileName = graphicFileName;
	}

	@Override
	public boolean isHasGraphicForChoices() {
		return hasGraphicForChoices;
	}

	@Override
	public void setHasGraphicForChoices(boolean hasGraphicForChoices) {
		this.hasGraphicForChoices = hasGraphicForChoices;
	}

	@Override
	public Rectangle[] getChoicesRectForGraphic() {
		return choicesRectForGraphic;
	}

	@Override
	public void setChoicesRectForGraphic(Rectangle[] choicesRectForGraphic) {
		this.choicesRectForGraphic = choicesRectForGraphic;
	}

	@Override
	public int getVersion() {
		return version;
	}

	@Override
	public int getObjectiveID() {
		return objectiveID;
	}

	@Override
	public void setObjectiveID(int objectiveID) {
		this.objectiveID = objectiveID;
	}

	@Override
	public int getReferenceID() {
		return referenceID;
	}

	@Override
	public void setReferenceID(int referenceID) {
		this.referenceID = referenceID;
	}

	/**
	 * Adds rather than replaces: two calls with "A" leave two "A" entries, and Vector also keeps
	 * null.
	 */
	@Override
	public void setChoicesTextVector(String choicesText) {
		choicesTextVector.add(choicesText);
	}

	@Override
	public void setAnswersVector(Boolean answers) {
		answersVector.add(answers);
	}

	@Override
	public void setChoicesRectForGraphicVector(Rectangle rectangle) {
		choicesRectForGraphicVector.add(rectangle);
	}

	@Override
	public boolean isNeverRandomizeAnswerOrder() {
		return neverRandomizeAnswerOrder;
	}

	@Override
	public void setNeverRandomizeAnswerOrder(boolean neverRandomizeAnswerOrder) {
		this.neverRandomizeAnswerOrder = neverRandomizeAnswerOrder;
	}
}
