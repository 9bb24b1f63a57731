package com.evralix.totaltester.tt6.totaltestergui;

import com.evralix.totaltester.tt6.usersession.UserSession;
import com.evralix.totaltester.tt6.utilities.Constants;
import com.evralix.totaltester.tt6.utilities.MediatorForDialogs;

import java.awt.Container;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JToggleButton;

/* 
* The Mediator Class has the responsibility of coordinating the interactions
* of the various strategies. Rather than the individual commands themselves 
* interacting between each other this is handled by the Mediator Class. 
* The Mediator encapsulates how a set of objects (utilizing these commands) interact.  
*
*/ 

public class Mediator_Exam implements Constants {
      
    /**
     * Static, so all Mediator_Exam instances share the frame and content pane, and the last
     * registerApplicationMain call wins.
     */
    private static Container applicationMain;
    private static Container contentPane;
    private JInternalFrame examWindow;
    
    private JDialog goToQuestionWindow;
    private JDialog graphicWindow;
    private JDialog assistanceWindow;
    private Mediator_Main mediator_Main;
    private UserSession userSession;
    /**
     * Static and shared. Each constructor call overwrites the value returned by
     * getApplicationType.
     */
    private static int applicationType;
	
    public Mediator_Exam(){}
    
    public Mediator_Exam(int applicationType){
        this();
        Mediator_Exam.applicationType = applicationType;
    }
   
     /**
     * This method is called from the application main
     * to register the main application frame and
     * the content pane with the Mediator.
     */
    public void registerApplicationMain (Container applicationMainArg ) {
       applicationMain = applicationMainArg;
       // The argument must be a JFrame, or the cast throws ClassCastException.
       contentPane = ((JFrame)applicationMain).getContentPane();
    }
 
    /**
     * Registers the exam window so components can accessed and updated if necessary
     * @param examWindow 
     */
    public void registerExamWindow (JInternalFrame examWindow ) {
       this.examWindow = examWindow;
    }

    /**
     * Registers the mediator for main tester window (Mediator_Main) so main window can be
     * accessed and updated if necessary
     * @param mediator_Main 
     */
    public void registerMediator_Main(Mediator_Main mediator_Main){
        this.mediator_Main = mediator_Main; 
    }

    /**
     * Assigns the active user session to a local variable so methods are available
     * to from UserSession 
     * @param userSession 
     */
    public void registerUserSession(UserSession userSession){
        this.userSession = userSession;
    }
    
    
     /**
     * Next Command: accesses the next question on the list
     */
    public void  nextQuestion() {       
        
        // The graphic window is disposed before moving. Its reference is cleared, so
        // showGraphicWindow builds a new one.
        closeGraphicWindow();
        // The session moves first so that layoutQuestion reads the new question.
        userSession.nextQuestion();
        ((JIntFrame_ExamWindow)examWindow).layoutQuestion();
        // The assistance window is refreshed only while it is open.
        if (assistanceWindow != null)
          ((JDialog_ExamAssistanceWindow)assistanceWindow).setAssistanceData();
     }
    
    //** END of NextQuestion Strategy ************
    
     /**
     * Previous Command: accesses the previous question on the list
     */
    public void  previousQuestion() {
       closeGraphicWindow();
       userSession.previousQuestion();
      ((JIntFrame_ExamWindow)examWindow).layoutQuestion();
       if (assistanceWindow != null)
          ((JDialog_ExamAssistanceWindow)assistanceWindow).setAssistanceData();
    
   }
    //** END of Previous Question Strategy ************
 
     /**
     * GoToQuestion Command: accesses the question with the given number
     */
    public void  goToQuestion(int questionNumber) { 
            // Moves the session before the go-to dialog is disposed and the question is laid out.
            userSession.goToQuestion(questionNumber);

            if(goToQuestionWindow!=null) { goToQuestionWindow.dispose(); }
            closeGraphicWindow();
            ((JIntFrame_ExamWindow)examWindow).layoutQuestion();
            if (assistanceWindow != null)
                ((JDialog_ExamAssistanceWindow)assistanceWindow).setAssistanceData();
          
     }
    //** END of GoToQuestion Question Strategy ************
    
    
    //** Go-To Window (GoToQuestionModal) Strategy ************
    /**
     * Launches a modal GoToQuestionWindow so the user can enter
     * a question number to access a specific question
     */
    public void showGoToWindow(){
         // Every call builds a new dialog and replaces the stored reference.
         goToQuestionWindow = new JDialog_GoToQuestionModal(applicationMain, this);
         ((JDialog_GoToQuestionModal)goToQuestionWindow).initComponents();
         goToQuestionWindow.setVisible(true);          
    }
    //** END of GoToQuestionModal Window ************
    
    
    //** Assistance Window (to access Objectives and check Answer)****
    
     //*** Show ExamAssistance Window
    /**
     * Creates ExamAssistanceWindow initially and subsequently brings the window to
     * the front of the other windows i.e., ExamWindow, GraphicWIndow etc.
     */
    public void showAssistanceWindow(){
        
       // At most one assistance window exists. A second request only brings it to the front.
       if (assistanceWindow==null) {
            assistanceWindow = new JDialog_ExamAssistanceWindow(applicationMain, this);
            ((JDialog_ExamAssistanceWindow)assistanceWindow).initComponents();
            assistanceWindow.setVisible(true);    
       } else {
            assistanceWindow.toFront();
       }       
    }
    
    //*** Close ExamAssistanceWindow
    
    /**
     * Closes the assistance window; sets the local assistance window JDialog
     * to null when disposed, so if the assistance window is called again the Mediator
     * won't be trying to access a non-existing window
     */
    public void closeAssistanceWindow(){
        // Safe to call when no window is open. Clearing the reference lets showAssistanceWindow
        // create a fresh one.
        if(assistanceWindow!=null) {
            assistanceWindow.dispose();
            //set to null so Mediator.showAssistanceWindow won't try to access non-existing window
            assistanceWindow=null;
        }
    }
    //** END of ExamAssistanceWindow ************
   
    //** Graphic Window Strategy ************

    //** Show GraphicWindow
    /**
     * Creates the GraphicWindow initially; or if window is already open 
     * calls toFront() to bring window to front
     */
    public void showGraphicWindow(){
       if(graphicWindow==null) {
            graphicWindow = new JDialog_GraphicWindow(applicationMain, this);        
            ((JDialog_GraphicWindow)graphicWindow).initComponents();
            graphicWindow.setVisible(true);  
       } else {
            graphicWindow.toFront();
       }
       
    }
    //** Close GraphicWindow
    /**
     * Disposes of the graphic window
     */
    public void closeGraphicWindow(){
         // Also called on every navigation, so it must tolerate a null window.
         if(graphicWindow!=null) {
             graphicWindow.dispose();
             //Set to null so the Mediator won't try to access a nonexistent window
             graphicWindow=null;        
         }
     }
    
    /**
     * Takes place of clicking on the check answer button for exams where answers
     * are selected on another window (Adaptive selects from a GraphicsWindow)
     */
    public void graphicChoiceSelected(){
        
        // Enables "Check Answer" button in the Objectives window if it is active
        if (assistanceWindow != null)
           ((JDialog_ExamAssistanceWindow)assistanceWindow).setCheckAnswer();
        
      // Enables "Next Question" button if the exam is an Adaptive Exam
        if (userSession.getSelectedExamType() == 3)
                ((JIntFrame_ExamWindow)examWindow).enableNextButton();
    }
    
    
    //** END of Graphic Window Strategy ************
    
    
    /**
     * single/multiple answer selection functionality; adds or
     * removes user's answer and updates objectives window and 
     * ActiveQuestion.
     */
    public void choiceSelected(){
         
         // Entry i of answerList mirrors button i, so both arrays have the same length and order.
         JToggleButton [] answerButtons = ((JIntFrame_ExamWindow)examWindow).getAnswerButtons();
         boolean [] answerList = new boolean [answerButtons.length];
         
         for(int i=0;i<answerButtons.length;i++){
            answerList[i] = answerButtons[i].isSelected();
         }
         
         // Updates the JavaBean with true if answer is now selected or 
         // removes answer if it is now false (un-selected)
         userSession.getActiveQuestionJavaBean().updateAnswers(answerList);         
       
         // Enables "Check Answer" button in the Objectives window if it is active
         if (assistanceWindow != null)
           ((JDialog_ExamAssistanceWindow)assistanceWindow).setCheckAnswer();
        
       // Enables "Next Question" button since a choice has been made (in any type of exam)
       ((JIntFrame_ExamWindow)examWindow).enableNextButton();
    }
               
    
    /**
     * Sets the check box or radio for questions with multiple answers,
     * multiple choice (only one selection per). Accepts int that 
     * corresponds to the button's position in the list of buttons 
     * (the button's order number -1). Does nothing if the answers are
     * not ready or the number is out of range.
     * @param answerNum integer value of order the answer appears in the list
     */
    public void setSelectedAnswer(int answerNum){
        // answerNum is zero-based. With 4 buttons, only 0 to 3 are accepted. The buttons are
        // fetched before the ready flag is checked.
        JToggleButton[] answerButtons = ((JIntFrame_ExamWindow)examWindow).getAnswerButtons();
        if(  ((JIntFrame_ExamWindow)examWindow).isAnswersReadyFlag() 
                &&  answerNum >=0   && answerNum <=answerButtons.length-1 ) {
            // doClick fires the button's action listeners as a real click would.
            answerButtons[answerNum].doClick();
         }
         
     }
    
    
    //** Grade Question Strategy ************ 
    
    /**
     * Asks the user to confirm grading; if confirmed, ends the exam,
     * closes the exam related windows and shows the grade splash
     */
    public void gradeExam(){ 
    
       // A false result, meaning the user did not confirm, leaves the exam running.
       boolean result = MediatorForDialogs.requestConfirmation("Do you really want to grade this exam?", "Grade Exam");
                
       // True value returned if the "YES" button was selected
       if (result){ 
             //***** TURN OFF TIMER **********   */
             ((JIntFrame_ExamWindow)examWindow).stopTimer();            
             // The session ends before any windows close. The menu items are disabled before the
             // grade splash appears.
             userSession.endExam();
             closeAssistanceWindow();
             closeGraphicWindow();
             mediator_Main.closeExamWindow();
             mediator_Main.setExamRelatedMenuItemsEnable(false);    
             mediator_Main.showGradeSplash();
             
       }
                
     }
    //** END of Grade Question Strategy ************
    
    /**
     * Ends the exam in the user session when the timer runs out
     */
    public void timeExpired(){
        // Only the session is told. No windows or menu items are changed here.
        userSession.timeExpired();
    }
    
    //** Abort Exam Strategy ************
    
    /**
     *  Prompts confirmation from user with popup and then aborts exam
     */
    public void abortExam(){
        //MediatorMain.terminateExam returns true if user hit "yes" and false if
        //user hit "no" or closed confirm window via the "x"
        if (mediator_Main.terminateExam()){
               //   *********  TURN OFF TIMER **********   */
               ((JIntFrame_ExamWindow)examWindow).stopTimer();
               // Runs only after terminateExam returned true. The timer is already stopped at this
               // point.
               mediator_Main.setExamRelatedMenuItemsEnable(false);
               mediator_Main.showWelcomeCertSelector();           
        }
    }
      
    //** END of Abort Exam Strategy ************
    
    /**
     * Closes the exam window
     */
    public void closeExam(){
        
        // Menu items are disabled before the exam window closes. No timer is stopped here.
        mediator_Main.setExamRelatedMenuItemsEnable(false);
        mediator_Main.closeExamWindow();
        
   }

    
      // ************ END of Exam Usage Methods *********************
   
    
     //** Mark Question Strategy ************
      /** 
       * updates JavaBeans Question Mark to true/false
     * @param state marked state of a question (true/false) 
     */
    
     public void markCurrentQuestion(boolean state){
     
        // Applies to whichever question the session has active at the time of the call.
        userSession.getActiveQuestionJavaBean().setQuestionMarked(state);
     }
     
     /**
      * returns the UserSession
      * @return 
      */
     public UserSession getUserSession(){
         
         return userSession;
     }
     
     public static int getApplicationType(){
     return applicationType;
     }
 
     /**
     * Sets the font size in the exam window for all uses of the font
     * other than answers
     */
    public void setFontSizeBigger(){
        ((JIntFrame_ExamWindow)examWindow).setFontSize(2);
    }
    
    /**
     * The codes passed to setFontSize are 0 for default, 1 for smaller and 2 for bigger.
     */
    public void setFontSizeSmaller(){
        ((JIntFrame_ExamWindow)examWindow).setFontSize(1);
    }
    
    public void setFontSizeDefault(){
        ((JIntFrame_ExamWindow)examWindow).setFontSize(0);
    }

    
    public boolean isExamInProgress(){
        
        // Returns the session's in-session state unchanged; userSession must already be
        // registered.
        if(userSession.isExamInSession()){   return true; }
        return false;
    }     

}
