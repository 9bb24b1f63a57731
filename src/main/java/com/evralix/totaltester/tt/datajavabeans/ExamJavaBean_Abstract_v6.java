/*
 * Extends the version-3 exam contract with two more counts: a default and a maximum number of
 * questions.
 */
package com.evralix.totaltester.tt.datajavabeans;

import java.io.Serializable;

public abstract class ExamJavaBean_Abstract_v6 extends ExamJavaBean_Abstract_v3 implements Serializable{


    public abstract int getDefaultNumberOfQuestions();
    public abstract void setDefaultNumberOfQuestions(int v);

    public abstract int getMaxNumberOfQuestions();
    public abstract void setMaxNumberOfQuestions(int v);


}
