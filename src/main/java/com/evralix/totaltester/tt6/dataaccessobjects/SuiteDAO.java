/*
 * Declares what a suite data store offers: loading a suite by abbreviation, saving it, listing the
 * suites and their exam numbers, and reading or changing each suite property held after a load.
 * SuiteDAOAdapter supplies field-backed accessors and default data operations.
 */
package com.evralix.totaltester.tt6.dataaccessobjects;

import com.evralix.totaltester.tt.datajavabeans.ObjectiveJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.ReferenceJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.SuiteExamJavaBean_Abstract_v6;

import java.util.HashMap;
import java.util.Vector;

public interface SuiteDAO {

    /**
     * Returns nothing, so whatever it loads can reach the caller only through the getters below,
     * read after this call.
     */
    public void loadSuiteData(String suiteAbbreviation);

    /**
     * Takes no arguments, so it can only persist the state set through the setters or a previous
     * load.
     */
    public boolean saveSuiteData();

    /**
     * Receives the abbreviation directly, so its signature does not tie it to a prior
     * loadSuiteData call.
     */
    public Vector<Integer> findAllExamNumbersPerSuite(String suiteAbbreviation);

    public Vector<String> getAllSuiteAbbreviations();


    public long getSuiteID();

    public void setSuiteID(long suiteID);

    public String getSuiteName();

    public void setSuiteName(String suiteName);

    public String getSuiteAbbreviation();

    public void setSuiteAbbreviation(String suiteAbbreviation);

    public String getSuiteDescription();

    public void setSuiteDescription(String suiteDescription);

    public boolean isHintsAvailable();

    public void setHintsAvailable(boolean hintsAvailable);

    public boolean isReferencesAvailable() ;

    public void setReferencesAvailable(boolean referencesAvailable);

    public boolean isExplanationsAvailable();

    public void setExplanationsAvailable(boolean explanationsAvailable);

    public boolean isContainsAdaptive();

    public void setContainsAdaptive(boolean containsAdaptive);

    public String getSuiteMarketingMessage();

    public void setSuiteMarketingMessage(String suiteMarketingMessage);

    public String getMoreExamsMarketingMessage();

    public void setMoreExamsMarketingMessage(String moreExamsMarketingMessage);

    public int getVersion();

    public void setVersion(int version);

    public String getReferenceSourceName();

    public void setReferenceSourceName(String referenceSourceName);

    public HashMap<Integer, String> getMasterListExamNamesAndNumbers();

    public void setMasterListExamNamesAndNumbers(HashMap<Integer, String> masterListExamNamesAndNumbers);

    public HashMap<Integer, ObjectiveJavaBean_Abstract_v3> getObjectiveObjects();

    public void setObjectiveObjects(HashMap<Integer, ObjectiveJavaBean_Abstract_v3> objectiveObjects);

    public HashMap<Integer, ReferenceJavaBean_Abstract_v3> getReferenceObjects();

    public void setReferenceObjects(HashMap<Integer, ReferenceJavaBean_Abstract_v3> referenceObjects);

    public HashMap<Integer, SuiteExamJavaBean_Abstract_v6> getSuiteExamObjects();

    public void setSuiteExamObjects(HashMap<Integer, SuiteExamJavaBean_Abstract_v6> suiteExamObjects);

    public boolean isSuiteViewedAlready();

    public void setSuiteViewedAlready(boolean suiteViewedAlready);
}
