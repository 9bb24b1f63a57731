/*
 * " Flag Question" check box. execute() passes its selected state to the mediator's
 * markCurrentQuestion; because a JCheckBox toggles before firing its action event, that is the new
 * state.
 */
package com.evralix.totaltester.tt6.totaltestergui;

import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

public class JCheckBox_MarkQuestion extends JCheckBox implements Command {

    private Mediator_Exam mediator_Exam;
    private ActionListener parentFrame;

    public JCheckBox_MarkQuestion() {
    }

    public JCheckBox_MarkQuestion(ActionListener parentFrame, Mediator_Exam mediator) {
        super(" Flag Question");
        addActionListener(parentFrame);
        mediator_Exam = mediator;
    }

    public void execute() {
        mediator_Exam.markCurrentQuestion(isSelected());
    }
}
