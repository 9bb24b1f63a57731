/*
 * Declares the abstract, Serializable record of one reference entry: an ID, its text and a version
 * number.
 */
package com.evralix.totaltester.tt.datajavabeans;

import java.io.Serializable;

public abstract class ReferenceJavaBean_Abstract_v3 implements Serializable{


    public ReferenceJavaBean_Abstract_v3(){
        
    }
    
    /**
     * Ignores both arguments and has no fields to keep them, so the values live only in whatever
     * subclass implements the accessors.
     */
    public ReferenceJavaBean_Abstract_v3(int referenceID, String referenceText){
        
    }
    
    //reference id
    public abstract int getReferenceID();
    public abstract void setReferenceID(int v);
    
    //reference text
    public abstract String getReferenceText();
    public abstract void setReferenceText(String v);

    //version
    public abstract int getVersion();
    public abstract void setVersion(int v);
    
   
}
