package com.evralix.totaltester.tt6.usersession;

import com.evralix.totaltester.tt.datajavabeans.ExamJavaBean_Abstract_v6;
import com.evralix.totaltester.tt.datajavabeans.ExamJavaBean_tt6;
import com.evralix.totaltester.tt.datajavabeans.QuestionJavaBean_Abstract_v3;
import com.evralix.totaltester.tt6.utilities.Constants;
import com.evralix.totaltester.tt6.utilities.UtilityHandlers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

/**
 * This JavaBean stores all information related to the user's current session.
 * 
 * 
 */
public class ExamSession implements Constants {
	
	/**
	 * Supplies the answer randomization setting, the selected objective IDs and suite data. It is
	 * null after the no-argument constructor, as is questionJavaBeans.
	 */
	private UserSession userSession;

	//List of ActiveQuestionJavaBeans that this user has.
	private Vector<ActiveQuestionJavaBean> questionList;
	
	//List of number of questions per filter (chapter or reference ID).
	private HashMap<Integer, Integer> numQuestionsPerFilterID;
	
	//The underlying ExamJavaBean.
	private ExamJavaBean_tt6 examJavaBean;
	
	//The underlying QuestionJavaBeans for the questions in this ExamSession.
	private HashMap<Integer, QuestionJavaBean_Abstract_v3> questionJavaBeans;
	
	//List of JavaBeans used for adaptive exam model.
	private Vector[] adaptiveListByDifficulty;
	
	//Default number of answers that are unanswered.
	private int answersUnanswered = 0;
	
	//Default number of answers are correct.
	private int answersCorrect = 0;
	
	//Default number of answers are incorrect.
	private int answersIncorrect = 0;
	
	//Default number of questions viewed by user.
	private int questionsViewed = 0;
	
	//Default if passed exam is pass or fail.
	private boolean passedExam = false;

	/**
	 * Constructor.
	 */
	public ExamSession() {
		questionList = new Vector<ActiveQuestionJavaBean>();
		numQuestionsPerFilterID = new HashMap<Integer, Integer>();
	}

	/**
	 * Creates an exam session for the given exam.
	 * @param examJavaBean The ExamJavaBean representing this exam.
	 */
	public ExamSession(ExamJavaBean_Abstract_v6 examJavaBean, UserSession userSession) {
		this();
		this.userSession = userSession;
		this.examJavaBean = (ExamJavaBean_tt6)examJavaBean;
		questionJavaBeans = examJavaBean.getQuestionBeans();
	}
	
	/**
	 * Loops through questionJavaBeans HashMap and creates ActiveQuestionJavaBeans objects
	 * from the underlying QuestionJavaBean objects.
	 */
	public void buildQuestionPool() {
		int questionIDKey;
		QuestionJavaBean_Abstract_v3 questionJavaBean;
		// Appends to questionList without clearing it, so a second call adds every question again.
		// The order follows the HashMap.
		Iterator<Integer> iter = questionJavaBeans.keySet().iterator();		
		while(iter.hasNext()) {
			questionIDKey = (int)iter.next();
			questionJavaBean = questionJavaBeans.get(questionIDKey);
			questionList.add(new ActiveQuestionJavaBean(questionJavaBean, userSession.
					getTotalTesterJavaBean().isRandomizeAnswers()));
		}	
	}
	
	/**
	 * Uses the chapters, weights and total number of exam questions to build exam.
	 * @param numQuestions The total number of questions.
	 * @param selectedFilterIds The list of chapter IDs and weights.
	 */
	public void weightQuestions(int numQuestions, HashMap<Integer, Integer> selectedFilterIds) {
		// Key 0 carries the filter type in filterQuestions and is not a chapter here. The caller's
		// map is modified: afterwards its values are question quotas, not weights.
		selectedFilterIds.remove(0);
		// The copy is taken while the values are still weights; the loop below resets each entry
		// to 0 so it becomes a per-chapter counter.
		HashMap<Integer, Integer> objIdsForCounting = new HashMap<Integer, Integer>(selectedFilterIds);
		Vector<ActiveQuestionJavaBean> customExam = new Vector<ActiveQuestionJavaBean>();
		
		//Sort selectedFilterIds by key.
		SortedSet<Integer> objKeys = new TreeSet<Integer>(selectedFilterIds.keySet());
		int objKey;
		int questionDeficit = numQuestions;
		int questionsPerChapter;
		
		//Determine how many questions each chapter should have
		//if distributed accordingly.
		for (Integer objKeyBoxed : objKeys) { 
			objKey = objKeyBoxed.intValue();
	      // Weights are percentages of numQuestions, rounded down: weight 25 with 30 questions
	      // gives floor(7.5) = 7. Rounding can leave the quotas summing below numQuestions.
	      questionsPerChapter = (int)StrictMath.floor(
	    		  (selectedFilterIds.get(objKey)/100.0)*numQuestions);
	      objIdsForCounting.put(objKey, 0);
	      selectedFilterIds.put(objKey, questionsPerChapter);
		}
		
		//Randomly add questions to custom exam while limiting the number added.
		Collections.shuffle(questionList);
		int objKey2;
		for (ActiveQuestionJavaBean currQuestion : questionList) {
			objKey2 = currQuestion.getQuestionBean().getObjectiveID();
			// Questions from chapters that were not selected are skipped.
			if (!objIdsForCounting.containsKey(objKey2))  {
				continue; 
			}
			// Only questions within a chapter's quota reduce the deficit; extra questions are
			// still kept in customExam as spares for redistribution.
			if (objIdsForCounting.get(objKey2) < selectedFilterIds.get(objKey2)) { 
				questionDeficit--; 
			}
			objIdsForCounting.put(objKey2, objIdsForCounting.get(objKey2) + 1);
			customExam.add(currQuestion);
			// Stops once every quota is filled; until then customExam may hold more than
			// numQuestions.
			if (questionDeficit == 0) { 
				break; 
			}
		}

		//Add the questions to questionList depending on respective scenarios.
		questionList.clear();
		// Trimming is only needed when spares were gathered. Otherwise every gathered question is
		// used, which can be fewer than numQuestions when the pool is short.
		if (customExam.size() > numQuestions) {
			// The counters start at 0 for each selected chapter and are filled in by
			// buildNewQuestionList.
			numQuestionsPerFilterID = (HashMap)selectedFilterIds.clone();
			for (Integer keyBoxed : numQuestionsPerFilterID.keySet()) {
				int key = keyBoxed.intValue();
				numQuestionsPerFilterID.put(key, 0);
			}
			
			if (questionDeficit != 0) {
				//Assign new weights for chapters based on previous weights.
				for (Integer objIdBoxed : objIdsForCounting.keySet()) {
					int objId = objIdBoxed.intValue();
					// A chapter with spares gets one more slot. This is a single pass in HashMap
					// order, so some deficit can remain.
					if (objIdsForCounting.get(objId) > selectedFilterIds.get(objId)) {
						//Allow one more question for this chapter.
						selectedFilterIds.put(objId, selectedFilterIds.get(objId) + 1);
						questionDeficit--;
						if ( questionDeficit == 0) { break; }
					}
				}
				// Filter type 1 selects by objective ID, matching the keys used above.
				buildNewQuestionList(customExam, selectedFilterIds, numQuestions, 1);
			} else {
				buildNewQuestionList(customExam, selectedFilterIds, numQuestions, 1);
			}

		} else {
			numQuestionsPerFilterID = objIdsForCounting;
			questionList = customExam;
		}
	}
	
	/**
	 * Uses the chapters, weights and total number of exam questions to build exam.
	 * @param numExamQuestions The total number of questions.
	 * @param selectedFilterIds The list of chapter IDs and weights.
	 */
	public void filterQuestions(int numExamQuestions, HashMap<Integer, Integer> selectedFilterIds) {
		Vector<ActiveQuestionJavaBean> customExam = new Vector<ActiveQuestionJavaBean>();
		// Key 0 holds the filter type: 0 for reference IDs, 1 for chapters. A missing key throws
		// NullPointerException on unboxing.
		int filterTypeFlag = selectedFilterIds.get(0); 
		selectedFilterIds.remove(0);
		final HashMap<Integer, Integer> countedFilters = new HashMap<Integer, Integer>(selectedFilterIds);
		int numQuestionsPerChapter;
		
		Collections.shuffle(questionList);
		
		// Integer division: 20 questions over 3 filters gives 6 each, leaving a deficit of 2 to
		// redistribute. An empty filter map throws ArithmeticException.
		numQuestionsPerChapter = numExamQuestions / selectedFilterIds.size();
		
		// numExamQuestions is passed in as the starting deficit.
		int questionDeficit = countNumQuestionsPerFilter(countedFilters, 
                        numQuestionsPerChapter, numExamQuestions, customExam, filterTypeFlag);

		questionList.clear();
		if ( customExam.size() > numExamQuestions ) {
			numQuestionsPerFilterID = (HashMap)selectedFilterIds.clone();
			//Check if it is complete.
			if (questionDeficit == 0) {
				// Every quota was met, so each filter is capped at exactly its share.
				for (Integer filterIdBoxed : selectedFilterIds.keySet()) {
					int filterIds = filterIdBoxed.intValue();
					selectedFilterIds.put(filterIds, numQuestionsPerChapter);
				}
				buildNewQuestionList(customExam, selectedFilterIds, numExamQuestions, filterTypeFlag);
			} else {
				//Drop the chapters that have been already completed.
				SortedSet<Integer> countedFilterKeys = new TreeSet<Integer>(countedFilters.keySet());
				int filterId;
				// This iterates a separate sorted key set, so removing from countedFilters inside
				// the loop is allowed.
				for (Integer filterKeyBoxed : countedFilterKeys) {
					filterId = filterKeyBoxed.intValue();
					// A filter with no spares keeps what it gathered and is dropped, so
					// distributeQuestions only grows filters that can supply more questions.
					if (countedFilters.get(filterId) <= numQuestionsPerChapter) {
						selectedFilterIds.put(filterId, countedFilters.get(filterId));
						countedFilters.remove(filterId);
					} else {
						selectedFilterIds.put(filterId, numQuestionsPerChapter);
					}
				}
				distributeQuestions(questionDeficit, countedFilters, numQuestionsPerChapter, selectedFilterIds);
				buildNewQuestionList(customExam, selectedFilterIds, numExamQuestions, filterTypeFlag);
			}

		} else {
			numQuestionsPerFilterID = countedFilters;
			questionList = customExam;
		}
	}

	private int countNumQuestionsPerFilter(HashMap<Integer, Integer> countedFilters, 
			int numQuestionsPerChapter, int questionDeficit, Vector<ActiveQuestionJavaBean> customExam, 
			int filterTypeFlag) {
		int filterId;
		int objId;

		// questionList was shuffled by the caller, so the first matches for each filter are
		// random.
		for (ActiveQuestionJavaBean currQuestion : questionList) {
			switch (filterTypeFlag) { //0 is reference IDs and 1 is chapters
			case 0:
				filterId = currQuestion.getQuestionBean().getReferenceID();
				objId = currQuestion.getQuestionBean().getObjectiveID();
				break;
			case 1:
				filterId = currQuestion.getQuestionBean().getObjectiveID();
				objId = filterId;
				break;
			default:
				// Any other flag returns on the first question with the deficit unchanged and
				// nothing added to customExam.
				return questionDeficit; //Not supposed to be here
			}

			// A question counts only if its filter is selected and its objective is among the
			// user's selected objectives.
			if(countedFilters.containsKey(filterId) &&
					userSession.getSelectedObjectiveIDs().contains(objId)) {
				// Past the quota, a question is kept as a spare without reducing the deficit.
				if (countedFilters.get(filterId) < numQuestionsPerChapter) {
					questionDeficit--;
				}
				countedFilters.put(filterId, countedFilters.get(filterId) + 1);
				customExam.add( currQuestion);
				if (questionDeficit == 0) { return questionDeficit; }
			}
		}

		return questionDeficit;
	}

	private void buildNewQuestionList(Vector<ActiveQuestionJavaBean> customExam, 
			HashMap<Integer, Integer> selectedFilterIds, int numExamQuestions,
			int filterTypeFlag) {
		int filterId;
				
		for (ActiveQuestionJavaBean currQuestion : customExam) {
			switch (filterTypeFlag) { //0 is reference IDs and 1 is chapters
			case 0: 
				filterId = currQuestion.getQuestionBean().getReferenceID();
				break;
			case 1: filterId = currQuestion.getQuestionBean().getObjectiveID();
				break;
			default: return; //Not supposed to be here
			}

			// Every question in customExam must have an entry in selectedFilterIds and
			// numQuestionsPerFilterID, or unboxing throws NullPointerException. Questions are
			// taken in customExam order, which is already shuffled.
			if (selectedFilterIds.get(filterId) != 0) {
				questionList.add(currQuestion);
				selectedFilterIds.put(filterId, (selectedFilterIds.get(filterId) - 1));
				numQuestionsPerFilterID.put(filterId, numQuestionsPerFilterID.get(filterId) + 1);
				// Stops at numExamQuestions even if some quotas are still open.
				if (--numExamQuestions == 0) {
					return;
				}
			}
		}
	}

	private void distributeQuestions(int questionDeficit, HashMap<Integer, Integer> countedChapter, 
			int numQuestionsPerChapter, HashMap<Integer, Integer> selectedFilterIds) {
		int refId;
		// Each pass grants one slot to every filter holding more than the threshold, then raises
		// the threshold, so larger surpluses get more slots. Example: threshold 6, counts A=9 and
		// B=7, deficit 3: pass one gives A and B one each, and pass two gives A one more. The loop
		// ends only when the deficit reaches zero, so the filters in countedChapter must together
		// hold at least that many questions above the threshold.
		while (questionDeficit != 0) {
			for (Integer refIdBoxed : countedChapter.keySet()) {
				refId = refIdBoxed.intValue();
				if (countedChapter.get(refId) > numQuestionsPerChapter) {
					selectedFilterIds.put(refId, selectedFilterIds.get(refId) + 1);
					questionDeficit--;
				}
				if (questionDeficit == 0) { break; }
			}
			numQuestionsPerChapter++;
		}
	} 
	
	/** 
	 * Sets questionJavaBeans and splits questions into the different difficulty levels.
	 */
	public void setQuestionsForAdaptive() {
		int i;
		int questionIDKey;
		int randomNumber;
		int[] randomList;
		// There is one bucket per difficulty from 0 to 10; a difficulty outside that range throws
		// ArrayIndexOutOfBoundsException below.
		adaptiveListByDifficulty = new Vector[11];
		// Sorting the keys gives a fixed base order, so only the random index list decides the
		// order within each bucket.
		SortedSet<Integer> sortedSet = new TreeSet<Integer>(questionJavaBeans.keySet());
		Iterator<Integer> iter = sortedSet.iterator();
		QuestionJavaBean_Abstract_v3 questionJavaBean;	
		Vector<QuestionJavaBean_Abstract_v3> intermediateVector = new Vector<QuestionJavaBean_Abstract_v3>();
		
		//Creates a Vector for each difficulty level (0-10).
		for (i=0;i<11;i++) {
			adaptiveListByDifficulty[i] = new Vector();
		}
		
		//Create a list of QuestionJavaBeans in random order.
		while(iter.hasNext()) {
			questionIDKey = (int)iter.next();
			questionJavaBean = questionJavaBeans.get(questionIDKey);
			intermediateVector.add(questionJavaBean);	
		}
		randomList = UtilityHandlers.randomizeList(intermediateVector.size());
		
		//Loop through the random list QuestionJavaBeans and split by difficulty level.
		for(int j = 0; j < randomList.length; j++) {
			randomNumber=randomList[j];
			// Each value in randomList is used as an index into intermediateVector.
			questionJavaBean = intermediateVector.
				get(randomNumber);
			adaptiveListByDifficulty[questionJavaBean.getDifficulty()].add(
					questionJavaBean);
		}	
	}
	
	/**
	 * Generates the next question in the ExamSession using the specified difficulty level
	 * specified.
	 * @param difficultyLevel The level of the question that it is going to generate.
	 */
	public void nextAdaptiveQuestion(int difficultyLevel) {
		// Takes and removes the first question of that level so it is never served twice. An empty
		// level throws ArrayIndexOutOfBoundsException, and setQuestionsForAdaptive must run first.
		QuestionJavaBean_Abstract_v3 questionJavaBean = 
			(QuestionJavaBean_Abstract_v3)adaptiveListByDifficulty[difficultyLevel].
			remove(0);
		ActiveQuestionJavaBean activeQuestionBean = new ActiveQuestionJavaBean(
				questionJavaBean, userSession.getTotalTesterJavaBean().
				isRandomizeAnswers());
		questionList.add(activeQuestionBean);
	}

	/**
	 * Getter for questionList.
	 * @return questionList List of ActiveQuestionJavaBeans corresponding to exam.
	 */
	public Vector getQuestionList() {
		// Returns the live, raw-typed Vector, so callers see later changes.
		return questionList;
	}

	/**
	 * Getter for numQuestionsPerFilterID.
	 * @return numQuestionsPerFilterID List of number of questions per filter (chapter).
	 */
	public HashMap<Integer, Integer> getNumQuestionsPerFilterID() {
		return numQuestionsPerFilterID;
	}

	/**
	 * Returns active question JavaBean.
	 * @param questionBeingViewed The index of the question the user
	 * is currently viewing.
	 * @return bean ActiveQuestionJavaBean.
	 */
	public ActiveQuestionJavaBean getActiveQuestionJavaBean(
			int questionBeingViewed) {
		return questionList.get(questionBeingViewed);
	}

	/**
	 * Returns the number of questions the user has viewed.
	 * @return questionsViewed Number of questions the user has viewed.
	 */
	public int getNumberOfQuestionsViewed() {
		// The counters are recomputed on each call from the current question statuses.
		determineQuestionStatusForAllQuestions();
		return questionsViewed;
	}
	
	/**
	 * Determines the percentage of questions the user answered
	 * correctly from the questions he viewed.
	 * @return percentageCorrect Percentage answered correctly.
	 */
	public double getPercentageOfQuestionsAnsweredCorrectlyFromQuestionsViewed() {
		determineQuestionStatusForAllQuestions();
		// Returns a fraction, not a percent: 3 correct of 4 viewed gives 0.75. With no questions
		// viewed, the floating division gives NaN or Infinity rather than throwing.
		double percentageCorrect = (((double)answersCorrect)/1)/questionsViewed;
		return percentageCorrect;
	}
	
	/**
	 * Determines the percentage of questions the user answered
	 * correctly from all questions.
	 * @return percentageCorrect Percentage answered correctly.
	 */
	public double getPercentageOfQuestionsAnsweredCorrectlyFromAllQuestions() {
		determineQuestionStatusForAllQuestions();
		// Same fraction over the whole list; an empty list gives NaN.
		double percentageCorrect = (((double)answersCorrect)/1)/questionList.size();
		return percentageCorrect;
	}
	
	/**
	 * Goes through entire Vector of questions and determined status of
	 * question per question.
	 */
	private void determineQuestionStatusForAllQuestions() {
		//Reset values in case we have just re-taken the exam.
		answersUnanswered = 0;
		answersCorrect = 0;
		answersIncorrect = 0;
		questionsViewed = 0;
		int questionStatus;
		boolean questionViewedStatus;
		// A status other than 1, 2 or 3 is counted only as viewed.
		for(ActiveQuestionJavaBean questionBean : questionList) {
			questionStatus = questionBean.getQuestionStatus();
			questionViewedStatus = questionBean.isQuestionVisited();
			if (questionViewedStatus) { questionsViewed++; }
			switch(questionStatus) {
			case 1:
				answersUnanswered++;
				break;
			case 2:
				answersCorrect++;
				break;
			case 3:
				answersIncorrect++;
				break;
			}
		}
	}
	
	/**
	 * Goes through entire list of questions and subsequently determines
	 * the correct answers and total number of questions per objective ID.
	 * @return objectivesHashMap A hash of the objectives and number of 
	 * questions correct / total questions per objective.
	 */
	public HashMap<String, Vector<Integer>> getResultsPerObjectiveAllQuestions() {
		return determineObjectiveResults(true);
	}
	
	/**
	 * Goes through entire list of questions and finds the objective name, number of
	 * questions correct and total number of questions.
	 * If allQuestions flag is true, it returns numbers for all questions.
	 * If not, it returns numbers only for questions viewed.
	 * @param allQuestions Flag to return result based on questions viewed or all questions.
	 * @return objectivesHashMap Hash containing objective names and vector with 2 values.
	 * Vector.get(0) is number of correct questions and Vector.get(1) is total number
	 * of questions.
	 */
	private HashMap<String, Vector<Integer>> determineObjectiveResults(boolean allQuestions) {
		int questionStatus;
		String objectiveText; 
		String suiteExamAbbr;
		int objectiveID;
		int objSuiteExamID;
		boolean questionViewedStatus;
		int numberOfCorrect;
		int totalNumberOfQuestions;
		HashMap<String, Vector<Integer>> objectivesHashMap = 
			new HashMap<String, Vector<Integer>>();
		Vector<Integer> objectiveResults;
		// Objective and suite exam data are looked up in the suite of the active exam.
		String suiteAbbreviation = userSession.getActiveExamJavaBean().getSuiteAbbreviation();
		for(ActiveQuestionJavaBean questionBean : questionList) {
			questionStatus = questionBean.getQuestionStatus();
			questionViewedStatus = questionBean.isQuestionVisited();
			objectiveID = questionBean.getQuestionBean().getObjectiveID();
			objectiveText = userSession.getSuiteVO(suiteAbbreviation).getSuiteJavaBean().getObjectiveObjects(
					objectiveID).getObjectiveText();
			
			//Add suite exam abbreviation to objective name.
			objSuiteExamID = userSession.getSuiteVO(suiteAbbreviation).getSuiteJavaBean().getObjectiveObjects(
					objectiveID).getSuiteExamID();
			suiteExamAbbr = userSession.getSuiteVO(suiteAbbreviation).getSuiteJavaBean().
				getSuiteExamObjects(objSuiteExamID).getSuiteExamAbbreviation();
			// Keys combine the suite exam abbreviation and the objective text. The same text in
			// two suite exams stays separate, while two objective IDs sharing both merge into one
			// entry.
			objectiveText = "(" + suiteExamAbbr + ") " + objectiveText;
			
			//Check if the objective ID already has a vector associated with it.
			if (objectivesHashMap.get(objectiveText) != null) {
				objectiveResults = objectivesHashMap.get(objectiveText);
				numberOfCorrect = objectiveResults.get(0);
				totalNumberOfQuestions = objectiveResults.get(1);
				// Correct answers are counted regardless of allQuestions; only the total depends
				// on it.
				if (questionStatus == 2) {
					numberOfCorrect++;
				}
				if (allQuestions) {
					totalNumberOfQuestions++;
				} else {
					if (questionViewedStatus) {
						totalNumberOfQuestions++;
					}
				}
				objectiveResults.set(0, numberOfCorrect);
				objectiveResults.set(1, totalNumberOfQuestions);
				// The Vector was updated in place, so this puts the same object back.
				objectivesHashMap.remove(objectiveText);
				objectivesHashMap.put(objectiveText, objectiveResults);
			} else {
				objectiveResults = new Vector<Integer>();
				numberOfCorrect = 0;
				totalNumberOfQuestions = 0;
				if (questionStatus == 2) {
					numberOfCorrect = 1;
				}
				if (allQuestions) {
					totalNumberOfQuestions = 1;
				} else {
					if (questionViewedStatus) {
						totalNumberOfQuestions = 1;
					}
				}
				//Prevent from adding objectiveIDs with 0 questions viewed.
				if (totalNumberOfQuestions > 0) {
					// An objective first seen on an unviewed question is skipped, but a later
					// viewed question from it still creates the entry.
					objectiveResults.add(0, numberOfCorrect);
					objectiveResults.add(1, totalNumberOfQuestions);
					objectivesHashMap.put(objectiveText, objectiveResults);
				}
			}
		}		
		
		return objectivesHashMap;
	}
	
	/**
	 * Sets if user has passed or failed the exam.
	 * @param passed TRUE if user has passed the exam and
	 * false if the user has failed the exam.
	 */
	public void setPassedExam(boolean passed) {
		passedExam = passed;
	}
	
	/**
	 * Returns if the user has passed or failed the exam.
	 * @return passedExam True if the user passed and false if
	 * he failed the exam.
	 */
	public boolean getPassedExam() {
		return passedExam;
	}
}
