/*
 * "Grade Exam" button whose action events go to the given listener. execute() asks the exam
 * mediator to grade the exam, so it needs the two-argument constructor to set the mediator.
 */
package com.evralix.totaltester.tt6.totaltestergui;

import java.awt.event.ActionListener;

import javax.swing.JButton;

public class JButton_GradeExam extends JButton implements Command {

    private Mediator_Exam mediator_Exam;
    private ActionListener parentFrame;
    
    public JButton_GradeExam() {
    }
    
    public JButton_GradeExam(ActionListener parentFrame, Mediator_Exam mediator) {
        super("Grade Exam");
        addActionListener(parentFrame);
        mediator_Exam = mediator;
    }
    
    public void execute() {
        mediator_Exam.gradeExam();
    }
}
