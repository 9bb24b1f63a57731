/*
 * Concrete, serializable holder for one suite: plain fields behind the accessors declared in
 * SuiteJavaBean_Abstract_v3, plus single-entry lookups and a filter over the objective, reference
 * and suite exam maps. The empty constructor leaves every field at its initializer, so strings
 * start as non-null placeholders and all four maps start null; the setters must install a map
 * before its lookup or the filter runs, or those calls throw NullPointerException. Setters store
 * the caller's references directly, so later changes to a passed map show through this bean. With
 * no serialVersionUID declared, Java derives one from the class shape, so adding, removing or
 * retyping a field changes it and earlier serialized copies stop loading.
 */
package com.evralix.totaltester.tt.datajavabeans;

import java.io.Serializable;
import java.util.HashMap;

/***********************************************************
 * Serializable persistent version of the suite data structure.
 * Each Suite has its own java object.
 * 
 * The SuiteJavaBean_Abstract_v3 file contains the method definitions.
 ***********************************************************/
public class SuiteJavaBean_tt3 extends SuiteJavaBean_Abstract_v3 implements Serializable {
	
	/**
	 * Deserialization does not call this constructor; it runs the implicit no-argument constructor
	 * of the non-serializable base class and then restores these fields from the stream, so the
	 * field initializers below apply only to newly created beans.
	 */
	public SuiteJavaBean_tt3() {
	}

	/*********************************
	 * PRIVATE VARIABLES 
	 *********************************/
	// ID of the suite
	private long suiteID =  0L;

	//  name of the suite
	private String suiteName = " ";
	
	//  short suite name
	private String suiteAbbreviation = " ";
	
	//  description of this suite
	private String suiteDescription = " ";
	
	//  determines if hints are available to the student
	private boolean hintsAvailable = false;
	
	//  determines if references are available to the student
	private boolean referencesAvailable = false;
	
	//  determines if explanations are available to the student
	private boolean explanationsAvailable = false;
	
	//  determines whether or not an exam within this suite has an adaptive component available
	private boolean containsAdaptive = false;
	
	//  name of the reference source for the Suite
	private String referenceSourceName = " ";
	
	//  marketing message for the Suite
	private String suiteMarketingMessage = "a";
	
	// marketing message for more exams
	private String moreExamsMarketingMessage = "b";
	
	// version specific to SuiteJavaBean
	private int version = 6;

	
	// master list of exam names and numbers
	private HashMap<Integer, String> masterListExamNamesAndNumbers = null;
	
	// objective map
	private HashMap<Integer, ObjectiveJavaBean_Abstract_v3> objectiveObjects = null;
	
	// reference map
	private HashMap<Integer, ReferenceJavaBean_Abstract_v3> referenceObjects = null;
	
	// all the suite exams for this suite
	private HashMap<Integer, SuiteExamJavaBean_Abstract_v6> suiteExamObjects = null;
	
	
	/**
	 * Starts false for a new bean and, being non-transient, is written along with the rest of the
	 * suite, so a restored bean keeps whatever value was last set.
	 */
	private boolean suiteViewedAlready = false;


	/*********************************
	 * GETTERS & SETTERS 
	 *********************************/
	@Override
	public long getSuiteID() {
		return suiteID;
	}
	
	@Override
	public void setSuiteID(long suiteID) {
		this.suiteID = suiteID;
	}
	
	@Override
	public String getSuiteName() {
		return suiteName;
	}
	
	@Override
	public void setSuiteName(String suiteName) {
		this.suiteName = suiteName;
	}
	
	@Override
	public String getSuiteAbbreviation() {
		return suiteAbbreviation;
	}
	
	@Override
	public void setSuiteAbbreviation(String suiteAbbreviation) {
		this.suiteAbbreviation = suiteAbbreviation;
	}

	@Override
	public String getSuiteDescription() {
		return suiteDescription;
	}
	
	@Override
	public void setSuiteDescription(String suiteDescription) {
		this.suiteDescription = suiteDescription;
	}
	
	@Override
	public boolean isHintsAvailable() {
		return hintsAvailable;
	}
	
	@Override
	public void setHintsAvailable(boolean hintsAvailable) {
		this.hintsAvailable = hintsAvailable;
	}
	
	@Override
	public boolean isReferencesAvailable() {
		return referencesAvailable;
	}
	
	@Override
	public void setReferencesAvailable(boolean referencesAvailable) {
		this.referencesAvailable = referencesAvailable;
	}
	
	@Override
	public boolean isExplanationsAvailable() {
		return explanationsAvailable;
	}
	
	@Override
	public void setExplanationsAvailable(boolean explanationsAvailable) {
		this.explanationsAvailable = explanationsAvailable;
	}
	
	@Override
	public boolean isContainsAdaptive() {
		return containsAdaptive;
	}
	
	@Override
	public void setContainsAdaptive(boolean containsAdaptive) {
		this.containsAdaptive = containsAdaptive;
	}
	
	@Override
	public String getSuiteMarketingMessage() {
		return suiteMarketingMessage;
	}

	@Override
	public void setSuiteMarketingMessage(String suiteMarketingMessage) {
		this.suiteMarketingMessage = suiteMarketingMessage;
	}
	
	@Override
	public String getMoreExamsMarketingMessage() {
		return moreExamsMarketingMessage;
	}

	@Override
	public void setMoreExamsMarketingMessage(String moreExamsMarketingMessage) {
		this.moreExamsMarketingMessage = moreExamsMarketingMessage;
	}
	
	@Override
	public int getVersion() {
		return version;
	}

	@Override
	public void setVersion(int version) {
		this.version = version;
	}
	
	@Override
	public HashMap<Integer, String> getMasterListExamNamesAndNumbers() {
		return masterListExamNamesAndNumbers;
	}

	@Override
	public void setMasterListExamNamesAndNumbers(
			HashMap<Integer, String> masterListExamNamesAndNumbers) {
		this.masterListExamNamesAndNumbers = masterListExamNamesAndNumbers;
	}
	
	@Override
	public HashMap<Integer, ObjectiveJavaBean_Abstract_v3> getObjectiveObjects() {
		return objectiveObjects;
	}
	
	@Override
	public HashMap<Integer, ObjectiveJavaBean_Abstract_v3> getExamObjectiveObjectsSingleExamSuite(int suiteExamID) {
		// The result is always a fresh map, empty when nothing matches; its values are the same
		// objective objects held in objectiveObjects, not copies, so changing one changes the
		// stored objective.
		HashMap<Integer, ObjectiveJavaBean_Abstract_v3> temp = new HashMap<Integer, ObjectiveJavaBean_Abstract_v3>();
		
		// Each key's objective is compared by getSuiteExamID; for example, with objectives 1 and 2
		// on exam 5 and objective 3 on exam 7, an argument of 5 returns keys 1 and 2, and an
		// argument of 9 returns an empty map.
		for(int key : objectiveObjects.keySet()){
			if(this.objectiveObjects.get(key).getSuiteExamID() == suiteExamID)
				temp.put(key, objectiveObjects.get(key));
		}
		
		return temp;
	}
	
	@Override
	public ObjectiveJavaBean_Abstract_v3 getObjectiveObjects(int objectID) {	
		
		// The int argument is boxed to an Integer key; an ID with no entry yields null rather than
		// an exception.
		return objectiveObjects.get(objectID);
	}
	
	@Override
	public void setObjectiveObjects(
			HashMap<Integer, ObjectiveJavaBean_Abstract_v3> objectiveObjects) {
		this.objectiveObjects = objectiveObjects;
	}
	
	@Override
	public HashMap<Integer, ReferenceJavaBean_Abstract_v3> getReferenceObjects() {
		return referenceObjects;
	}
	
	@Override
	public ReferenceJavaBean_Abstract_v3 getReferenceObjects(int referenceID) {
		return referenceObjects.get(referenceID);
	}
	
	@Override
	public void setReferenceObjects(
			HashMap<Integer, ReferenceJavaBean_Abstract_v3> referenceObjects) {
		this.referenceObjects = referenceObjects;
	}

	
	@Override
	public boolean isSuiteViewedAlready() {
		return suiteViewedAlready;
	}

	@Override
	public void setSuiteViewedAlready(boolean suiteViewedAlready) {
		this.suiteViewedAlready = suiteViewedAlready;
	}
	
	@Override
	public void setSuiteExamObjects(HashMap<Integer, SuiteExamJavaBean_Abstract_v6> suiteExamObjects) {
		this.suiteExamObjects = suiteExamObjects;
	}
	
	@Override
	public HashMap<Integer, SuiteExamJavaBean_Abstract_v6> getSuiteExamObjects() {
		return suiteExamObjects;
	}
	
	/**
	 * Works like the objective lookup: an unknown exam ID returns null, and the map must have been
	 * set first.
	 */
	@Override
	public SuiteExamJavaBean_Abstract_v6 getSuiteExamObjects(int examID) {
		return suiteExamObjects.get(examID);
	}
	
	@Override
	public String getReferenceSourceName() {
		return referenceSourceName;
	}

	@Override
	public void setReferenceSourceName(String referenceSourceName) {
		this.referenceSourceName = referenceSourceName;
	}
}
