/*
 * "Previous" button whose action events go to the given listener. execute() moves the exam
 * mediator back one question, so it needs the two-argument constructor to set the mediator.
 */
package com.evralix.totaltester.tt6.totaltestergui;

import java.awt.event.ActionListener;

import javax.swing.JButton;

public class JButton_Previous extends JButton implements Command {

    private Mediator_Exam mediator_Exam;
    private ActionListener parentFrame;
    
    public JButton_Previous() {
    }
    
    public JButton_Previous(ActionListener parentFrame, Mediator_Exam mediator) {
        super("Previous");
        addActionListener(parentFrame);
        mediator_Exam = mediator;
    }
    
    public void execute() {
        mediator_Exam.previousQuestion();
    }
}
