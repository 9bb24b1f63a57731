/*
 * Holds one suite's properties in package-private fields with plain getters and setters, and gives
 * the four data operations of SuiteDAO inert defaults that a subclass may override. Fields start
 * as empty strings, false flags, empty maps and version 6, so a getter called before any load
 * returns those values rather than null; databaseConnection alone starts null. Loading, saving and
 * listing therefore do nothing useful until a subclass supplies them.
 */
package com.evralix.totaltester.tt6.dataaccessobjects;

import com.evralix.totaltester.tt.datajavabeans.ObjectiveJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.ReferenceJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.SuiteExamJavaBean_Abstract_v6;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Vector;

public abstract class SuiteDAOAdapter implements SuiteDAO {

    /**
     * Fields have package access, so subclasses and other classes in this package can read and
     * assign them directly, bypassing the setters.
     */
    long suiteID = 0l;
    String suiteName = "";
    String suiteAbbreviation = "";
    String suiteDescription = "";
    boolean hintsAvailable = false;
    boolean referencesAvailable = false;
    boolean explanationsAvailable = false;
    boolean containsAdaptive = false;

    String suiteMarketingMessage = "";
    String moreExamsMarketingMessage = "";

    int version = 6;

    /**
     * Each map starts empty rather than null; a setter replaces the whole reference, so passing
     * null makes the matching getter return null.
     */
    HashMap<Integer, String> masterListExamNamesAndNumbers = new HashMap<Integer, String>();

    HashMap<Integer, ObjectiveJavaBean_Abstract_v3> objectiveObjects = new HashMap<Integer, ObjectiveJavaBean_Abstract_v3>();
    HashMap<Integer, ReferenceJavaBean_Abstract_v3> referenceObjects = new HashMap<Integer, ReferenceJavaBean_Abstract_v3>();
    HashMap<Integer, SuiteExamJavaBean_Abstract_v6> suiteExamObjects = new HashMap<Integer, SuiteExamJavaBean_Abstract_v6>();

    /**
     * No accessor in this class sets or returns it; only code in this package can assign it, and
     * it stays null until then.
     */
    Connection databaseConnection;

    boolean suiteViewedAlready = false;

    String referenceSourceName = "";


    /**
     * Does nothing by default, leaving every field at its current value.
     */
    public void loadSuiteData(String suiteAbbreviation) {

    }

    /**
     * By default reports failure without writing anything.
     */
    public boolean saveSuiteData() {

        return false;
    }

    /**
     * Both finders return null, not an empty Vector, unless overridden, so callers of a class that
     * keeps these defaults must handle null.
     */
    public Vector<Integer> findAllExamNumbersPerSuite(String suiteAbbreviation) {

        return null;
    }

    public Vector<String> getAllSuiteAbbreviations() {

        return null;
    }


    public long getSuiteID() {
        return suiteID;
    }

    public void setSuiteID(long suiteID) {
        this.suiteID = suiteID;
    }

    public String getSuiteName() {
        return suiteName;
    }

    public void setSuiteName(String suiteName) {
        this.suiteName = suiteName;
    }

    public String getSuiteAbbreviation() {
        return suiteAbbreviation;
    }

    public void setSuiteAbbreviation(String suiteAbbreviation) {
        this.suiteAbbreviation = suiteAbbreviation;
    }

    public String getSuiteDescription() {
        return suiteDescription;
    }

    public void setSuiteDescription(String suiteDescription) {
        this.suiteDescription = suiteDescription;
    }

    public boolean isHintsAvailable() {
        return hintsAvailable;
    }

    public void setHintsAvailable(boolean hintsAvailable) {
        this.hintsAvailable = hintsAvailable;
    }

    public boolean isReferencesAvailable() {
        return referencesAvailable;
    }

    public void setReferencesAvailable(boolean referencesAvailable) {
        this.referencesAvailable = referencesAvailable;
    }

    public boolean isExplanationsAvailable() {
        return explanationsAvailable;
    }

    public void setExplanationsAvailable(boolean explanationsAvailable) {
        this.explanationsAvailable = explanationsAvailable;
    }

    public boolean isContainsAdaptive() {
        return containsAdaptive;
    }

    public void setContainsAdaptive(boolean containsAdaptive) {
        this.containsAdaptive = containsAdaptive;
    }

    public String getSuiteMarketingMessage() {
        return suiteMarketingMessage;
    }

    public void setSuiteMarketingMessage(String suiteMarketingMessage) {
        this.suiteMarketingMessage = suiteMarketingMessage;
    }

    public String getMoreExamsMarketingMessage() {
        return moreExamsMarketingMessage;
    }

    public void setMoreExamsMarketingMessage(String moreExamsMarketingMessage) {
        this.moreExamsMarketingMessage = moreExamsMarketingMessage;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Returns the live map, so changes the caller makes to it alter this object's state directly.
     */
    public HashMap<Integer, String> getMasterListExamNamesAndNumbers() {
        return masterListExamNamesAndNumbers;
    }

    /**
     * Stores the caller's map itself rather than a copy, so later changes to it show through the
     * getter.
     */
    public void setMasterListExamNamesAndNumbers(HashMap<Integer, String> masterListExamNamesAndNumbers) {
        this.masterListExamNamesAndNumbers = masterListExamNamesAndNumbers;
    }

    public HashMap<Integer, ObjectiveJavaBean_Abstract_v3> getObjectiveObjects() {
        return objectiveObjects;
    }

    public void setObjectiveObjects(HashMap<Integer, ObjectiveJavaBean_Abstract_v3> objectiveObjects) {
        this.objectiveObjects = objectiveObjects;
    }

    public HashMap<Integer, ReferenceJavaBean_Abstract_v3> getReferenceObjects() {
        return referenceObjects;
    }

    public void setReferenceObjects(HashMap<Integer, ReferenceJavaBean_Abstract_v3> referenceObjects) {
        this.referenceObjects = referenceObjects;
    }

    public HashMap<Integer, SuiteExamJavaBean_Abstract_v6> getSuiteExamObjects() {
        return suiteExamObjects;
    }

    public void setSuiteExamObjects(
            HashMap<Integer, SuiteExamJavaBean_Abstract_v6> suiteExamObjects) {
        this.suiteExamObjects = suiteExamObjects;
    }

    public boolean isSuiteViewedAlready() {
        return suiteViewedAlready;
    }

    public void setSuiteViewedAlready(boolean suiteViewedAlready) {
        this.suiteViewedAlready = suiteViewedAlready;
    }

    public String getReferenceSourceName() {
        return referenceSourceName;
    }

    public void setReferenceSourceName(String referenceSourceName) {
        this.referenceSourceName = referenceSourceName;
    }
}
