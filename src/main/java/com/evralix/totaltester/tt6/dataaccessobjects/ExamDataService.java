/*
 * Loads and saves exam data through a data-access object that is chosen on each call from the
 * application type and the admin session's data-conversion flag. Each public method first calls
 * setDAO with a factory code, which replaces the shared examDAO field. Loads then either build the
 * bean through DTOFactory or ask the DAO for serialized data. Saves during data conversion first
 * copy the exam's properties and questions onto the DAO before saveExamData runs. Because the DAO
 * and the loaded beans are instance fields, each call overwrites what the previous call left
 * there.
 */
package com.evralix.totaltester.tt6.dataaccessobjects;

import com.evralix.totaltester.tt.datajavabeans.ExamJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.ExamJavaBean_Abstract_v6;
import com.evralix.totaltester.tt.datajavabeans.QuestionJavaBean_Abstract_v3;
import com.evralix.totaltester.tt6.admintoolgui.AdminSession;
import com.evralix.totaltester.tt6.totaltestergui.Mediator_Main;
import com.evralix.totaltester.tt6.utilities.Constants;

import java.util.HashMap;

public class ExamDataService implements Constants
{
    /**
     * Holds the bean from the latest loadData_v3 call; it is overwritten on every load.
     */
    ExamJavaBean_Abstract_v3 examJavaBean_v3;
    ExamJavaBean_Abstract_v6 examJavaBean;
    /**
     * The constructor leaves this null, so every method must call setDAO before using it.
     */
    ExamDAO examDAO;
	//=========================================================================
	// ExamDataService --> Constructor
	//=========================================================================
    public ExamDataService()
    {
    }
	//=========================================================================
    // loadData_v3
	//=========================================================================
    public ExamJavaBean_Abstract_v3 loadData_v3(String suiteAbbreviation, int examNumber)
    {
    	// Type 3 builds the bean from the DAO through DTOFactory; every other type reads
    	// serialized data instead.
    	if(Mediator_Main.getApplicationType() == 3)
    	{
    		if(AdminSession.isDataConversion()) //  MSACCESS_v3
    	    {
    	        setDAO(4);
    	    }
    	    else //  MSACCESS_v6
    	    {
    	        setDAO(1);
    	    }
    		examJavaBean_v3 = DTOFactory.createExamJB_v3(examDAO, suiteAbbreviation, examNumber);
    	}
    	else // All else is serialized data
    	{
    		// Type 2 uses factory 6, and any other type that isn't 3 uses factory 2. For example,
    		// type 5 goes to factory 2.
    		if(Mediator_Main.getApplicationType() != 2)
    		{
    			setDAO(2);
    		}
    		else
    		{
    			setDAO(6);
    		}
    		examJavaBean_v3 = examDAO.loadExamSerializedData_v3(suiteAbbreviation, examNumber);
    	}
        return(examJavaBean_v3);
    }
	//=========================================================================
    // loadData
	//=========================================================================
    public ExamJavaBean_Abstract_v6 loadData(String suiteAbbreviation, int examNumber)
    {
    	// The routing matches loadData_v3, but the result is a v6 bean built by createExamJB or
    	// loadExamSerializedData.
    	if(Mediator_Main.getApplicationType() == 3)
    	{
    		if(AdminSession.isDataConversion()) //  MSACCESS_v3
    	    {
    	        setDAO(4);
    	    }
    	    else //  MSACCESS_v6
    	    {
    	        setDAO(1);
    	    }
    		examJavaBean = DTOFactory.createExamJB(examDAO, suiteAbbreviation, examNumber);
    	}
    	else // All else is serialized data
    	{
    		if(Mediator_Main.getApplicationType() != 2)
    		{
    			setDAO(2);
    		}
    		else
    		{
    			setDAO(6);
    		}
    		examJavaBean = examDAO.loadExamSerializedData(suiteAbbreviation, examNumber);
    	}
        return(examJavaBean);
    }
	//=========================================================================
    // saveData
	//=========================================================================
    public boolean saveData(ExamJavaBean_Abstract_v6 examJavaBean)
    {
        // This stays false when the application type isn't 3, or when a conversion save is skipped
        // because the exam number is 0.
        boolean returnValue = false;
        if(Mediator_Main.getApplicationType() == 3) {
    		
        	// The conversion path writes through factory 1 and first loads the bean's data into
        	// the DAO. The other path hands the bean straight to factory 2's DAO.
        	if(AdminSession.isDataConversion())
    	    {
    	        setDAO(1);
    	        if(examJavaBean.getExamNumber() != 0) // Don't want to save blank versions of Exam
    	        {
    	        	// This must run before saveExamData, so that the DAO already holds the exam's
    	        	// fields and question objects when saving begins.
    	        	storeExamData(examJavaBean);
    	        	returnValue = examDAO.saveExamData(examJavaBean);
    	        }
    	    }
    	    else
    	    {
    	        setDAO(2);
    	        returnValue = examDAO.saveExamData(examJavaBean);
    	    }
        }
        return(returnValue);
    }
	//=========================================================================
    // setDAO
	//=========================================================================
    private void setDAO(int whichFactory)
    {
        // With the factory shown in this document, getExamDAO returns a new object, so each call
        // replaces examDAO with a fresh DAO.
        DAOFactory daoFactory = DAOFactory.getDAOFactory(whichFactory);
        examDAO = daoFactory.getExamDAO();
    }
	//=========================================================================
    // storeExamData
	//=========================================================================
    private void storeExamData(ExamJavaBean_Abstract_v6 examJavaBean)
    {
       examDAO.setExamName(examJavaBean.getExamName());
       examDAO.setExamDescription(examJavaBean.getExamDescription());
       examDAO.setExamID(examJavaBean.getExamID());
       examDAO.setTimeAllowed(examJavaBean.getTimeAllowed());
       examDAO.setPassGrade(examJavaBean.getPassGrade());
       examDAO.setExamNumber(examJavaBean.getExamNumber());
       examDAO.setSuiteAbbreviation(examJavaBean.getSuiteAbbreviation());
       examDAO.setEligibleForAdaptive(examJavaBean.isEligibleForAdaptive());
       examDAO.setEligibleForPractice(examJavaBean.isEligibleForPractice());
       examDAO.setEligibleForFinal(examJavaBean.isEligibleForFinal());
       examDAO.setVersion(examJavaBean.getVersion());
       // The raw bean map is passed on here, and storeQuestionData below also sets a map of
       // question DAOs built from the same beans.
       examDAO.setQuestionBeans(examJavaBean.getQuestionBeans());
       examDAO.setDefaultNumberOfQuestions(examJavaBean.getDefaultNumberOfQuestions());
       examDAO.setMaxNumberOfQuestions(examJavaBean.getMaxNumberOfQuestions());
       storeQuestionData(examDAO, examJavaBean.getQuestionBeans());
    }
	//=========================================================================
    // storeQuestionData
	//=========================================================================
    private void storeQuestionData(ExamDAO examDAO,
        HashMap<Integer, QuestionJavaBean_Abstract_v3> questionBeans)
    {
        // This map is keyed by each bean's own question ID. If two beans share an ID, the one
        // iterated later replaces the earlier one.
        HashMap<Integer, QuestionDAO> questionEntityObjects
            = new HashMap<Integer, QuestionDAO>();
 
        
        // A null questionBeans map throws a NullPointerException here, while an empty map leaves
        // an empty entity map on the DAO.
        for(QuestionJavaBean_Abstract_v3 questionBean : questionBeans.values())
        {
            // This is always an MSAccessQuestionDAO, whichever factory supplied examDAO.
            QuestionDAO questionDAOObject = new MSAccessQuestionDAO();
            
            questionEntityObjects.put(questionBean.getQuestionID(), questionDAOObject);
            
            questionDAOObject.setQuestionID(questionBean.getQuestionID());
            questionDAOObject.setQuestionText(questionBean.getQuestionText());
            questionDAOObject.setDifficulty(questionBean.getDifficulty());
            questionDAOObject.setHint(questionBean.getHint());
            questionDAOObject.setExplanation(questionBean.getExplanation());
            questionDAOObject.setHasReferenceGraphic(questionBean.isHasReferenceGraphic());
            questionDAOObject.setHasGraphicForChoices(questionBean.isHasGraphicForChoices());
            questionDAOObject.setObjectiveID(questionBean.getObjectiveID());
            questionDAOObject.setReferenceID(questionBean.getReferenceID());
            questionDAOObject.setChoicesText(questionBean.getChoicesText());
            questionDAOObject.setAnswers(questionBean.getAnswers());
            questionDAOObject.setChoicesRectForGraphic(questionBean.getChoicesRectForGraphic());
            questionDAOObject.setNeverRandomizeAnswerOrder(
                questionBean.isNeverRandomizeAnswerOrder());
        }
        examDAO.setQuestionEntityObjects(questionEntityObjects);
    }
}
