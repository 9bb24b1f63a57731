/*
 * Declares, with no state or behavior, the contract a persistent suite bean must meet: paired
 * getters and setters for the suite's identity, texts, feature flags and version, plus
 * integer-keyed maps of objectives, references and suite exams. Each map has a whole-map accessor
 * and an overload that fetches a single entry by integer ID, so callers can replace or walk a
 * whole map or fetch one member. SuiteJavaBean_tt3 is the concrete form shown in this package; it
 * implements Serializable, while this base class does not.
 */
package com.evralix.totaltester.tt.datajavabeans;

import java.util.HashMap;

/***********************************************************
 * Abstract template for the persistent versions of the suite
 * data structure. Each Suite has its own java object, holding its
 * exam, objective and reference objects.
 ***********************************************************/
public abstract class SuiteJavaBean_Abstract_v3 {

	/*********************************
	 * METHODS 
	 *********************************/

	public abstract long getSuiteID();
	public abstract void setSuiteID(long suiteID);
	public abstract String getSuiteName();
	public abstract void setSuiteName(String suiteName);
	public abstract String getSuiteAbbreviation();
	public abstract void setSuiteAbbreviation(String suiteAbbreviation);
	public abstract String getSuiteDescription();
	public abstract void setSuiteDescription(String suiteDescription);
	public abstract boolean isHintsAvailable();
	public abstract void setHintsAvailable(boolean hintsAvailable);
	public abstract boolean isReferencesAvailable();
	public abstract void setReferencesAvailable(boolean referencesAvailable);
	public abstract boolean isExplanationsAvailable();
	public abstract void setExplanationsAvailable(boolean explanationsAvailable);
	public abstract boolean isContainsAdaptive();
	public abstract void setContainsAdaptive(boolean containsAdaptive);
	public abstract String getSuiteMarketingMessage();
	public abstract void setSuiteMarketingMessage(String suiteMarketingMessage);
	public abstract String getMoreExamsMarketingMessage();
	public abstract void setMoreExamsMarketingMessage(String moreExamsMarketingMessage);
	public abstract int getVersion();
	public abstract void setVersion(int version);
	public abstract HashMap<Integer, String> getMasterListExamNamesAndNumbers();
	public abstract void setMasterListExamNamesAndNumbers(HashMap<Integer, String> masterListExamNamesAndNumbers);
	public abstract HashMap<Integer, ObjectiveJavaBean_Abstract_v3> getObjectiveObjects();
	/**
	 * Returns only the objectives whose suite exam ID equals the argument, under the same keys as
	 * the full objective map; in SuiteJavaBean_tt3 the result is a new map, so adding to or
	 * removing from it leaves the stored map unchanged.
	 */
	public abstract HashMap<Integer, ObjectiveJavaBean_Abstract_v3> getExamObjectiveObjectsSingleExamSuite(int suiteExamID);
	public abstract ObjectiveJavaBean_Abstract_v3 getObjectiveObjects(int objectID);
	public abstract void setObjectiveObjects(HashMap<Integer, ObjectiveJavaBean_Abstract_v3> objectiveObjects);
	public abstract HashMap<Integer, ReferenceJavaBean_Abstract_v3> getReferenceObjects();
	public abstract ReferenceJavaBean_Abstract_v3 getReferenceObjects(int referenceID);
	public abstract void setReferenceObjects(HashMap<Integer, ReferenceJavaBean_Abstract_v3> referenceObjects);
	public abstract boolean isSuiteViewedAlready();
	public abstract void setSuiteViewedAlready(boolean suiteViewedAlready);
	/**
	 * The exam map holds SuiteExamJavaBean_Abstract_v6 entries keyed by the same integer that the
	 * single-entry getter below takes.
	 */
	public abstract void setSuiteExamObjects(HashMap<Integer, SuiteExamJavaBean_Abstract_v6> examObjects);
	public abstract HashMap<Integer, SuiteExamJavaBean_Abstract_v6> getSuiteExamObjects();
	public abstract SuiteExamJavaBean_Abstract_v6 getSuiteExamObjects(int suiteExamID);
	public abstract String getReferenceSourceName();
	public abstract void setReferenceSourceName(String referenceSourceName);

}
