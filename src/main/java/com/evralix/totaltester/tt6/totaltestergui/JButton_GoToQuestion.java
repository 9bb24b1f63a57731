/*
 * "Go to Question" button whose action events go to the given listener. execute() asks the exam
 * mediator to open its go-to window, so it needs the two-argument constructor to set the mediator.
 */
package com.evralix.totaltester.tt6.totaltestergui;

import java.awt.event.ActionListener;

import javax.swing.JButton;

public class JButton_GoToQuestion extends JButton implements Command {

    private Mediator_Exam mediator_Exam;
    private ActionListener parentFrame;
    
    public JButton_GoToQuestion() {
    }
    
    public JButton_GoToQuestion(ActionListener parentFrame, Mediator_Exam mediator) {
        super("Go to Question");
        addActionListener(parentFrame);
        mediator_Exam = mediator;
    }
    
    public void execute() {
        mediator_Exam.showGoToWindow();
    }
}
