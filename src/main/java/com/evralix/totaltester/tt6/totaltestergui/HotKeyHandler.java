package com.evralix.totaltester.tt6.totaltestergui;

import java.awt.Component;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

/**
 * Global key hook for exam shortcuts. While an exam runs in the main window, it keeps the presses
 * of the Left and Right arrows, which move between questions, from the focused answer button,
 * whose group would move the selection; every other key still reaches the focused component.
 */
class HotKeyHandler implements KeyEventDispatcher {

    private final Mediator_Exam mediator_Exam;

    public HotKeyHandler(Mediator_Exam mediator_Exam) {
        this.mediator_Exam = mediator_Exam;
    }

    public boolean dispatchKeyEvent(KeyEvent e) {
        Component focusedWindow = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow();

        if (e.getID() == KeyEvent.KEY_PRESSED && (e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT)
                && focusedWindow.getClass() == JFrame_ApplicationMain.class && mediator_Exam.isExamInProgress())
        {
            return true;
        }

        // Question shortcuts
        if (e.getID() == KeyEvent.KEY_RELEASED && focusedWindow.getClass() == JFrame_ApplicationMain.class && mediator_Exam.isExamInProgress())
        {
            // Reached only on key release while the main window has focus and an exam is running,
            // so one press moves one question.
            switch (e.getKeyCode()) {
                case KeyEvent.VK_LEFT:
                    // Go back one question
                    mediator_Exam.previousQuestion();
                    break;
                case KeyEvent.VK_RIGHT:
                    // Go forward one question
                    mediator_Exam.nextQuestion();
                    break;
                default:
                    break;
            }
            // Gives 1 to 9 for the digits '1' to '9', and 10 to 35 for the letters a to z in
            // either case.
            int code = Character.getNumericValue(e.getKeyChar());
            // '1' selects index 0 and '9' selects index 8; '0' and keys that are no digit or letter
            // select nothing.
            if (code >= 1 && code <= 9)        // Digit keys select the answer by number
            {
                mediator_Exam.setSelectedAnswer(code - 1);
            } else if (code >= 10 && code <= 35) // Letter keys select the answer by letter
            {
                mediator_Exam.setSelectedAnswer(code - 10);
            }
        }

        return false;
    }
}
