/*
 * Declares the abstract, Serializable record of one exam question. It carries numeric IDs linking
 * it to an objective and a reference, plus difficulty, hint, explanation and question text. Three
 * per-choice arrays hold choice text, correct-answer flags and graphic rectangles, alongside
 * optional graphic file data, a version number and a flag that keeps choice order fixed. Each
 * array-valued property has a whole-array getter and setter plus an indexed pair that works on one
 * choice position.
 */
package com.evralix.totaltester.tt.datajavabeans;

import java.awt.Rectangle;
import java.io.File;
import java.io.Serializable;

public abstract class QuestionJavaBean_Abstract_v3 implements Serializable {

    //question id

    public abstract int getQuestionID();

    public abstract void setQuestionID(int v);

    //difficulty

    public abstract int getDifficulty();

    public abstract void setDifficulty(int v);

    //objective id

    public abstract int getObjectiveID();

    public abstract void setObjectiveID(int v);

    //reference id

    public abstract int getReferenceID();

    public abstract void setReferenceID(int v);

    //hint

    public abstract String getHint();

    public abstract void setHint(String v);

    //explanation

    public abstract String getExplanation();

    public abstract void setExplanation(String v);

    //question text

    public abstract String getQuestionText();

    public abstract void setQuestionText(String v);

    //choices text
    public abstract String getChoicesText(int i);
    public abstract String[] getChoicesText();

    public abstract void setChoicesText(int i, String v);
    public abstract void setChoicesText(String[] v);

    //answers
    public abstract boolean getAnswers(int i);
    public abstract boolean[] getAnswers();


    public abstract void setAnswers(int i, boolean v);
    public abstract void setAnswers(boolean[] v);


    //has reference graphic

    public abstract boolean isHasReferenceGraphic();

    public abstract void setHasReferenceGraphic(boolean v);

    //graphic file name

    public abstract String getGraphicFileName();

    public abstract void setGraphicFileName(String v);

    //graphic file

    public abstract File getGraphicFile();

    public abstract void setGraphicFile(File v);

    //has graphic for choices

    public abstract boolean isHasGraphicForChoices();

    public abstract void setHasGraphicForChoices(boolean v);

    //choices rectangle
    public abstract Rectangle getChoicesRectForGraphic(int i);
    /**
     * Uses java.awt.Rectangle, which is Serializable, so these arrays can be part of the
     * serialized bean, as can the java.io.File above.
     */
    public abstract Rectangle[] getChoicesRectForGraphic();

    public abstract void setChoicesRectForGraphic(int i, Rectangle v);
    public abstract void setChoicesRectForGraphic(Rectangle[] v);

    //version

    public abstract int getVersion();

    public abstract void setVersion(int v);

    //never randomize answer order
    
    public abstract boolean isNeverRandomizeAnswerOrder();
    public abstract void setNeverRandomizeAnswerOrder(boolean v);

    
}
