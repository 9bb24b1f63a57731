/*
 * Drives the exam window through real input: each test starts an exam of "(SS) Small Sums", sends
 * keys and mouse events with a java.awt.Robot or clicks components, then checks the outcome
 * through app.session, the mediators and the window's private fields. Robot input is delivered
 * asynchronously, so results of keys and mouse events are polled with waitFor rather than asserted
 * at once.
 */
package com.evralix.totaltester.tt6.totaltestergui;

import static com.evralix.totaltester.tt6.TestSupport.*;
import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseWheelEvent;

import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import org.junit.Test;

/**
 * The exam window's jobs in the exam program: answering and moving by buttons and keys, marking,
 * Go To Question, the Assistance window, the question graphic, zoom, abort, exit and About.
 */
public class ExamWindowTest {

    /**
     * Goes through pack choice, exam choice, the splash window and Start Exam, and returns only
     * once examWindow() is non-null, so callers can look up its components.
     */
    private ExamDriver practiceExam() throws Exception {
        ExamDriver app = new ExamDriver();
        app.choosePack();
        app.chooseExam("(SS) Small Sums");
        click("Practice Exam");
        window(JDialog_ExamSplashWindow.class);
        click("Start Exam");
        waitFor("exam window", () -> app.examWindow() != null);
        return app;
    }

    /**
     * Press and release make one whole keystroke; a press alone would leave the key held down for
     * later input.
     */
    private static void key(Robot robot, int code) {
        robot.keyPress(code);
        robot.keyRelease(code);
    }

    @Test
    public void answersAndMovesByButtonsAndKeysMarksAndGoesTo() throws Exception {
        ExamDriver app = practiceExam();
        // Robot keys go to whichever window has focus, so keystrokes sent before the frame is
        // focused could be lost.
        waitFor("focus", () -> app.frame.isFocused());
        Robot robot = new Robot();
        key(robot, KeyEvent.VK_2);
        // Answers are indexed from zero: digit 2 ticks index 1 (B) and letter C ticks index 2.
        waitFor("digit 2 answers B", () -> app.session.getActiveQuestionJavaBean().getAnswersChosen()[1]);
        key(robot, KeyEvent.VK_C);
        waitFor("letter c answers C", () -> app.session.getActiveQuestionJavaBean().getAnswersChosen()[2]);
        key(robot, KeyEvent.VK_RIGHT);
        // Question indices also start at zero, so 1 is the second question.
        waitFor("right arrow", () -> app.session.getQuestionBeingViewed() == 1);
        key(robot, KeyEvent.VK_LEFT);
        waitFor("left arrow", () -> app.session.getQuestionBeingViewed() == 0);
        click(JButton_Next.class);
        assertEquals(1, app.session.getQuestionBeingViewed());
        click(JButton_Previous.class);
        assertEquals(0, app.session.getQuestionBeingViewed());
        click(JRadioButton_Answers.class);
        assertTrue(app.session.getActiveQuestionJavaBean().getAnswersChosen()[0]);
        click(JCheckBox_MarkQuestion.class);
        assertTrue(app.session.getActiveQuestionJavaBean().isQuestionMarked());
        click(JButton_GoToQuestion.class);
        window(JDialog_GoToQuestionModal.class);
        // The item "Question 4" is index 3.
        click("Question 4");
        waitFor("question 4", () -> app.session.getQuestionBeingViewed() == 3);
    }

    @Test
    public void arrowKeysLeaveTheClickedAnswerTicked() throws Exception {
        ExamDriver app = practiceExam();
        JRadioButton_Answers first = onEdt(() -> find(app.examWindow(), JRadioButton_Answers.class).get(0));
        Point at = onEdt(() -> first.getLocationOnScreen());
        Robot robot = new Robot();
        // The point is 8 pixels in from the button's left edge and at half its height, inside the
        // first answer's bounds.
        robot.mouseMove(at.x + 8, at.y + first.getHeight() / 2);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        // Waiting for focus as well as selection means the arrow keys below are sent while the
        // answer button owns focus.
        waitFor("answer clicked", () -> first.isFocusOwner() && first.isSelected());
        // The clone is a separate array, so the snapshot can't change if the bean's array is
        // altered later.
        boolean[] clicked = app.session.getActiveQuestionJavaBean().getAnswersChosen().clone();
        key(robot, KeyEvent.VK_RIGHT);
        waitFor("right arrow", () -> app.session.getQuestionBeingViewed() == 1);
        key(robot, KeyEvent.VK_LEFT);
        waitFor("left arrow", () -> app.session.getQuestionBeingViewed() == 0);
        // Moving away and back by arrows must leave question 0's answers as clicked, and question
        // 1 must end with none chosen.
        assertArrayEquals(clicked, app.session.getActiveQuestionJavaBean(0).getAnswersChosen());
        assertFalse(onEdt(() -> Arrays.toString(app.session.getActiveQuestionJavaBean(1).getAnswersChosen()).contains("true")));
    }

    @Test
    public void assistanceShowsHintReferenceExplanationAndChecksTheAnswer() throws Exception {
        ExamDriver app = practiceExam();
        // Selecting the index from answerIndex(true) before opening Assistance is what the "is
        // Correct." check depends on.
        int right = app.answerIndex(true);
        onEdt(() -> app.mediatorExam.setSelectedAnswer(right));
        click(JButton_Assistance.class);
        JDialog_ExamAssistanceWindow assistance = window(JDialog_ExamAssistanceWindow.class);
        // Each text is joined after a "|", so "|Add " matches only a text area whose text begins
        // with "Add ".
        String texts = onEdt(() -> find(assistance, JTextArea.class).stream().map(JTextArea::getText)
                .reduce("", (a, b) -> a + "|" + b));
        assertTrue(texts, texts.contains("|Add "));
        assertTrue(texts, texts.contains("Chapter ") && texts.contains("Source: Sample Study Guide"));
        assertTrue(texts, texts.contains(" = "));
        assertTrue(texts, texts.contains("is Correct."));
    }

    @Test
    public void showGraphicOpensTheImageWindow() throws Exception {
        ExamDriver app = new ExamDriver();
        app.choosePack();
        app.chooseExam("(SS) Small Sums");
        // The exam is started through mediatorMain on the event thread instead of the Practice
        // Exam button; the splash window then follows as usual.
        javax.swing.SwingUtilities.invokeLater(() ->
                app.mediatorMain.newExam(1, 17, app.mediatorMain.getObjectiveWeights("SAMPLE", 1), 30));
        window(JDialog_ExamSplashWindow.class);
        click("Start Exam");
        waitFor("exam window", () -> app.examWindow() != null);
        // A negative index would mean that question is not in this exam.
        int graphic = app.indexOfQuestion(5);
        assertTrue(graphic >= 0);
        onEdt(() -> app.mediatorExam.goToQuestion(graphic));
        click(JButton_ShowGraphic.class);
        window(JDialog_GraphicWindow.class);
    }

    @Test
    public void zoomAbortExitAndAbout() throws Exception {
        ExamDriver app = practiceExam();
        JIntFrame_ExamWindow exam = app.examWindow();
        // field reads the window's private state by name; this is the starting size.
        float size = field(exam, "fontSize");
        click(app.menuItem("Increase Text Size"));
        // One menu step adds 2, e.g. 12 becomes 14.
        assertEquals(size + 2, (float) field(exam, "fontSize"), 0.01);
        java.awt.Component pane = field(exam, "mainPane");
        // Ctrl with a wheel rotation of -1 counts as a second enlarge step, giving the starting
        // size plus 4.
        onEdt(() -> pane.dispatchEvent(new MouseWheelEvent(pane, MouseWheelEvent.MOUSE_WHEEL, 0,
                KeyEvent.CTRL_DOWN_MASK, 5, 5, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1)));
        assertEquals(size + 4, (float) field(exam, "fontSize"), 0.01);

        // Declining the exit prompt must keep the exam in session.
        answer = JOptionPane.NO_OPTION;
        click(app.menuItem("Exit"));
        waitFor("exit asked", () -> MESSAGES.contains("Are you sure you want to end your exam and exit Total Tester?"));
        assertTrue(app.session.isExamInSession());
        // Accepting the abort ends the session, closes the exam window and brings back the welcome
        // selector.
        answer = JOptionPane.YES_OPTION;
        click(JButton_AbortExam.class);
        waitFor("aborted", () -> !app.session.isExamInSession() && app.examWindow() == null);
        window(JDialog_WelcomeCertSelector.class);

        click(app.menuItem("About Total Tester"));
        JDialog_AboutWindow about = window(JDialog_AboutWindow.class);
        assertEquals("About - Total Tester Practice Exams", about.getTitle());
    }
}
