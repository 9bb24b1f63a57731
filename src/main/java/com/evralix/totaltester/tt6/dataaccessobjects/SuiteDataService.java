/*
 * Moves suite data between suite beans and a suite DAO chosen again on every call. Each public
 * method first picks a DAOFactory code from Mediator_Main.getApplicationType() and
 * AdminSession.isDataConversion(), and setDAO replaces the shared suiteDAO field with that
 * factory's suite DAO. The method then reads through that DAO, or, in saveData, copies the bean's
 * fields into it with storeSuiteData before calling saveSuiteData. Because the field is
 * overwritten each time, storeSuiteData must run after setDAO within the same call.
 */
package com.evralix.totaltester.tt6.dataaccessobjects;

import com.evralix.totaltester.tt.datajavabeans.SuiteJavaBean_Abstract_v3;
import com.evralix.totaltester.tt6.admintoolgui.AdminSession;
import com.evralix.totaltester.tt6.totaltestergui.Mediator_Main;
import com.evralix.totaltester.tt6.utilities.Constants;
import com.evralix.totaltester.tt6.utilities.MediatorForDialogs;

import java.util.Vector;

public class SuiteDataService implements Constants
{
	/**
	 * Null until a public method runs setDAO; storeSuiteData dereferences it, so it relies on that
	 * order.
	 */
	SuiteDAO suiteDAO;
	Vector suiteAbbreviations = null;
	
	
	public SuiteJavaBean_Abstract_v3 loadData(String suiteAbbreviation) {
		
		SuiteJavaBean_Abstract_v3 suiteJavaBean = null;
		
		//pick the DAO factory for the application type
		if (Mediator_Main.getApplicationType() == 3) {
	
			if (AdminSession.isDataConversion())
				setDAO(4);
			else
				setDAO(1);
		} else if (Mediator_Main.getApplicationType() != 2) {
			setDAO(3);
		} else {
			setDAO(5);
		}
		
		
		MediatorForDialogs.printMessageToDebuggingWindow("Creating a new Suite (Suite Data Service): " + suiteAbbreviation);
		
		
		//*************************
		//create the suite 
		//*************************
		suiteJavaBean = com.evralix.totaltester.tt6.dataaccessobjects.DTOFactory.createSuiteJB(suiteDAO, suiteAbbreviation);
	    
		return suiteJavaBean;
	}

	/**
	 * Writes only when the application type is 3; for every other type nothing is saved and false
	 * is returned. Within type 3 the factory is 1 during data conversion and 3 otherwise, whereas
	 * the read methods use 4 and 1 for those two cases.
	 */
	public boolean saveData(SuiteJavaBean_Abstract_v3 suiteJavaBean) 
	{
		boolean result  = false;
		
		if (Mediator_Main.getApplicationType() == 3) 
		{
			if (AdminSession.isDataConversion())
			{
				setDAO(1);
				MediatorForDialogs.printMessageToDebuggingWindow("Service - save suites - MSAccess");
			}
			else
			{
				setDAO(3);
				MediatorForDialogs.printMessageToDebuggingWindow("Service - save suites - property");
			}
		
			
			
			//populate the suiteDAO with the data in the suite bean
			storeSuiteData(suiteJavaBean);
			
			//save the data in the suiteDAO
			result = suiteDAO.saveSuiteData();
			
			// A false result from saveSuiteData is only logged to the debugging window; the caller
			// learns of it through the returned value.
			if (!result)
				MediatorForDialogs.printMessageToDebuggingWindow("Suite unable to be saved - " + suiteJavaBean.getSuiteAbbreviation());
		}
		return result;
	}
	
	/**
	 * Uses the same factory selection as loadData; the empty Vector made first is replaced by the
	 * one the DAO returns, which goes back to the caller as-is.
	 */
	public Vector findAllExamNumbersPerSuite(String suiteAbbreviation) {
		
		Vector returnValues = new Vector();
		
		if (Mediator_Main.getApplicationType() == 3) {
			if (AdminSession.isDataConversion())
				setDAO(4);
			else
				setDAO(1);
		} else if (Mediator_Main.getApplicationType() != 2) {
			setDAO(3);
		} else {
			setDAO(5);
		}
		

		returnValues = suiteDAO.findAllExamNumbersPerSuite(suiteAbbreviation);

		return returnValues;
		
	}
	
	
	/**
	 * Same factory selection as loadData; the DAO's list is returned directly, with no copying
	 * here.
	 */
	public Vector<String> findAllSuiteAbbreviations() {
			
		if (Mediator_Main.getApplicationType() == 3) {
			if (AdminSession.isDataConversion())
				setDAO(4);
			else
				setDAO(1);
		} else if (Mediator_Main.getApplicationType() != 2) {
			setDAO(3);
		} else {
			setDAO(5);
		}
		
		return suiteDAO.getAllSuiteAbbreviations(); 
	}
	

	

	
	/**
	 * Looks up the factory by its code and keeps its suite DAO; the previous suiteDAO is dropped,
	 * so anything stored into it earlier is no longer reachable from this service.
	 */
	private void setDAO(int whichFactory) {
		
		DAOFactory daoFactory = DAOFactory.getDAOFactory(whichFactory);
		suiteDAO = daoFactory.getSuiteDAO();
	}

	/**
	 * Copies each bean value the DAO accepts, one setter at a time; the collections (exam names
	 * and numbers, objectives, references, suite exams) are handed over as the bean's getters
	 * return them, with no copying in this method.
	 */
	private void storeSuiteData(SuiteJavaBean_Abstract_v3 suiteJavaBean) 
	{
		
		suiteDAO.setSuiteID(suiteJavaBean.getSuiteID());
		suiteDAO.setSuiteName(suiteJavaBean.getSuiteName());
		suiteDAO.setSuiteAbbreviation(suiteJavaBean.getSuiteAbbreviation());
		suiteDAO.setSuiteDescription(suiteJavaBean.getSuiteDescription());
		
		
		suiteDAO.setHintsAvailable(suiteJavaBean.isHintsAvailable());
		suiteDAO.setReferencesAvailable(suiteJavaBean.isReferencesAvailable());
		suiteDAO.setExplanationsAvailable(suiteJavaBean.isExplanationsAvailable());
		suiteDAO.setContainsAdaptive(suiteJavaBean.isContainsAdaptive());
		
		
		suiteDAO.setSuiteMarketingMessage(suiteJavaBean.getSuiteMarketingMessage());
		suiteDAO.setMoreExamsMarketingMessage(suiteJavaBean.getMoreExamsMarketingMessage());		
		suiteDAO.setVersion(suiteJavaBean.getVersion());
		
		suiteDAO.setMasterListExamNamesAndNumbers(suiteJavaBean.getMasterListExamNamesAndNumbers());	
		suiteDAO.setObjectiveObjects(suiteJavaBean.getObjectiveObjects());
		suiteDAO.setReferenceObjects(suiteJavaBean.getReferenceObjects());
		
		
		suiteDAO.setSuiteExamObjects(suiteJavaBean.getSuiteExamObjects());
		
		suiteDAO.setSuiteViewedAlready(suiteJavaBean.isSuiteViewedAlready());
		
		suiteDAO.setReferenceSourceName(suiteJavaBean.getReferenceSourceName());
	}
	
	

}
