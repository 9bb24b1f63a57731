/*
 * Radio button for questions with one correct answer that, when run as a command, tells the exam
 * mediator a choice changed; it also passes its action events to the listener it was built with.
 */
package com.evralix.totaltester.tt6.totaltestergui;

import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

/**
 * JRadioButton class for exams with one correct answer
 * 
 *
 */
public class JRadioButton_Answers extends JRadioButton implements Command  {
   
    private Mediator_Exam mediator_Exam;
    private ActionListener parentFrame;
    private int orderNumber;
   
   public JRadioButton_Answers(){}
            
   public JRadioButton_Answers(java.awt.event.ActionListener parentFrame,
                              Mediator_Exam mediator, int orderNumber){
      this.parentFrame = parentFrame;
      addActionListener(parentFrame);
      this.mediator_Exam = mediator;       
      this.orderNumber = orderNumber;
      
      
     }
   
   @Override
   public void execute() {
        // choiceSelected reads every answer button's selected state, so the whole answer list is
        // recorded, not just this button.
        mediator_Exam.choiceSelected();
     }
   
   public int getOrderNumber(){
       return orderNumber;
   }
 
}
