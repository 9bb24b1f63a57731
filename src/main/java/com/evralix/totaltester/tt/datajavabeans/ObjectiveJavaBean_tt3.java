/*
 * Stores one objective's ID, text, suite exam ID and weight in plain fields, implementing the
 * abstract objective contract. Its four constructors cover progressively more of those values.
 */
package com.evralix.totaltester.tt.datajavabeans;

import java.io.Serializable;

public class ObjectiveJavaBean_tt3 extends ObjectiveJavaBean_Abstract_v3 implements Serializable{

    
    private int objectiveID;
    private String objectiveText;
    private int suiteExamID;
    private int weightPercentage;
    /**
     * No constructor assigns version, so it stays 0 until setVersion is called.
     */
    private int version;
    
    public ObjectiveJavaBean_tt3(){
        this.objectiveText= "";
        this.objectiveID = 0;
        this.suiteExamID = 0;
        this.weightPercentage = 0;
        
    }

    
    /**
     * Leaves suiteExamID at the int default of 0; only the weight is explicitly reset here.
     */
    public ObjectiveJavaBean_tt3(int objectiveID, String objectiveText){
        this.objectiveID = objectiveID;
        this.objectiveText= objectiveText;
        this.weightPercentage = 0;
        
    } 
     public ObjectiveJavaBean_tt3(int objectiveID, String objectiveText, int weightPercentage){
        this.objectiveID = objectiveID;
        this.objectiveText= objectiveText;
        this.weightPercentage = weightPercentage;
        this.suiteExamID= 0;
    } 
      /**
       * The third argument becomes suiteExamID and the fourth becomes the weight, so (7, text, 12,
       * 25) gives suite exam 12 with a weight of 25 percent.
       */
      public ObjectiveJavaBean_tt3(int objectiveID, String objectiveText, int suiteExam, int weightPercentage){
        this.objectiveID = objectiveID;
        this.objectiveText= objectiveText;
        this.suiteExamID= suiteExam;
        this.weightPercentage = weightPercentage;
    }

    public int getObjectiveID() {
        return objectiveID;
    }

    public void setObjectiveID(int objectiveID) {
        this.objectiveID = objectiveID;
    }

    public String getObjectiveText() {
        return objectiveText;
    }

    public void setObjectiveText(String objectiveText) {
        this.objectiveText = objectiveText;
    }
    /**
     * Exposed under the name objectiveWeight but backed by the weightPercentage field.
     */
    public int getObjectiveWeight(){
        return this.weightPercentage;
    }
    public void setObjectiveWeight(int v){
        this.weightPercentage = v;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setSuiteExamID(int v) {
       this.suiteExamID = v;
    }

    public int getSuiteExamID() {
       return this.suiteExamID;
    }






   
}
