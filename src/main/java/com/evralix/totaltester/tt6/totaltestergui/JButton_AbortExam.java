/*
 * Exam abort button whose action events go to the listener given as parentFrame. execute() lets
 * the label decide: "Abort" (exact, case-sensitive) asks the mediator to abort the exam, and any
 * other text asks it to close the exam.
 */
package com.evralix.totaltester.tt6.totaltestergui;

import java.awt.event.ActionListener;

import javax.swing.JButton;

public class JButton_AbortExam extends JButton implements Command {

    private Mediator_Exam mediator_Exam;
    
    public JButton_AbortExam() {
    }
    
    public JButton_AbortExam(ActionListener parentFrame, Mediator_Exam mediator) {
        super("Abort");
        addActionListener(parentFrame);
        mediator_Exam = mediator;
    }
    
    public void execute() {
        if (getText().equals("Abort")) {
            mediator_Exam.abortExam();
        } else {
            mediator_Exam.closeExam();
        }
    }
}
