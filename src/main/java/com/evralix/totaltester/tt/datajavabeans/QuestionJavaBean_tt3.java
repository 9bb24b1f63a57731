/*
 * Keeps one question's data in plain fields behind the abstract question contract. The constructor
 * gives empty strings, zero IDs, false flags and version 3, but leaves the choice text, answer and
 * rectangle arrays null. A caller must therefore install each whole array with its array setter
 * before using any indexed getter or setter. The array setters and getters pass the same array
 * reference in and out, so the bean and its callers share one array.
 */
package com.evralix.totaltester.tt.datajavabeans;

import java.awt.Rectangle;
import java.io.File;
import java.io.Serializable;

public class QuestionJavaBean_tt3 extends QuestionJavaBean_Abstract_v3 implements Serializable{
    
    
    //members
    private int questionID;
    private int difficulty;
    private int objectiveID;
    private int referenceID;
    private String hint;
    private String explanation;
    private String questionText;
    
    /**
     * Each array is indexed by choice position through the int-taking accessors; an index outside
     * an array's length throws ArrayIndexOutOfBoundsException.
     */
    private String [] choicesText;
    private boolean [] answers;
    private boolean hasReferenceGraphic;
    private String graphicFileName;
    /**
     * graphicFile is kept separately from graphicFileName, and neither setter updates the other.
     */
    private File graphicFile;
    private boolean hasGraphicForChoices;
    private Rectangle [] choicesRectForGraphic; 
    private int version;
    private boolean neverRandomizeAnswerOrder;
    
    //methods
    public QuestionJavaBean_tt3(){
        questionID=0;
        difficulty=0;
        objectiveID=0;
        referenceID=0;
        hint = "";
        explanation = "";
        questionText = "";
        // Null until a full array is set, so calling getChoicesText(0) on a new bean throws
        // NullPointerException.
        choicesText = null;
        answers = null;
        hasReferenceGraphic=false;
        graphicFileName="";
        graphicFile = null;
        hasGraphicForChoices = false;
        choicesRectForGraphic = null;
        version = 3;
        neverRandomizeAnswerOrder=false;
    }

    public int getQuestionID() {
        return questionID;
    }

    public void setQuestionID(int questionID) {
        this.questionID = questionID;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public int getObjectiveID() {
        return objectiveID;
    }

    public void setObjectiveID(int objectiveID) {
        this.objectiveID = objectiveID;
    }

    public int getReferenceID() {
        return referenceID;
    }

    public void setReferenceID(int referenceID) {
        this.referenceID = referenceID;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public String getChoicesText(int i) {
        // Throws NullPointerException while choicesText is null, and
        // ArrayIndexOutOfBoundsException when i is negative or not less than the array's length.
        return choicesText[i];
    }
    public String [] getChoicesText() {
        return choicesText;
    }

    public void setChoicesText(int i, String choicesText) {
        // Writes into the existing array and cannot grow it: with three choices, setChoicesText(3,
        // ...) throws ArrayIndexOutOfBoundsException.
        this.choicesText[i] = choicesText;
    }
    public void setChoicesText(String [] choicesText ) {
        // Keeps the caller's array itself, so later writes the caller makes to that array change
        // this question's choices.
        this.choicesText = choicesText;
    }

    public boolean getAnswers(int i) {
        return answers[i];
    }
    public boolean [] getAnswers() {
        return answers;
    }

    public void setAnswers(int i, boolean answers) {
        // Follows the same rules as the indexed choice setter: the array must already be set and i
        // must be within its length.
        this.answers[i] = answers;
    }
    public void setAnswers(boolean [] answers) {
        this.answers = answers;
    }

    public boolean isHasReferenceGraphic() {
        return hasReferenceGraphic;
    }

    public void setHasReferenceGraphic(boolean hasReferenceGraphic) {
        this.hasReferenceGraphic = hasReferenceGraphic;
    }

    public String getGraphicFileName() {
        return graphicFileName;
    }

    public void setGraphicFileName(String graphicFileName) {
        this.graphicFileName = graphicFileName;
    }

    public File getGraphicFile() {
        return graphicFile;
    }

    public void setGraphicFile(File v) {
        this.graphicFile = v;
    }
    

    public boolean isHasGraphicForChoices() {
        return hasGraphicForChoices;
    }

    public void setHasGraphicForChoices(boolean hasGraphicForChoices) {
        this.hasGraphicForChoices = hasGraphicForChoices;
    }

    public Rectangle getChoicesRectForGraphic(int i) {
        return choicesRectForGraphic[i];
    }
    public Rectangle[] getChoicesRectForGraphic() {
        return choicesRectForGraphic;
    }

    public void setChoicesRectForGraphic(int i, Rectangle choicesRectForGraphic) {
        // Needs choicesRectForGraphic to be set first; otherwise it throws NullPointerException.
        this.choicesRectForGraphic[i] = choicesRectForGraphic;
    }
    public void setChoicesRectForGraphic(Rectangle [] choicesRectForGraphic) {
        this.choicesRectForGraphic = choicesRectForGraphic;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean isNeverRandomizeAnswerOrder() {
        return this.neverRandomizeAnswerOrder;
    }

    public void setNeverRandomizeAnswerOrder(boolean neverRandomizeAnswerOrder) {
        this.neverRandomizeAnswerOrder = neverRandomizeAnswerOrder;
    }


    
}
