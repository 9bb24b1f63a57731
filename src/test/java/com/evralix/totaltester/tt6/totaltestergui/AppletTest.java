/*
 * Drives AppletMain inside a hand-built AppletStub whose document base and code base both point at
 * the working directory, so the applet reads data/suites.properties and the pack files from the
 * repository. Each test builds the applet with a SUITE parameter and runs init on the event
 * thread. The tests then click the start button and inspect the welcome dialog's session through
 * its private mediatorMain field. The last test loads exams straight through the applet DAO after
 * a Mediator_Main of type 2 exists, and checks that an exam number without a file gives null and a
 * message.
 */
package com.evralix.totaltester.tt6.totaltestergui;

import static com.evralix.totaltester.tt6.TestSupport.*;
import static org.junit.Assert.*;

import com.evralix.totaltester.tt.datajavabeans.ExamJavaBean_Abstract_v6;
import com.evralix.totaltester.tt6.dataaccessobjects.SerializedFilesExamAppletDAO;
import com.evralix.totaltester.tt6.usersession.UserSession;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;

import org.junit.Test;

/**
 * The applet (AppletMain, application type 2) with a stub host whose code base is the repository.
 */
public class AppletTest {

    /**
     * Builds a fresh applet for each call; the stub answers only SUITE and PROPERTYFILE and
     * returns null for any other parameter name.
     */
    private static AppletMain applet(String suite) throws Exception {
        // getCanonicalFile turns "." into an absolute path, giving a file: URL of the directory
        // the tests run in.
        URL codeBase = new File(".").getCanonicalFile().toURI().toURL();
        AppletMain applet = new AppletMain();
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return codeBase; }
            public URL getCodeBase() { return codeBase; }
            public String getParameter(String name) {
                return name.equals("SUITE") ? suite : name.equals("PROPERTYFILE") ? "data/suites.properties" : null;
            }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        // The stub is set before init because an applet's getParameter and getCodeBase go through
        // its stub; init builds Swing components, so it runs on the event thread.
        onEdt(() -> applet.init());
        return applet;
    }

    @Test
    public void startOpensTheMainWindowWithThePackFromTheCodeBase() throws Exception {
        answerDialogs();
        AppletMain applet = applet("SAMPLE");
        JButton start = find(applet, JButton.class).get(0);
        assertEquals("Start Total Tester", start.getText());
        // A synthetic MOUSE_CLICKED at (5,5) is dispatched; only a mouse listener reacts to it,
        // since dispatching it does not fire action listeners.
        onEdt(() -> start.dispatchEvent(new MouseEvent(start, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
        JDialog_WelcomeCertSelector welcome = window(JDialog_WelcomeCertSelector.class);
        UserSession session = ((Mediator_Main) field(welcome, "mediatorMain")).getUserSession();
        assertEquals("SAMPLE", session.getSelectedSuiteAbbreviation());
        onEdt(() -> find(welcome, JList.class).get(0).setSelectedIndex(0));
        // Selecting the first list entry starts loading the exams, which may finish later, so the
        // test polls isExamsLoaded instead of checking at once.
        waitFor("exams loaded", () -> session.getSuiteVO("SAMPLE").isExamsLoaded());
        assertEquals(33, session.getSuiteVO("SAMPLE").getExamJavaBeans(1).getQuestionBeans().size());
        // Four entries are the prompt line plus the pack's three exams, as ExamProgramTest lists
        // them.
        assertEquals(4, (int) onEdt(() -> find(welcome, JComboBox.class).get(0).getItemCount()));

        JFrame_ApplicationMain frame = window(JFrame_ApplicationMain.class);
        // Item 6 of the first menu ends the program; the frame stops being displayable once it is
        // disposed.
        onEdt(() -> frame.getJMenuBar().getMenu(0).getItem(6).doClick());
        waitFor("main window closed", () -> !frame.isDisplayable());
    }

    @Test
    public void aSuiteNamingNoPackPreselectsNothing() throws Exception {
        answerDialogs();
        AppletMain applet = applet("NOPACK");
        JButton start = find(applet, JButton.class).get(0);
        onEdt(() -> start.dispatchEvent(new MouseEvent(start, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
        JDialog_WelcomeCertSelector welcome = window(JDialog_WelcomeCertSelector.class);
        // A SUITE value with no matching pack leaves the abbreviation empty and the list with no
        // selection, -1.
        assertEquals("", ((Mediator_Main) field(welcome, "mediatorMain")).getUserSession().getSelectedSuiteAbbreviation());
        assertEquals(-1, (int) onEdt(() -> find(welcome, JList.class).get(0).getSelectedIndex()));
    }

    @Test
    public void loadsACurrentFormatExamFromTheCodeBase() throws Exception {
        answerDialogs();
        // Called only for its side effects; the returned applet is dropped.
        applet("SAMPLE");
        new Mediator_Main(2);
        // The DAO is used only after a Mediator_Main of application type 2, the applet's type, has
        // been built.
        ExamJavaBean_Abstract_v6 exam = new SerializedFilesExamAppletDAO().loadExamSerializedData("SAMPLE", 1);
        assertEquals(33, exam.getQuestionBeans().size());
        assertEquals("SAMPLE", exam.getSuiteAbbreviation());
        // on the event thread, as the program loads it: a modal dialog shown from another thread
        // and answered at once can leave that thread blocked
        assertNull(onEdt(() -> new SerializedFilesExamAppletDAO().loadExamSerializedData("SAMPLE", 7)));
        // The failed load is reported as a message rather than thrown, and MESSAGES holds its
        // text.
        assertTrue(MESSAGES.stream().anyMatch(m -> m.contains("Exam 7 file cannot be loaded")));
    }
}
