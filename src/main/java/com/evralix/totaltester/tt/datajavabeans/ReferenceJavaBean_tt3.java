/*
 * Serializable holder for one reference: an integer ID and its text, set together by the
 * constructor, plus a version number, each exposed through a plain getter and setter.
 */
package com.evralix.totaltester.tt.datajavabeans;

import java.io.Serializable;

public class ReferenceJavaBean_tt3 extends ReferenceJavaBean_Abstract_v3 implements Serializable{


    private int referenceID;
    private String referenceText;
    /**
     * The constructor does not set this, so it stays 0 until setVersion is called.
     */
    private int version;

    public ReferenceJavaBean_tt3(int referenceID, String referenceText){
        this.referenceID = referenceID;
        this.referenceText = referenceText;
    }

    public int getReferenceID() {
        return referenceID;
    }

    public void setReferenceID(int referenceID) {
        this.referenceID = referenceID;
    }

    public String getReferenceText() {
        return referenceText;
    }

    public void setReferenceText(String referenceText) {
        this.referenceText = referenceText;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

}
