/*
 * "Assistance" button whose action events go to the given listener. execute() asks the exam
 * mediator to show the assistance window, so it needs the two-argument constructor to set the
 * mediator.
 */
package com.evralix.totaltester.tt6.totaltestergui;

import java.awt.event.ActionListener;

import javax.swing.JButton;

public class JButton_Assistance extends JButton implements Command {

    private Mediator_Exam mediator_Exam;
    private ActionListener parentFrame;
    
    public JButton_Assistance() {
    }
    
    public JButton_Assistance(ActionListener parentFrame, Mediator_Exam mediator) {
        super("Assistance");
        addActionListener(parentFrame);
        mediator_Exam = mediator;
    }
    
    public void execute() {
        mediator_Exam.showAssistanceWindow();
    }
}
