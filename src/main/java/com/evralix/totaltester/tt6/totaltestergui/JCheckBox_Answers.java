/*
 * Unlabelled check box for one answer choice. execute() only tells the exam mediator that a choice
 * changed, while getOrderNumber() exposes the position fixed at construction.
 */
package com.evralix.totaltester.tt6.totaltestergui;

import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

public class JCheckBox_Answers extends JCheckBox implements Command {

    private Mediator_Exam mediator_Exam;
    private ActionListener parentFrame;
    private int orderNumber;

    public JCheckBox_Answers() {
    }

    public JCheckBox_Answers(ActionListener parentFrame, Mediator_Exam mediator, int orderNumber) {
        // Unlike the exam buttons, this keeps the listener reference as well as registering it.
        this.parentFrame = parentFrame;
        addActionListener(parentFrame);
        mediator_Exam = mediator;
        this.orderNumber = orderNumber;
    }

    public void execute() {
        mediator_Exam.choiceSelected();
    }

    public int getOrderNumber() {
        return orderNumber;
    }
}
