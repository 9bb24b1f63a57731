package com.evralix.totaltester.tt6.usersession;

import com.google.common.primitives.Ints;
import com.evralix.totaltester.tt.datajavabeans.QuestionJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.QuestionJavaBean_tt3;
import com.evralix.totaltester.tt6.utilities.Constants;

import java.util.Collections;

/**
 * Creates a wrapper JavaBean for QuestionJavaBean.
 * This clsss wraps the QuestionJavaBean in extra functionality like keeping
 * track of the user's choices for the question, the order that questions are potentially
 * randomized and the current status of the question.
 * 
 */
public class ActiveQuestionJavaBean implements Constants {

    //Default question status. 1 is unanswered.
    //2 is answered correctly.
    //3 is answered incorrectly.
    private int questionStatus = 1;
    
    //keeps track if we have visited the question or not.
    private boolean questionVisited = false;
    
    //Keeps track if we have mark the question.
    private boolean questionMarked;
    
    //The underlying QuestionJavaBean.
    private QuestionJavaBean_tt3 questionBean;
    
    //Order of the answers in an integer array
    private int[] answerChoiceOrder;
    
    //The choices that the user chose for this question.
    private boolean[] answersChosen;
    
    //Checks if we should never randomize answer order.
    private boolean neverRandomizeAnswerOrder = false;

    /**
     * Constructor.
     */
    public ActiveQuestionJavaBean() {
    }

    /**
     * Constructor. Generates a ActiveQuestionJavaBean from a QuestionJavaBean and
     * randomizes answer order if determined. Note that questions who do not allow
     * their answers to be randomized will keep their default order.
     * @param questionBean The QuestionJavaBean to wrap.
     * @param randomizeAnswers Flag whether to randomize answers or not.
     */
    public ActiveQuestionJavaBean(QuestionJavaBean_Abstract_v3 questionBean, boolean randomizeAnswers) {
        // The no-argument constructor leaves questionBean, answerChoiceOrder and answersChosen
        // null, so only beans built through this constructor can be evaluated.
        this();
        // This cast throws ClassCastException unless the bean passed in is a QuestionJavaBean_tt3.
        this.questionBean = (QuestionJavaBean_tt3) questionBean;
        
        //Pick up on neverRandomizeAnswerOrder flag from questionBean.
        neverRandomizeAnswerOrder = questionBean.isNeverRandomizeAnswerOrder();
        
        //Sets "randomizable" array for answers.
        setAnswers();
        
        //If randomizeAnswers is true and neverRandomizeAnswerOrder is false, then
        //randomize the answers.
        if (randomizeAnswers && !neverRandomizeAnswerOrder) {
        	// Ints.asList is a view backed by answerChoiceOrder, so shuffling it permutes the
        	// array in place; the array stays a permutation of 0..n-1.
        	Collections.shuffle(Ints.asList(answerChoiceOrder));
        }
        // One flag per displayed choice, all false at first, indexed by display position like
        // answerChoiceOrder.
        answersChosen = new boolean[answerChoiceOrder.length];
    }

    /**
     * Returns the underlying question bean for the question.
     * @return questionBean Underlying question bean for the question.
     */
    public QuestionJavaBean_tt3 getQuestionBean() {
        return questionBean;
    }

    /**
     * Returns the status of the question as it stands in the exam.
     * @return questionStatus The current status of the question as it stands in the exam.
     */
    public int getQuestionStatus() {
        return questionStatus;
    }
    
    /**
     * Setter for questionVisited.
     * Sets status to true or false to see if we have viewed the question.
     * @param questionVisited The status of if we have viewed this question or not.
     */
    public void setQuestionVisited(boolean questionVisited) { 
    	this.questionVisited = questionVisited; 
    }
    
    /**
     * Getter for questionVisited.
     * @return questionVisited The status of if we have viewed this question or not.
     */
    public boolean isQuestionVisited() { 
    	return questionVisited; 
    }
    
    /**
     * Setter for questionMarked.
     * Sets status to true or false to see if we have marked the question.
     * @param questionMarked The status of if we have marked this question or not.
     */
    public void setQuestionMarked(boolean questionMarked) { 
        this.questionMarked = questionMarked; 
    }
    
    /**
     * Getter for questionMarked.
     * @return questionMarked The status of if we have marked this question or not.
     */
    public boolean isQuestionMarked() { 
        return questionMarked; 
    }    

    /**
     * Gets the order of the choices (randomized or not).
     * i.e. If answerChoiceOrder[0]=1 then this means the
     * first element coming out is the second one.
     * @return answerChoiceOrder The order of the answers, randomized or not.
     */
    public int[] getAnswerChoiceOrder() {
        // This returns the live array, so changing it changes how displayed positions map to
        // original answers.
        return answerChoiceOrder;
    }
    
    /**
     * Returns the choices that the user chose for this question.
     * @return answersChosen Flag list of the answers the user has chosen.
     */
    public boolean[] getAnswersChosen() {
        return answersChosen;
    }
    
    /**
     * When user click on the next button, this method reads in and updates the values of the
     * choices the user chose.
     * @param answerList The flags of choices the user selected.
     */
    public void updateAnswers(boolean[] answerList) {
    	// This copies answerList.length flags: a longer list throws IndexOutOfBoundsException, and
    	// a shorter one leaves the remaining flags as they were. The status is recomputed after
    	// the copy so it always matches the stored flags.
    	System.arraycopy(answerList, 0, answersChosen, 0, answerList.length);
        setQuestionStatus();
    }
    
    /**
     * Method to query if the answer at 'x' position in the vector is correct or not.
     * @param answerItem The index of the answer we are querying.
     * @return realAnswer The status of if the answer specified is correct or not.
     */
    public boolean isAnswerCorrect(int answerItem) {
        boolean realAnswer = false;
        int answerNumber = 0;

        //Find index of answer from randomized array and check if it correct.
        answerNumber = answerChoiceOrder[answerItem];
        // answerItem is a display position. With order {2,0,1}, position 0 reports whether
        // original answer 2 is correct.
        realAnswer = questionBean.getAnswers(answerNumber);
        return realAnswer;
    }
    
    /**
     * Method to determine if the current question has more than one
     * correct answer.
     * @return true or false depending on if question has multiple correct answers or not.
     */
    public boolean determineIfQuestionHasMultipleAnswers() {
        // The loop walks answerChoiceOrder, a permutation of every original index, so shuffling
        // never changes the count. Zero or one correct answer gives false.
        int counter = 0;
        boolean realAnswer = false;

        //Count the number of correct answers.
        for(int answerNumber : answerChoiceOrder) {
            realAnswer = questionBean.getAnswers(answerNumber);
            if (realAnswer) {
                counter++;
            }
        }
        return (counter > 1);
    }
    
    /**
     * Calculates the number of correct answers for this question.
     * @return counter The number of correct answers this question has.
     */
    public int getNumCorrectAnswers() {
        // This is the same count as above; a question with no correct choice returns 0.
        int counter = 0;
        boolean realAnswer = false;

        //Count the number of correct answers.
        for(int answerNumber : answerChoiceOrder) {
            realAnswer = questionBean.getAnswers(answerNumber);
            if (realAnswer) {
                counter++;
            }
        }
        return counter;
    }
     
    /**
     * Evaluates to see that choices the user picked and compares it with the
     * actual choices for the question and determines if the user picked the
     * correct answers in the question or not.
     */
    private void setQuestionStatus() {
    	//Specify default values to check against.
        boolean noAnswersSelected = true;
        boolean status = true;
        boolean answer = false;
        boolean realAnswer = false;
        int answerNumber = 0;
        
        // Any update counts as a visit, even one that clears every choice.
        questionVisited = true;
        //Check that the answer the user selected matches
        //the actual answer. If not, mark the question
        //as incorrect.
        for(int i=0; i<answersChosen.length; i++) {
            answer = answersChosen[i];
            answerNumber = answerChoiceOrder[i];
            realAnswer = questionBean.getAnswers(answerNumber);
            // Every flag must match exactly: choosing only some of the correct answers, or one
            // extra, makes the question incorrect.
            if (answer != realAnswer) {
                status = false;
            }
            
            //If any answer is selected, this variable will become false.
            if (answer) {
            	noAnswersSelected = false;
            }
        }

        //If no answers are selected, set to question status to 
        //Unanswered.
        if (noAnswersSelected) {
        	// Codes 1, 2 and 3 are the values ExamSession counts as unanswered, correct and
        	// incorrect. No selection gives 1 even when the question has no correct choice.
        	questionStatus = 1;
        } else {
        	if (status) {
        		questionStatus = 2;
        	} else {
        		questionStatus = 3;
        	}
        }
    }

    /**
     * Creates the default order of the choices - basically
     * just 0,1,2,3,...,n.
     */
    private void setAnswers() {
        // There is one order slot per choice text; with no choices both arrays are empty and the
        // question can only stay unanswered.
        int arraySize = questionBean.getChoicesText().length;
        answerChoiceOrder = new int[arraySize];
        for (int i = 0; i < answerChoiceOrder.length; ++i)  {
        	answerChoiceOrder[i] = i;
        }
    }
}
