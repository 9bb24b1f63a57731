package com.evralix.totaltester.tt6.totaltestergui;

import static com.evralix.totaltester.tt6.TestSupport.*;

import com.evralix.totaltester.tt6.usersession.ActiveQuestionJavaBean;
import com.evralix.totaltester.tt6.usersession.UserSession;

import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Starts the exam program as AppMain does and takes its steps on the sample pack SAMPLE.
 */
public class ExamDriver {

    public final JFrame_ApplicationMain frame;
    public final Mediator_Main mediatorMain;
    public final Mediator_Exam mediatorExam;
    public final UserSession session;

    public ExamDriver(String... args) throws Exception {
        answerDialogs();
        // A test class runs in one JVM: the windows of its earlier tests go first.
        onEdt(() -> {
            for (java.awt.Window window : java.awt.Window.getWindows()) {
                window.dispose();
            }
        });
        onEdt(() -> AppMain.main(args));
        frame = (JFrame_ApplicationMain) AppMain.jFrame_ApplicationMain;
        mediatorMain = field(frame, "mediatorMain");
        mediatorExam = field(frame, "mediatorExam");
        session = mediatorMain.getUserSession();
    }

    /** Picks the pack in the welcome dialog and waits for its exams. */
    @SuppressWarnings("unchecked")
    public void choosePack() throws Exception {
        JDialog_WelcomeCertSelector welcome = window(JDialog_WelcomeCertSelector.class);
        onEdt(() -> find(welcome, JList.class).get(0).setSelectedIndex(0));
        waitFor("exams loaded", () -> session.getSuiteVO("SAMPLE").isExamsLoaded()
                && session.getSelectedSuiteName().length() > 0);
    }

    /** Picks the exam combo entry, e.g. "(SS) Small Sums". */
    public void chooseExam(String entry) throws Exception {
        JDialog_WelcomeCertSelector welcome = window(JDialog_WelcomeCertSelector.class);
        onEdt(() -> find(welcome, JComboBox.class).get(0).setSelectedItem(entry));
    }

    /** Starts an exam from the welcome dialog's button and the exam splash. */
    public void startExam(String examButton) throws Exception {
        click(examButton);
        window(JDialog_ExamSplashWindow.class);
        click("Start Exam");
        waitFor("exam window", () -> examWindow() != null);
    }

    /** The main window's menu item with the text, in any menu or submenu. */
    public javax.swing.JMenuItem menuItem(String text) {
        java.util.List<javax.swing.JMenu> menus = new java.util.ArrayList<javax.swing.JMenu>();
        for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
            menus.add(frame.getJMenuBar().getMenu(i));
        }
        for (int m = 0; m < menus.size(); m++) {
            for (java.awt.Component item : menus.get(m).getMenuComponents()) {
                if (item instanceof javax.swing.JMenu) {
                    menus.add((javax.swing.JMenu) item);
                } else if (item instanceof javax.swing.JMenuItem && text.equals(((javax.swing.JMenuItem) item).getText())) {
                    return (javax.swing.JMenuItem) item;
                }
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    public JIntFrame_ExamWindow examWindow() {
        for (JIntFrame_ExamWindow window : find(frame, JIntFrame_ExamWindow.class)) {
            if (window.isShowing()) {
                return window;
            }
        }
        return null;
    }

    /** The position in the exam of the question with the ID, or -1. */
    public int indexOfQuestion(int questionID) throws Exception {
        return onEdt(() -> {
            for (int i = 0; i < session.getTotalNumberOfQuestions(); i++) {
                if (session.getActiveQuestionJavaBean(i).getQuestionBean().getQuestionID() == questionID) {
                    return i;
                }
            }
            return -1;
        });
    }

    /** The display position of a right (or wrong) answer of the question shown. */
    public int answerIndex(boolean right) throws Exception {
        return onEdt(() -> {
            ActiveQuestionJavaBean question = session.getActiveQuestionJavaBean();
            for (int i = 0; i < question.getAnswerChoiceOrder().length; i++) {
                if (question.isAnswerCorrect(i) == right) {
                    return i;
                }
            }
            return -1;
        });
    }

    /** Answers every question by its answer button and moves on with Next. */
    public void answerAll(boolean right) throws Exception {
        int total = session.getTotalNumberOfQuestions();
        for (int n = 0; n < total; n++) {
            int index = answerIndex(right);
            onEdt(() -> mediatorExam.setSelectedAnswer(index));
            click(JButton_Next.class);
        }
    }
}
