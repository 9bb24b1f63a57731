/*
 * Builds populated JavaBeans from data access objects. Each create method first tells the DAO to
 * load its data, then copies every value from the DAO's getters into a freshly made bean, so the
 * DAO must keep its state between the load call and the getters. Exam beans come in a v3 and a v6
 * form. Both turn each question DAO into a question bean through createQuestionJB, collect the
 * results in the exam DAO's own bean map keyed by question ID, and then hand that map to the exam
 * bean. Only suite creation can return null.
 */
package com.evralix.totaltester.tt6.dataaccessobjects;

import com.evralix.totaltester.tt.datajavabeans.ExamJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.ExamJavaBean_Abstract_v6;
import com.evralix.totaltester.tt.datajavabeans.ExamJavaBean_tt3;
import com.evralix.totaltester.tt.datajavabeans.ExamJavaBean_tt6;
import com.evralix.totaltester.tt.datajavabeans.QuestionJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.QuestionJavaBean_tt3;
import com.evralix.totaltester.tt.datajavabeans.SuiteJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.SuiteJavaBean_tt3;
import com.evralix.totaltester.tt.datajavabeans.TotalTesterJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.TotalTesterJavaBean_tt3;
import com.evralix.totaltester.tt6.utilities.Constants;
import com.evralix.totaltester.tt6.utilities.MediatorForDialogs;

import java.util.HashMap;
import java.util.Iterator;

public class DTOFactory implements Constants {


	/**
	 * Loads the TotalTester data through the given DAO and returns
	 * a JavaBean populated with it.
	 * 
	 * @param totalTesterDAO
	 * @return TotalTesterJB
	 */
	public static TotalTesterJavaBean_Abstract_v3 createTotalTesterJB(TotalTesterDAO totalTesterDAO) {
		// A new bean is made on each call and nothing is cached, so two calls give two separate
		// beans.
		TotalTesterJavaBean_Abstract_v3 totalTesterJavaBean = new TotalTesterJavaBean_tt3();
		MediatorForDialogs.printMessageToDebuggingWindow("Created new TT JB.");
		// Load the TotalTester
		totalTesterDAO.loadTotalTesterData();
		
		// populate the JB with the data from the DAO
	      totalTesterJavaBean.setBuildNum(totalTesterDAO.getBuildNum());
	      totalTesterJavaBean.setBuildDate(totalTesterDAO.getBuildDate());
	      totalTesterJavaBean.setAboutText(totalTesterDAO.getAboutText());
	      totalTesterJavaBean.setMainWindowTitle(totalTesterDAO.getMainWindowTitle());
	      totalTesterJavaBean.setGradeReportText(totalTesterDAO.getGradeReportText());
	      totalTesterJavaBean.setWelcomeSplashText(totalTesterDAO.getWelcomeSplashText());
	      totalTesterJavaBean.setWelcomeWindowTitle(totalTesterDAO.getWelcomeWindowTitle());
	      totalTesterJavaBean.setCopyrightMessage(totalTesterDAO.getCopyrightMessage());
	      totalTesterJavaBean.setDisclaimerMessage(totalTesterDAO.getDisclaimerMessage());
	
	      totalTesterJavaBean.setRandomizeQuestions(totalTesterDAO.isRandomizeQuestions());
	      totalTesterJavaBean.setRandomizeAnswers(totalTesterDAO.isRandomizeAnswers());
		totalTesterJavaBean.setBackgroundGraphic(totalTesterDAO.getBackgroundGraphic());
	      
		// The adaptive scoring settings are copied one for one with no range check here, so
		// bottom, top, min and max reach the bean exactly as the DAO reports them.
		totalTesterJavaBean.setAdaptiveScoreBottom(totalTesterDAO.getAdaptiveScoreBottom());
		totalTesterJavaBean.setAdaptiveScoreTop(totalTesterDAO.getAdaptiveScoreTop());
		totalTesterJavaBean.setAdaptivePassingStandardError(totalTesterDAO.getAdaptivePassingStandardError());
		totalTesterJavaBean.setMarketingMessage(totalTesterDAO.getMarketingMessage());
		totalTesterJavaBean.setStepAmount(totalTesterDAO.getStepAmount());
		totalTesterJavaBean.setQuestionsPerStep(totalTesterDAO.getQuestionsPerStep());
		totalTesterJavaBean.setAdaptiveMin(totalTesterDAO.getAdaptiveMin());
		totalTesterJavaBean.setAdaptiveMax(totalTesterDAO.getAdaptiveMax());
		totalTesterJavaBean.setAdaptivePassGrade(totalTesterDAO.getAdaptivePassGrade());
		totalTesterJavaBean.setVersion(totalTesterDAO.getVersion());
		totalTesterJavaBean.setLoadAllExamsAtStartup(totalTesterDAO.isLoadAllExamsAtStartup());
		totalTesterJavaBean.setTotalTesterViewedAlready(totalTesterDAO.isTotalTesterViewedAlready());
		totalTesterJavaBean.setAdaptiveTimeAllowed(totalTesterDAO.getAdaptiveTimeAllowed());
		// The bean is always returned, whether or not the DAO found any data; unlike
		// createSuiteJB, no emptiness check is made.
		return totalTesterJavaBean;
	}

	/**
	 * Loads the suite with the given abbreviation through the DAO and returns
	 * a JavaBean populated with it, or null if no suite data was found.
	 * 
	 * @param suiteDAO
	 * @param suiteAbbrev
	 * @return SuiteJavaBean suiteJavaBean
	 */
	public static SuiteJavaBean_Abstract_v3 createSuiteJB(SuiteDAO suiteDAO, String suiteAbbrev) {
		// A bean is filled even for an abbreviation that has no data; the emptiness test comes
		// only after every field has been copied.
		SuiteJavaBean_Abstract_v3 suiteJavaBean = new SuiteJavaBean_tt3();
		MediatorForDialogs.printMessageToDebuggingWindow("Created new Suite JB.");
		// Load the Suite
		suiteDAO.loadSuiteData(suiteAbbrev);
		MediatorForDialogs.printMessageToDebuggingWindow("Finished loading Suite.  Putting data in JB");
		// populate the JB with the data from the DAO
		suiteJavaBean.setSuiteID(suiteDAO.getSuiteID());
		suiteJavaBean.setSuiteName(suiteDAO.getSuiteName());
		suiteJavaBean.setSuiteAbbreviation(suiteDAO.getSuiteAbbreviation());
		suiteJavaBean.setSuiteDescription(suiteDAO.getSuiteDescription());
		suiteJavaBean.setHintsAvailable(suiteDAO.isHintsAvailable());
		suiteJavaBean.setReferencesAvailable(suiteDAO.isReferencesAvailable());
		suiteJavaBean.setExplanationsAvailable(suiteDAO.isExplanationsAvailable());
		suiteJavaBean.setContainsAdaptive(suiteDAO.isContainsAdaptive());
		suiteJavaBean.setSuiteMarketingMessage(suiteDAO.getSuiteMarketingMessage());
		suiteJavaBean.setMoreExamsMarketingMessage(suiteDAO.getMoreExamsMarketingMessage());
		suiteJavaBean.setMasterListExamNamesAndNumbers(suiteDAO.getMasterListExamNamesAndNumbers());
		suiteJavaBean.setVersion(suiteDAO.getVersion());

		// The objective, reference and exam collections are passed on as the DAO returns them;
		// this method does not inspect them.
		suiteJavaBean.setObjectiveObjects(suiteDAO.getObjectiveObjects());
		suiteJavaBean.setReferenceObjects(suiteDAO.getReferenceObjects());
		suiteJavaBean.setSuiteExamObjects(suiteDAO.getSuiteExamObjects());
		suiteJavaBean.setSuiteViewedAlready(suiteDAO.isSuiteViewedAlready());
		suiteJavaBean.setReferenceSourceName(suiteDAO.getReferenceSourceName());
		
		//So that we don't return empty Suites, check to see if there is data for suiteAbbreviation
		if(suiteDAO.getSuiteAbbreviation().equals("")) {
			// An empty abbreviation read back from the DAO after loading counts as no suite found,
			// so the filled bean is dropped and callers must check for null. The test uses the
			// DAO's value, not the suiteAbbrev argument.
			return null;
		} else {
			return suiteJavaBean;
		}
	}


	/**
	 * Builds a version 3 exam bean by the same steps as createExamJB, but with ExamJavaBean_tt3
	 * and without the default and maximum question counts. The suite abbreviation and exam number
	 * only choose what the DAO loads; the bean takes its values from the DAO's getters afterwards.
	 */
	static public ExamJavaBean_Abstract_v3 createExamJB_v3(ExamDAO examDAO, String suiteAbbrev, int examNumber) {
		ExamJavaBean_Abstract_v3 examJavaBean = new ExamJavaBean_tt3();
		MediatorForDialogs.printMessageToDebuggingWindow("Created new Exam JB.");
		
		// Loading must come before every getter below, because the getters only read what this
		// call stored in the DAO.
		examDAO.loadExamData(suiteAbbrev, examNumber);
		MediatorForDialogs.printMessageToDebuggingWindow("Finished loading Exam " + examNumber + " - Suite " + suiteAbbrev + ".  Putting data in JB");
		// populate the JB with the data from the DAO
		examJavaBean.setExamName(examDAO.getExamName());
		examJavaBean.setExamDescription(examDAO.getExamDescription());
			
		examJavaBean.setExamID(examDAO.getExamID());
	
		
		examJavaBean.setTimeAllowed(examDAO.getTimeAllowed());
		
		examJavaBean.setPassGrade(examDAO.getPassGrade());

		// the JavaBean keeps its own exam number
		examJavaBean.setExamNumber(examDAO.getExamNumber());

		examJavaBean.setEligibleForAdaptive(examDAO.isEligibleForAdaptive());
		examJavaBean.setSuiteAbbreviation(examDAO.getSuiteAbbreviation());
		examJavaBean.setEligibleForPractice(examDAO.isEligibleForPractice());
		examJavaBean.setEligibleForFinal(examDAO.isEligibleForFinal());
		examJavaBean.setVersion(examDAO.getVersion());
		
	      // The count logged next is the number of question DAOs, which can be larger than the
	      // number of beans kept if two of them share a question ID.
	      HashMap<Integer, QuestionDAO> questionEntityObjects = examDAO.getQuestionEntityObjects();
		MediatorForDialogs.printMessageToDebuggingWindow("Creating " + questionEntityObjects.size() + " Question JBs");
	      QuestionDAO questionDAOObject;
	      QuestionJavaBean_Abstract_v3 questionJavaBean;
          Iterator<QuestionDAO> questionDAOObjects = questionEntityObjects.values().iterator();
          while(questionDAOObjects.hasNext()) {
  				// create a JavaBean, populate it, then add it to the HashMap
          		questionDAOObject = questionDAOObjects.next();
				questionJavaBean = createQuestionJB(questionDAOObject);
				// Beans are keyed by their own question ID, so a later bean with the same ID
				// replaces an earlier one, and since HashMap order is unspecified, which one
				// survives is not fixed. The DAO's bean map is not emptied first, so anything
				// already in it stays and also reaches the exam bean.
				examDAO.setQuestionBeans(questionJavaBean.getQuestionID(), questionJavaBean);
          }
	      // The exam bean receives the DAO's whole bean map, which after the loop holds at least
	      // one entry per distinct question ID seen.
	      examJavaBean.setQuestionBeans(examDAO.getQuestionBeans());
		
		return examJavaBean;				
	}

	/**
	 * Builds the version 6 exam bean. It copies the same fields as createExamJB_v3 plus the
	 * default and maximum question counts, and it still uses version 3 question beans.
	 */
	static public ExamJavaBean_Abstract_v6 createExamJB(ExamDAO examDAO, String suiteAbbrev, int examNumber) {
		ExamJavaBean_Abstract_v6 examJavaBean = new ExamJavaBean_tt6();
		MediatorForDialogs.printMessageToDebuggingWindow("Created new Exam JB.");
		examDAO.loadExamData(suiteAbbrev, examNumber);
		MediatorForDialogs.printMessageToDebuggingWindow("Finished loading Exam " + examNumber + " - Suite " + suiteAbbrev + ".  Putting data in JB");
		// populate the JB with the data from the DAO
		examJavaBean.setExamName(examDAO.getExamName());
		examJavaBean.setExamDescription(examDAO.getExamDescription());			
		examJavaBean.setExamID(examDAO.getExamID());
		examJavaBean.setTimeAllowed(examDAO.getTimeAllowed());
		examJavaBean.setPassGrade(examDAO.getPassGrade());
		// the JavaBean keeps its own exam number
		examJavaBean.setExamNumber(examDAO.getExamNumber());
		examJavaBean.setEligibleForAdaptive(examDAO.isEligibleForAdaptive());
		examJavaBean.setSuiteAbbreviation(examDAO.getSuiteAbbreviation());
		examJavaBean.setEligibleForPractice(examDAO.isEligibleForPractice());
		examJavaBean.setEligibleForFinal(examDAO.isEligibleForFinal());
		examJavaBean.setVersion(examDAO.getVersion());
		
		// These two counts exist only on the v6 bean; from a DAO extending ExamDAOAdapter that
		// never sets them, they arrive as 100 and 200.
		examJavaBean.setDefaultNumberOfQuestions(examDAO.getDefaultNumberOfQuestions());
		examJavaBean.setMaxNumberOfQuestions(examDAO.getMaxNumberOfQuestions());
		
	      HashMap<Integer,QuestionDAO> questionEntityObjects = examDAO.getQuestionEntityObjects();
			MediatorForDialogs.printMessageToDebuggingWindow("Creating " + questionEntityObjects.size() + " Question JBs");
	      QuestionDAO questionDAOObject;
	      QuestionJavaBean_Abstract_v3 questionJavaBean;
	      Iterator<QuestionDAO> questionDAOObjects = questionEntityObjects.values().iterator();
	      while(questionDAOObjects.hasNext()) {
	  				// create a JavaBean, populate it, then add it to the HashMap
	          		questionDAOObject = questionDAOObjects.next();
					questionJavaBean = createQuestionJB(questionDAOObject);
				// Same keying as in createExamJB_v3: one bean per question ID, and the last one
				// stored wins.
				examDAO.setQuestionBeans(questionJavaBean.getQuestionID(), questionJavaBean);
	      }
	      examJavaBean.setQuestionBeans(examDAO.getQuestionBeans());
		
		return examJavaBean;				
	}

	/**
	 * Copies one question DAO into a new version 3 question bean with no loading step, so the DAO
	 * must already hold its data; here the DAOs come from an exam DAO that was loaded first.
	 */
	static public QuestionJavaBean_Abstract_v3 createQuestionJB(QuestionDAO questionDAO) {
		QuestionJavaBean_Abstract_v3 questionJavaBean = new QuestionJavaBean_tt3();
		questionJavaBean.setQuestionID(questionDAO.getQuestionID());
		questionJavaBean.setDifficulty(questionDAO.getDifficulty());
		
		questionJavaBean.setObjectiveID(questionDAO.getObjectiveID());
		questionJavaBean.setReferenceID(questionDAO.getReferenceID());
		questionJavaBean.setHint(questionDAO.getHint());
		questionJavaBean.setExplanation(questionDAO.getExplanation());
		questionJavaBean.setQuestionText(questionDAO.getQuestionText());
		// Choices text and answers are passed on unchanged; nothing here checks that they match in
		// count or form.
		questionJavaBean.setChoicesText(questionDAO.getChoicesText());
		questionJavaBean.setAnswers(questionDAO.getAnswers());
		
		
		questionJavaBean.setHasReferenceGraphic(questionDAO.isHasReferenceGraphic());
		questionJavaBean.setGraphicFileName(questionDAO.getGraphicFileName());
		questionJavaBean.setHasGraphicForChoices(questionDAO.isHasGraphicForChoices());
		questionJavaBean.setChoicesRectForGraphic(questionDAO.getChoicesRectForGraphic());
		questionJavaBean.setVersion(questionDAO.getVersion());
		
		questionJavaBean.setNeverRandomizeAnswerOrder(questionDAO.isNeverRandomizeAnswerOrder());
		
		return questionJavaBean;
		
	}


}
