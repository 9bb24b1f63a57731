/*
 * Button tied to one question number. execute() passes that number unchanged to the mediator's
 * goToQuestion, and action events go to the listener given as parentFrame.
 */
package com.evralix.totaltester.tt6.totaltestergui;

import java.awt.event.ActionListener;

import javax.swing.JButton;

public class JButton_QuestionNumber extends JButton implements Command {

    private Mediator_Exam mediator_Exam;
    private ActionListener parentFrame;
    private int questionNumber;
    
    public JButton_QuestionNumber() {
    }
    
    public JButton_QuestionNumber(ActionListener parentFrame, Mediator_Exam mediator, int questionNumber) {
        // No label text is set here, unlike the other exam buttons.
        addActionListener(parentFrame);
        mediator_Exam = mediator;
        this.questionNumber = questionNumber;
    }
    
    public void execute() {
        mediator_Exam.goToQuestion(questionNumber);
    }
}
