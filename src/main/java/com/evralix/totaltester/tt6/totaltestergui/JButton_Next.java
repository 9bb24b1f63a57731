/*
 * "Next" button whose action events go to the given listener. execute() moves the exam mediator
 * forward one question, so it needs the two-argument constructor.
 */
package com.evralix.totaltester.tt6.totaltestergui;

import java.awt.event.ActionListener;

import javax.swing.JButton;

public class JButton_Next extends JButton implements Command {

    private Mediator_Exam mediator_Exam;
    
    public JButton_Next() {
    }
    
    public JButton_Next(ActionListener parentFrame, Mediator_Exam mediator) {
        super("Next");
        addActionListener(parentFrame);
        mediator_Exam = mediator;
    }
    
    public void execute() {
        mediator_Exam.nextQuestion();
    }
}
