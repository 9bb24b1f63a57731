/*
 * Reproduces faults of the running exam program, each through ExamDriver and real windows. examOn
 * picks the pack and an exam; startExam calls mediatorMain.newExam on the event thread with a
 * type, a question count and objective weights, then confirms the splash and waits for a live
 * session. Tests reach private fields and methods with field, setField and reflection to force
 * states such as an expired clock, an edited question or an oversized image. Each checks the
 * effect through the session, the showing windows or the texts in MESSAGES.
 */
package com.evralix.totaltester.tt6.totaltestergui;

import static com.evralix.totaltester.tt6.TestSupport.*;
import static org.junit.Assert.*;

import com.evralix.totaltester.tt.datajavabeans.QuestionJavaBean_tt3;
import com.evralix.totaltester.tt6.usersession.ActiveQuestionJavaBean;
import com.evralix.totaltester.tt6.utilities.JDialog_DebuggingWindow;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The faults found by following the exam program's jobs, each through the program as it runs.
 */
public class ExamFaultsTest {

    private static ExamDriver examOn(String exam, int type, int count) throws Exception {
        ExamDriver app = new ExamDriver();
        app.choosePack();
        app.chooseExam(exam);
        // Objective weights of exam 1 are used for "(SS)" entries and of exam 2 for any other, so
        // "(LS)" and combined entries both map to 2.
        startExam(app, type, count, app.mediatorMain.getObjectiveWeights("SAMPLE", exam.startsWith("(SS)") ? 1 : 2));
        return app;
    }

    private static void startExam(ExamDriver app, int type, int count, HashMap<Integer, Integer> filters) throws Exception {
        // invokeLater leaves the test thread free to find the splash and click it while newExam
        // may still be running on the event thread.
        SwingUtilities.invokeLater(() -> app.mediatorMain.newExam(type, count, filters, 20));
        window(JDialog_ExamSplashWindow.class);
        click("Start Exam");
        waitFor("exam window", () -> app.examWindow() != null && app.session.isExamInSession());
    }

    @Test
    public void aReplacedExamsClockDoesNotGradeTheNextExam() throws Exception {
        ExamDriver app = examOn("(SS) Small Sums", 2, 10);
        JIntFrame_ExamWindow first = app.examWindow();
        // A second exam replaces the first, while the first window object is kept to reach its
        // clock fields.
        startExam(app, 2, 8, app.mediatorMain.getObjectiveWeights("SAMPLE", 2));
        long allowed = field(first, "timeExamAllowed");
        // Backdating the first window's start by allowed + 1000 ms puts its clock a second past
        // its limit; after 2 s the new exam must still be in session with no time-out message.
        setField(first, "timeExamStarted", System.currentTimeMillis() - allowed - 1000);
        Thread.sleep(2000);
        assertTrue(app.session.isExamInSession());
        assertFalse(MESSAGES.stream().anyMatch(m -> m.startsWith("Sorry, your time has expired.")));
    }

    @Test
    public void anAdaptiveExamThatPassesEarlyEndsOnce() throws Exception {
        ExamDriver app = new ExamDriver();
        app.choosePack();
        app.chooseExam("(SS) Small Sums");
        HashMap<Integer, Integer> flag = new HashMap<Integer, Integer>();
        // Type 3 with a count of 0 and the filter map {0: 1}; the loop answers right until a grade
        // splash shows.
        flag.put(0, 1);
        startExam(app, 3, 0, flag);
        while (showing(JDialog_GradeSplashWindow.class).isEmpty()) {
            int right = app.answerIndex(true);
            onEdt(() -> app.mediatorExam.setSelectedAnswer(right));
            click(JButton_Next.class);
        }
        Thread.sleep(500);
        // The extra 500 ms gives a second grade splash time to appear; exactly one must show,
        // after 5 questions and a pass.
        assertEquals(1, (int) onEdt(() -> showing(JDialog_GradeSplashWindow.class).size()));
        assertEquals(5, app.session.getExamSession().getQuestionList().size());
        assertTrue(app.session.getExamSession().getPassedExam());
    }

    @Test
    public void answersAreShuffledOnlyWhenRandomizeAnswersIsOn() throws Exception {
        ExamDriver app = new ExamDriver();
        app.choosePack();
        app.chooseExam("(SS) Small Sums");
        // Runs twice in one driver: with randomizeAnswers off no choice of the 17 questions may be
        // out of place, with it on at least one must be.
        for (boolean randomize : new boolean[] {false, true}) {
            app.session.getTotalTesterJavaBean().setRandomizeAnswers(randomize);
            startExam(app, 1, 17, app.mediatorMain.getObjectiveWeights("SAMPLE", 1));
            boolean shuffled = false;
            for (int i = 0; i < app.session.getTotalNumberOfQuestions(); i++) {
                int[] order = app.session.getActiveQuestionJavaBean(i).getAnswerChoiceOrder();
                for (int j = 0; j < order.length; j++) {
                    // order[j] != j marks a choice shown at another position than the one it is
                    // stored at.
                    shuffled |= order[j] != j;
                }
            }
            assertEquals(randomize, shuffled);
        }
    }

    @Test
    public void digitNineAnswersTheNinthChoice() throws Exception {
        ExamDriver app = examOn("(SS) Small Sums", 1, 10);
        QuestionJavaBean_tt3 question = app.session.getActiveQuestionJavaBean().getQuestionBean();
        String[] choices = new String[9];
        boolean[] answers = new boolean[9];
        for (int i = 0; i < 9; i++) {
            choices[i] = "Choice " + (i + 1);
        }
        // Only the ninth choice, index 8, is correct; the question replaces entry 0 of the list
        // and is laid out again.
        answers[8] = true;
        question.setChoicesText(choices);
        question.setAnswers(answers);
        app.session.getExamSession().getQuestionList().set(0, new ActiveQuestionJavaBean(question, false));
        onEdt(() -> app.examWindow().layoutQuestion());
        // Robot sends a real key event to the focused window, so the frame must hold focus first;
        // pressing 9 must set answersChosen[8].
        waitFor("focus", () -> app.frame.isFocused());
        Robot robot = new Robot();
        robot.keyPress(KeyEvent.VK_9);
        robot.keyRelease(KeyEvent.VK_9);
        waitFor("ninth answer chosen", () -> app.session.getActiveQuestionJavaBean().getAnswersChosen()[8]);
    }

    @Test
    public void aGraphicTooLargeByTheSameFactorBothWaysIsScaled() throws Exception {
        ExamDriver app = examOn("(SS) Small Sums", 1, 17);
        int graphic = app.indexOfQuestion(5);
        onEdt(() -> app.mediatorExam.goToQuestion(graphic));
        click(JButton_ShowGraphic.class);
        JDialog_GraphicWindow window = window(JDialog_GraphicWindow.class);
        // A 1600x1200 image in an 800x600 area is too large by 2 both ways; sizeImage is private
        // and called by reflection, and must give exactly 800x600.
        setField(window, "bimage", new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB));
        Method sizeImage = JDialog_GraphicWindow.class.getDeclaredMethod("sizeImage", int.class, int.class);
        sizeImage.setAccessible(true);
        sizeImage.invoke(window, 800, 600);
        assertEquals(800, (int) field(window, "newWidth"));
        assertEquals(600, (int) field(window, "newHeight"));
    }

    @Test
    public void graphicChoicesOnAScaledPhotoAreBoxedWhereTheyTakeClicks() throws Exception {
        ExamDriver app = examOn("(SS) Small Sums", 1, 17);
        int graphic = app.indexOfQuestion(5);
        onEdt(() -> app.mediatorExam.goToQuestion(graphic));
        File photo = new File("data/SAMPLE/images/SAMPLE_large.png");
        // A white 1600x1200 PNG is written into the pack's images folder and deleted in finally so
        // it does not stay there.
        BufferedImage white = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
        white.getGraphics().fillRect(0, 0, 1600, 1200);
        ImageIO.write(white, "png", photo);
        try {
            QuestionJavaBean_tt3 question = app.session.getActiveQuestionJavaBean().getQuestionBean();
            question.setGraphicFileName(photo.getName());
            question.setHasGraphicForChoices(true);
            Rectangle[] rects = new Rectangle[question.getChoicesText().length];
            for (int i = 0; i < rects.length; i++) {
                // Choice i is boxed at x = 100 + 200*i, y 400, 160x80 image pixels; choice 1 sits
                // at (300, 400).
                rects[i] = new Rectangle(100 + 200 * i, 400, 160, 80);
            }
            question.setChoicesRectForGraphic(rects);
            click(JButton_ShowGraphic.class);
            JDialog_GraphicWindow window = window(JDialog_GraphicWindow.class);
            JPanel photoPanel = field(window, "imagePanel");
            JPanel[] areas = field(window, "choiceAreaPanels");
            int[] order = app.session.getActiveQuestionJavaBean().getAnswerChoiceOrder();
            BufferedImage shown = onEdt(() -> {
                BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
                photoPanel.paint(image.getGraphics());
                return image;
            });
            for (int i = 0; i < areas.length; i++) {
                // At half scale each box halves: stored choice order[i] lies at (100 +
                // 200*order[i]) / 2 = 50 + 100*order[i], y 200, 80x40, so display position i
                // covers its shuffled choice.
                assertEquals(new Rectangle(50 + 100 * order[i], 200, 80, 40), areas[i].getBounds());
                // The pixel just inside each box's corner must not be white, so something is
                // painted where the panel takes clicks.
                assertNotEquals(Color.white.getRGB(), shown.getRGB(areas[i].getX() + 1, areas[i].getY() + 1));
            }
        } finally {
            photo.delete();
        }
    }

    @Test
    public void theOptionsMenuOpensTheDebuggingWindow() throws Exception {
        ExamDriver app = new ExamDriver();
        // The debugging window is opened before the pack is chosen so the choice appears in its
        // log.
        click(app.menuItem("Debugging Window"));
        app.choosePack();
        JDialog_DebuggingWindow debugging = window(JDialog_DebuggingWindow.class);
        assertTrue(onEdt(() -> find(debugging, JTextArea.class).get(0).getText()).contains("New Suite Chosen: SAMPLE"));
    }
}
