package com.evralix.totaltester.tt.datajavabeans;

import java.io.Serializable;
import java.util.HashMap;

/*****
 * Holds a suite's data bean together with the exam
 * objects that have been loaded for it.
 *****/


public class SuiteVO implements Serializable{
	
	
	public SuiteVO(){
		// setExamsLoaded is final, so no subclass override can run here while the object is still
		// being built.
		setExamsLoaded(false);
	}

	
	/**
	 * Starts empty rather than null, so the put overloads work before any map is assigned.
	 */
	private HashMap<Integer, ExamJavaBean_Abstract_v6> examJavaBeans = new HashMap<Integer, ExamJavaBean_Abstract_v6>();

	public HashMap<Integer, ExamJavaBean_Abstract_v6> getExamJavaBeans() {
		return examJavaBeans;
	}


	/**
	 * Returns null when no exam bean has been stored for this ID yet.
	 */
	public ExamJavaBean_Abstract_v6 getExamJavaBeans(int examID) {
		ExamJavaBean_Abstract_v6 examJavaBean = examJavaBeans.get(examID);
		
		return examJavaBean;
	}
	
	
	public void setExamJavaBeans(HashMap<Integer, ExamJavaBean_Abstract_v6> examJavaBeanMap) {
		// Replaces the map with the caller's reference. Passing null makes later puts and lookups
		// throw.
		this.examJavaBeans = examJavaBeanMap;
	}
	
	public void setExamJavaBeans(Integer examJavaBeanID, ExamJavaBean_Abstract_v6 examJavaBean) {
		this.examJavaBeans.put(examJavaBeanID, examJavaBean);
	}
	
	/**
	 * Both put overloads write into the same map. An existing bean under the same ID is replaced.
	 */
	public void setExamJavaBeans(int examJavaBeanID, ExamJavaBean_Abstract_v6 examJavaBean) {
		this.examJavaBeans.put(examJavaBeanID, examJavaBean);
		
	}
	
	

	private SuiteJavaBean_Abstract_v3 suiteJavaBean;
	
	/**
	 * @return the suiteJavaBean
	 */
	public SuiteJavaBean_Abstract_v3 getSuiteJavaBean() {
		return suiteJavaBean;
	}
	
	/**
	 * @param suiteJavaBean the suiteJavaBean to set
	 */
	public void setSuiteJavaBean(SuiteJavaBean_Abstract_v3 suiteJavaBean) {
		this.suiteJavaBean = suiteJavaBean;
	}
	
	/**
	 * @return the examsLoaded
	 */
	public boolean isExamsLoaded() {
		return examsLoaded;
	}
	/**
	 * @param examsLoaded the examsLoaded to set
	 */
	public final void setExamsLoaded(boolean examsLoaded) {
		this.examsLoaded = examsLoaded;
	}
	
	/**********************
	 * PRIVATE VARIABLES
	 **********************/
	private boolean examsLoaded;	
}
