/*
 * Drives the custom exam dialog of the exam program through ExamDriver. open picks the pack and an
 * exam, then opens the dialog by its welcome button or a menu item; tick and count set objective
 * checkboxes and the question spinner; start reads the splash's filter table before starting the
 * exam. Each test then compares the splash rows, the session's exam type and question count, and
 * the objectives of the active questions with what was ticked and requested. Type 5 is asserted
 * for a custom exam with assistance, 6 without, and 3 for adaptive.
 */
package com.evralix.totaltester.tt6.totaltestergui;

import static com.evralix.totaltester.tt6.TestSupport.*;
import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JSpinner;
import javax.swing.JTable;

import org.junit.Test;

/**
 * The custom exam window, opened from the welcome dialog or the File menu of the exam program.
 */
public class CustomExamTest {

    /**
     * fromMenu picks the main window's "New Custom Exam..." item, otherwise the welcome dialog's
     * "Custom Exam" button; the pack and exam are chosen first either way.
     */
    private static JDialog_CustomExamWindow open(ExamDriver app, String exam, boolean fromMenu) throws Exception {
        app.choosePack();
        app.chooseExam(exam);
        click(fromMenu ? app.menuItem("New Custom Exam...") : "Custom Exam");
        return window(JDialog_CustomExamWindow.class);
    }

    /**
     * Checkboxes are matched by exact text, so every box with that text is set, and a name
     * matching none changes nothing without failing.
     */
    private static void tick(JDialog_CustomExamWindow dialog, String objective, boolean ticked) throws Exception {
        onEdt(() -> find(dialog, JCheckBox.class).stream().filter(b -> b.getText().equals(objective))
                .forEach(b -> b.setSelected(ticked)));
    }

    /**
     * The first spinner is the question count; the adaptive test uses the second spinner for the
     * time limit.
     */
    private static void count(JDialog_CustomExamWindow dialog, int questions) throws Exception {
        onEdt(() -> find(dialog, JSpinner.class).get(0).setValue(questions));
    }

    /** Starts the exam from the dialog and the splash; returns the splash's filter rows. */
    private static Set<String> start(ExamDriver app) throws Exception {
        click("Start");
        JDialog_ExamSplashWindow splash = window(JDialog_ExamSplashWindow.class);
        // Each row is read as "objective=count", e.g. "Sums below twenty=6", so whole rows can be
        // compared; the set drops row order and duplicate rows.
        Set<String> rows = onEdt(() -> {
            JTable table = find(splash, JTable.class).get(0);
            Set<String> found = new HashSet<String>();
            for (int i = 0; i < table.getRowCount(); i++) {
                found.add(table.getValueAt(i, 0) + "=" + table.getValueAt(i, 1));
            }
            return found;
        });
        // The rows are read before "Start Exam", while the splash is still showing.
        click("Start Exam");
        waitFor("exam window", () -> app.examWindow() != null);
        return rows;
    }

    /**
     * A set only tells which objective IDs appear among the active questions, not how many
     * questions each has.
     */
    private static Set<Integer> objectives(ExamDriver app) {
        Set<Integer> found = new HashSet<Integer>();
        for (int i = 0; i < app.session.getTotalNumberOfQuestions(); i++) {
            found.add(app.session.getActiveQuestionJavaBean(i).getQuestionBean().getObjectiveID());
        }
        return found;
    }

    @Test
    public void withAssistanceOnSomeObjectivesOfOneExam() throws Exception {
        ExamDriver app = new ExamDriver();
        JDialog_CustomExamWindow dialog = open(app, "(SS) Small Sums", false);
        tick(dialog, "Sums with carrying", false);
        count(dialog, 6);
        // With "Sums with carrying" unticked, all 6 questions go to the one objective left, whose
        // ID is 1.
        assertEquals(Set.of("Sums below twenty=6"), start(app));
        assertEquals(5, app.session.getSelectedExamType());
        assertEquals(6, app.session.getTotalNumberOfQuestions());
        assertEquals(Set.of(1), objectives(app));
        // The assistance button is present here and absent in the test without assistance.
        assertNotNull(button(JButton_Assistance.class));
    }

    @Test
    public void withoutAssistanceOnTheCombinedExam() throws Exception {
        ExamDriver app = new ExamDriver();
        JDialog_CustomExamWindow dialog = open(app, "(SS, LS) Combined Exam", true);
        // Four objective checkboxes are offered for the combined exam.
        assertEquals(4, (int) onEdt(() -> find(dialog, JCheckBox.class).size()));
        click("Custom exam without assistance");
        count(dialog, 20);
        // 20 questions over four objectives give four splash rows; the split is not checked, only
        // that IDs 1 to 4 all appear.
        assertEquals(4, start(app).size());
        assertEquals(6, app.session.getSelectedExamType());
        assertEquals(20, app.session.getTotalNumberOfQuestions());
        assertEquals(Set.of(1, 2, 3, 4), objectives(app));
        assertNull(button(JButton_Assistance.class));
    }

    @Test
    public void onlyTheTickedObjectivesShareTheQuestions() throws Exception {
        ExamDriver app = new ExamDriver();
        JDialog_CustomExamWindow dialog = open(app, "(SS, LS) Combined Exam", false);
        tick(dialog, "Sums with carrying", false);
        tick(dialog, "Sums above twenty", false);
        count(dialog, 8);
        // 8 questions over the two ticked objectives give 4 each, and only IDs 1 and 4 appear
        // among the questions.
        assertEquals(Set.of("Sums below twenty=4", "Sums of two-digit numbers=4"), start(app));
        assertEquals(Set.of(1, 4), objectives(app));
    }

    @Test
    public void adaptiveOnlyWhereTheSuiteContainsItWithTheSettingsTimeLimit() throws Exception {
        ExamDriver app = new ExamDriver();
        JDialog_CustomExamWindow dialog = open(app, "(SS) Small Sums", false);
        click("Adaptive exam");
        // The second spinner is set to 45, yet the splash shows 30 min and the window allows
        // 30*60*1000 = 1,800,000 ms, so the adaptive limit comes from the settings, not this
        // spinner.
        onEdt(() -> find(dialog, JSpinner.class).get(1).setValue(45));
        click("Start");
        JDialog_ExamSplashWindow splash = window(JDialog_ExamSplashWindow.class);
        assertEquals("30 min", ((javax.swing.JLabel) field(splash, "lbl_timeLimit")).getText());
        click("Start Exam");
        waitFor("exam window", () -> app.examWindow() != null);
        assertEquals(30 * 60 * 1000L, (long) field(app.examWindow(), "timeExamAllowed"));
        assertEquals(3, app.session.getSelectedExamType());
        // The adaptive exam starts with a single question in the session.
        assertEquals(1, app.session.getTotalNumberOfQuestions());

        // With containsAdaptive off, reopening must hide "Adaptive exam"; assertNotSame shows a
        // new dialog is built rather than the old one shown again.
        app.session.getSuiteVO("SAMPLE").getSuiteJavaBean().setContainsAdaptive(false);
        onEdt(() -> app.mediatorMain.showCustomExamWindow());
        JDialog_CustomExamWindow again = window(JDialog_CustomExamWindow.class);
        assertFalse(onEdt(() -> find(again, AbstractButton.class).stream()
                .anyMatch(b -> b.getText().equals("Adaptive exam") && b.isVisible())));
        assertNotSame(dialog, again);
    }

    @Test
    public void startNeedsAnObjectiveAndQuestionsAndCancelStartsNothing() throws Exception {
        ExamDriver app = new ExamDriver();
        JDialog_CustomExamWindow dialog = open(app, "(SS) Small Sums", false);
        tick(dialog, "Sums below twenty", false);
        tick(dialog, "Sums with carrying", false);
        // Start stays disabled with no objective ticked, and again with a count of 0; it enables
        // only when both hold.
        assertFalse(onEdt(() -> button("Start").isEnabled()));
        tick(dialog, "Sums with carrying", true);
        count(dialog, 0);
        assertFalse(onEdt(() -> button("Start").isEnabled()));
        count(dialog, 3);
        assertTrue(onEdt(() -> button("Start").isEnabled()));
        click("Cancel");
        // Cancel closes the dialog without showing a splash or starting a session.
        assertFalse(dialog.isShowing());
        assertTrue(showing(JDialog_ExamSplashWindow.class).isEmpty());
        assertFalse(app.session.isExamInSession());
    }
}
