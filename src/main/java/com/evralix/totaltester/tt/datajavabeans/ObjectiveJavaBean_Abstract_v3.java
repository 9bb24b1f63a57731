/*
 * Declares the abstract, Serializable record of one exam objective: its ID, text, owning suite
 * exam ID, weight percentage and a version number.
 */
package com.evralix.totaltester.tt.datajavabeans;

import java.io.Serializable;

public abstract class ObjectiveJavaBean_Abstract_v3 implements Serializable{

    
    public ObjectiveJavaBean_Abstract_v3(){
        
    }
    
    /**
     * These parameterized constructors store nothing. ObjectiveJavaBean_tt3 assigns its own fields
     * and implicitly calls the no-argument constructor instead.
     */
    public ObjectiveJavaBean_Abstract_v3(int objectiveID, String objectiveText){
        
    }
     public ObjectiveJavaBean_Abstract_v3(int objectiveID, String objectiveText, int weightPercentage){
        
    }
      public ObjectiveJavaBean_Abstract_v3(int objectiveID, String objectiveText, int suiteExamID, int weightPercentage){
        
    }
    
    //objective id
    public abstract int getObjectiveID();
    public abstract void setObjectiveID(int v);
    
    //objective text
    public abstract String getObjectiveText();
    public abstract void setObjectiveText(String v);
    
    //suite exam id
    public abstract void setSuiteExamID(int v);
    public abstract int getSuiteExamID();
    
    //objective weight percentage
    public abstract int getObjectiveWeight();
    public abstract void setObjectiveWeight(int v);

    public abstract int getVersion();
    public abstract void setVersion(int v);
 
  
}
