/*
 * Modal Yes/No question box made of a JOptionPane placed inside a JDialog. showDialog blocks until
 * Yes or No is pressed, because the close button is disabled and only a change of the pane's value
 * hides the dialog. It then returns true for Yes and false otherwise.
 */
package com.evralix.totaltester.tt6.totaltestergui;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class ConfirmDialog {

    private Container frame;
    
    public ConfirmDialog() {
    }
    
    public ConfirmDialog(Container frame) {
        this();
        // The container must be a Frame, or this cast throws ClassCastException. The no-argument
        // constructor leaves frame null, which gives an ownerless dialog centered on the screen.
        this.frame = (Frame) frame;
    }

    public boolean showDialog(String message, String title) {
        int n;

        JOptionPane optionPane = new JOptionPane(message, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);

        // Stop user from closing dialog box
        final JDialog dialog = new JDialog((Frame) frame, title, true);
        dialog.setContentPane(optionPane);
        // DO_NOTHING_ON_CLOSE together with the empty WAClosing listener keeps the dialog open
        // when the close button is clicked.
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new WAClosing());

        // Must be attached before setVisible(true), since that call does not return until this
        // listener hides the modal dialog.
        optionPane.addPropertyChangeListener(new PropertyChangeListenerImpl(dialog, optionPane));

        dialog.pack();

        // This will center the window over the main frame
        dialog.setLocationRelativeTo(frame);

        dialog.setVisible(true);

        n = (Integer) optionPane.getValue();
        // Only YES_OPTION returns true; NO_OPTION and every other value give false.
        if (n == JOptionPane.YES_OPTION) {
            return true;
        } else if (n == JOptionPane.CANCEL_OPTION) {
            return false;
        } else // Any other answer
        {
            return false;
        }
    }
    
    private static class WAClosing extends WindowAdapter {

        public WAClosing() {
        }

        // Stop user from closing the window using the close button
        public void windowClosing(WindowEvent we) {
        }
    }

    private static class PropertyChangeListenerImpl implements PropertyChangeListener {
        private final JDialog dialog;
        private final JOptionPane optionPane;
        
        public PropertyChangeListenerImpl(JDialog dialog, JOptionPane optionPane) {
            this.dialog = dialog;
            this.optionPane = optionPane;
        }

        public void propertyChange(PropertyChangeEvent e) {
            String prop = e.getPropertyName();

            // Hides the dialog only while it is showing, and only for value changes fired by its
            // own pane.
            if (dialog.isVisible() && (e.getSource() == optionPane) && (prop.equals(JOptionPane.VALUE_PROPERTY) || prop.equals(JOptionPane.INPUT_VALUE_PROPERTY))) {
                //If you were going to check something
                //before closing the window, you'd do
                //it here.
                dialog.setVisible(false);
            }
        }
    }
}
