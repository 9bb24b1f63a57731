/*
 * Runs the exam program through ExamDriver on the SAMPLE pack and follows its main paths: listing
 * the pack and exams, a practice exam passed and reviewed, an exam simulation failed and graded
 * from a menu item, an exam ended by its clock, and the close prompt of a frame started by its own
 * main. The last three tests use no windows: each builds a Mediator_Main of type 1 and calls the
 * data classes directly. They check what is loaded and which messages a missing exam file or a
 * pack file without SuiteAbbreviation produce.
 */
package com.evralix.totaltester.tt6.totaltestergui;

import static com.evralix.totaltester.tt6.TestSupport.*;
import static org.junit.Assert.*;

import com.evralix.totaltester.tt.datajavabeans.SuiteVO;
import com.evralix.totaltester.tt6.dataaccessobjects.ExamDataService;
import com.evralix.totaltester.tt6.dataaccessobjects.TotalTesterDataFacade;

import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.stream.Collectors;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The exam program (AppMain, application type 1) on the committed sample pack.
 */
public class ExamProgramTest {

    @Test
    public void startListsThePackAndItsExams() throws Exception {
        ExamDriver app = new ExamDriver();
        assertEquals("Total Tester Practice Exams", app.frame.getTitle());
        app.choosePack();
        JDialog_WelcomeCertSelector welcome = window(JDialog_WelcomeCertSelector.class);
        JComboBox<?> exams = find(welcome, JComboBox.class).get(0);
        String[] entries = onEdt(() -> {
            String[] items = new String[exams.getItemCount()];
            for (int i = 0; i < items.length; i++) {
                items[i] = exams.getItemAt(i).toString();
            }
            return items;
        });
        // The first entry is a prompt line; the exams follow it.
        assertEquals(Arrays.asList("Please select an exam:", "(LS) Large Sums", "(SS) Small Sums",
                "(SS, LS) Combined Exam"), Arrays.asList(entries));
        app.chooseExam("(SS) Small Sums");
        // A label reading "17" appears once Small Sums is chosen, the count ExamFaultsTest
        // requests for that exam.
        assertTrue(onEdt(() -> find(welcome, JLabel.class).stream().anyMatch(l -> "17".equals(l.getText()))));
    }

    @Test
    public void practiceExamAnsweredRightPassesAndShowsResults() throws Exception {
        ExamDriver app = new ExamDriver();
        app.choosePack();
        app.chooseExam("(SS) Small Sums");
        click("Practice Exam");
        JDialog_ExamSplashWindow splash = window(JDialog_ExamSplashWindow.class);
        JTable filters = find(splash, JTable.class).get(0);
        // The practice splash shows two filter rows.
        assertEquals(2, (int) onEdt(() -> filters.getRowCount()));
        click("Start Exam");
        waitFor("exam window", () -> app.examWindow() != null);
        assertNotNull(button(JButton_Assistance.class));
        assertEquals(10, app.session.getTotalNumberOfQuestions());
        // Every question answered right must give the pass text on the grade splash.
        app.answerAll(true);
        JDialog_GradeSplashWindow grade = window(JDialog_GradeSplashWindow.class);
        assertTrue(onEdt(() -> find(grade, JLabel.class).stream()
                .anyMatch(l -> "Congratulations, you passed!".equals(l.getText()))));
        click("See Detailed Results");
        window(JDialog_GradeWindow.class);
        click("Review Questions");
        // Review shows the exam window again with exam type 4; "Close Window" hides it, so
        // examWindow returns null.
        waitFor("review", () -> app.examWindow() != null && app.session.getSelectedExamType() == 4);
        click("Close Window");
        waitFor("review closed", () -> app.examWindow() == null);
    }

    @Test
    public void examSimulationAnsweredWrongFailsFromTheFileMenu() throws Exception {
        ExamDriver app = new ExamDriver();
        app.choosePack();
        app.chooseExam("(LS) Large Sums");
        app.startExam("Exam Simulation");
        assertNull(button(JButton_Assistance.class));
        for (int n = 0; n < app.session.getTotalNumberOfQuestions(); n++) {
            int index = app.answerIndex(false);
            onEdt(() -> app.mediatorExam.setSelectedAnswer(index));
            // Unlike answerAll, which clicks Next, this moves on by nextQuestion and then grades
            // through the frame's grade menu item.
            onEdt(() -> app.mediatorExam.nextQuestion());
        }
        click(app.frame.getGradeMenuItem());
        JDialog_GradeSplashWindow grade = window(JDialog_GradeSplashWindow.class);
        assertTrue(onEdt(() -> find(grade, JLabel.class).stream()
                .anyMatch(l -> "Sorry, you failed.".equals(l.getText()))));
    }

    @Test
    public void timeRunningOutGradesTheExam() throws Exception {
        ExamDriver app = new ExamDriver();
        app.choosePack();
        app.chooseExam("(SS) Small Sums");
        app.startExam("Exam Simulation");
        JIntFrame_ExamWindow exam = app.examWindow();
        long allowed = field(exam, "timeExamAllowed");
        // Backdating the start to allowed - 1000 ms ago leaves a second on the clock; the exam
        // must then end by itself with the time-expired message and no session left.
        setField(exam, "timeExamStarted", System.currentTimeMillis() - allowed + 1000);
        window(JDialog_GradeSplashWindow.class);
        assertTrue(MESSAGES.stream().anyMatch(m -> m.startsWith("Sorry, your time has expired.")));
        assertFalse(app.session.isExamInSession());
    }

    @Test
    public void theFrameStartedByItsOwnMainAsksBeforeClosingDuringAnExam() throws Exception {
        answerDialogs();
        onEdt(() -> {
            for (java.awt.Window window : java.awt.Window.getWindows()) {
                window.dispose();
            }
            // All windows are disposed first, then the frame is started by its own main instead of
            // AppMain, so ExamDriver is not used.
            JFrame_ApplicationMain.main(new String[0]);
        });
        JFrame_ApplicationMain frame = window(JFrame_ApplicationMain.class);
        JDialog_WelcomeCertSelector welcome = window(JDialog_WelcomeCertSelector.class);
        onEdt(() -> find(welcome, JList.class).get(0).setSelectedIndex(0));
        waitFor("exams", () -> find(welcome, JComboBox.class).get(0).getItemCount() > 1);
        onEdt(() -> find(welcome, JComboBox.class).get(0).setSelectedItem("(SS) Small Sums"));
        click("Practice Exam");
        click("Start Exam");
        waitFor("exam window", () -> find(frame, JIntFrame_ExamWindow.class).stream().anyMatch(w -> w.isShowing()));
        // NO keeps the frame open when asked; the reply is set back to YES in finally so later
        // tests do not answer NO.
        answer = JOptionPane.NO_OPTION;
        try {
            // invokeLater lets the closing prompt hold the event thread while the test thread
            // waits for its text.
            SwingUtilities.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
            waitFor("asked", () -> MESSAGES.contains("Are you sure you want to end your exam and exit Total Tester?"));
            assertTrue(frame.isShowing());
        } finally {
            answer = JOptionPane.YES_OPTION;
        }
    }

    @Test
    public void loadsTheCommittedPackThroughItsOwnDaos() throws Exception {
        answerDialogs();
        new Mediator_Main(1);
        TotalTesterDataFacade facade = new TotalTesterDataFacade();
        HashMap<String, SuiteVO> suites = facade.loadAllSuiteData();
        // Only SAMPLE is loaded from data, and loading its exams must raise no message.
        assertEquals(Arrays.asList("SAMPLE"), Arrays.asList(suites.keySet().toArray()));
        facade.loadAllExams(suites.get("SAMPLE"));
        assertEquals(33, suites.get("SAMPLE").getExamJavaBeans(1).getQuestionBeans().size());
        assertTrue(MESSAGES.isEmpty());
    }

    @Test
    public void aMissingExamFileIsReported() throws Exception {
        answerDialogs();
        new Mediator_Main(1);
        // Exam 7 has no file: loadData returns null, and waitFor allows the message to arrive
        // after the call.
        assertNull(new ExamDataService().loadData("SAMPLE", 7));
        waitFor("message", () -> MESSAGES.stream().anyMatch(m -> m.contains("Exam 7 file cannot be found")));
    }

    @Test
    public void aPackFileWithoutItsAbbreviationIsReportedAndLeftOut() throws Exception {
        answerDialogs();
        new Mediator_Main(1);
        // A temporary pack folder NOABBR holds a copy of SAMPLE.properties without its
        // SuiteAbbreviation line; that pack must be left out and reported.
        Path pack = Files.createDirectory(Path.of("data", "NOABBR"));
        Path file = pack.resolve("NOABBR.properties");
        try {
            Files.write(file, Files.readAllLines(Path.of("data/SAMPLE/SAMPLE.properties")).stream()
                    .filter(line -> !line.startsWith("SuiteAbbreviation=")).collect(Collectors.toList()));
            HashMap<String, SuiteVO> suites = new TotalTesterDataFacade().loadAllSuiteData();
            assertEquals(Arrays.asList("SAMPLE"), Arrays.asList(suites.keySet().toArray()));
            waitFor("message", () -> MESSAGES.stream().anyMatch(m -> m.contains("Suite general data file cannot be loaded")));
        } finally {
            // The file goes before its folder, since Files.delete fails on a directory that is not
            // empty.
            Files.deleteIfExists(file);
            Files.delete(pack);
        }
    }
}
