/*
 * Before each test, three databases are copied into a temporary folder and listed in an odbc.ini
 * named by the odbc.ini system property, the newdata output folder is cleared, and every window is
 * disposed before AdminToolMain starts. Tests then drive the dialogs with TestSupport's click and
 * window helpers. The answerer thread replies to each option pane with the current answer and
 * records its message in MESSAGES. Outcomes are checked through those messages, through the
 * properties and serialized exam files written under newdata, and by querying the database copies
 * over UCanAccess JDBC.
 */
package com.evralix.totaltester.tt6.admintoolgui;

import static com.evralix.totaltester.tt6.TestSupport.*;
import static org.junit.Assert.*;

import com.evralix.totaltester.tt.datajavabeans.ExamJavaBean_Abstract_v6;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Comparator;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/**
 * The Admin Tool (AdminToolMain, application type 3) on copies of the stand-in data sources.
 */
public class AdminToolTest {

    /**
     * A fresh temporary folder per test, so changes from update and from conversions never reach
     * the files under stubs/odbc.
     */
    private Path sources;
    /**
     * Relative to the working directory; the checked output files are read from here.
     */
    private final File newdata = new File("newdata");

    @Before
    public void startAdminTool() throws Exception {
        sources = Files.createTempDirectory("odbc");
        // Each ini line maps a data source name to its copy, with backslashes turned into forward
        // slashes.
        try (FileWriter ini = new FileWriter(sources.resolve("odbc.ini").toFile())) {
            for (String name : new String[] {"tt3", "tt2", "empty"}) {
                Path copy = sources.resolve(name + ".mdb");
                Files.copy(Path.of("stubs/odbc", name + ".mdb"), copy, StandardCopyOption.REPLACE_EXISTING);
                ini.write(name + "=" + copy.toString().replace("\\", "/") + "\n");
            }
        }
        System.setProperty("odbc.ini", sources.resolve("odbc.ini").toString());
        if (newdata.exists()) {
            try (var files = Files.walk(newdata.toPath())) {
                // Files.walk lists a directory before its contents, so the reverse order deletes
                // files before the folders that hold them.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        // answerDialogs starts its thread only once per JVM. The answer is reset because some
        // tests switch it to NO, and MESSAGES is cleared so messages from earlier tests cannot
        // satisfy these waits.
        answerDialogs();
        answer = JOptionPane.YES_OPTION;
        MESSAGES.clear();
        // Disposing every window first keeps window() from finding a dialog left over from an
        // earlier test.
        onEdt(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
            AdminToolMain.main(new String[0]);
        });
        window(JDialog_AdminWelcomeWindow.class);
    }

    /**
     * Types the data source name into the first text field and continues, without waiting for the
     * connection result.
     */
    private void connect(String dataSource) throws Exception {
        click("Process TT6 Data");
        JDialog_AdminProcess1 process1 = window(JDialog_AdminProcess1.class);
        onEdt(() -> find(process1, JTextField.class).get(0).setText(dataSource));
        click("Continue");
    }

    private static Properties load(File file) throws Exception {
        // Waits up to thirty seconds for the file and fails with an AssertionError if it never
        // appears.
        waitFor(file.toString(), file::exists);
        Thread.sleep(300);
        Properties properties = new Properties();
        try (FileInputStream in = new FileInputStream(file)) {
            properties.load(in);
        }
        return properties;
    }

    @Test
    public void aWrongDataSourceNameCannotConnect() throws Exception {
        connect("nosuch");
        waitFor("message", () -> MESSAGES.stream().anyMatch(m -> m.startsWith("The admin tool cannot make a connection")));
        // A failed connection must leave the first process dialog up and never open the second.
        assertFalse(showing(JDialog_AdminProcess1.class).isEmpty());
        assertTrue(showing(JDialog_AdminProcess2.class).isEmpty());
    }

    @Test
    public void processTotalTesterWritesItsSettings() throws Exception {
        connect("tt3");
        window(JDialog_AdminProcess2.class);
        click("Process Total Tester");
        Properties settings = load(new File(newdata, "tt3.properties"));
        assertEquals("Total Tester Practice Exams", settings.getProperty("MainWindowTitle"));
        assertEquals("8", settings.getProperty("AdaptiveMax"));
        assertEquals("6", settings.getProperty("NumberOfAdaptiveSteps"));
        assertEquals("0.3", settings.getProperty("StepAmount6"));
        // After processing, the tool goes back to its welcome window.
        window(JDialog_AdminWelcomeWindow.class);
    }

    @Test
    public void processSuitesWithAndWithoutTheirExams() throws Exception {
        connect("tt3");
        click("Process Suite(s)");
        JDialog_AdminProcessSuite suites = window(JDialog_AdminProcessSuite.class);
        onEdt(() -> find(suites, JList.class).get(0).setSelectedIndex(0));
        click("Process Suites");
        JDialog_AdminGraphicFileList list = window(JDialog_AdminGraphicFileList.class);
        assertTrue(onEdt(() -> find(list, javax.swing.JTextArea.class).get(0).getText()).contains("FileName: SAMPLE_q5.jpg"));
        Properties suite = load(new File(newdata, "SAMPLE/SAMPLE.properties"));
        assertEquals("Small Sums", suite.getProperty("SuiteExamName1"));
        assertEquals("2", suite.getProperty("ObjectiveSuiteExamNumber3"));
        assertEquals("50", suite.getProperty("ObjectiveWeight1"));
        assertEquals("Chapter 2: Carrying", suite.getProperty("ReferenceName2"));
        assertTrue(new File(newdata, "SAMPLE/SAMPLE_exam_1.ser").exists());

        // The second run keeps the exam checkbox cleared. It must report that the suite file
        // already exists, and it must not write the deleted exam file again.
        Files.delete(newdata.toPath().resolve("SAMPLE/SAMPLE_exam_1.ser"));
        click("Main Window");
        connect("tt3");
        click("Process Suite(s)");
        JDialog_AdminProcessSuite again = window(JDialog_AdminProcessSuite.class);
        onEdt(() -> {
            find(again, JList.class).get(0).setSelectedIndex(0);
            find(again, JCheckBox.class).get(0).setSelected(false);
        });
        click("Process Suites");
        window(JDialog_AdminWelcomeWindow.class);
        assertTrue(MESSAGES.stream().anyMatch(m -> m.contains("Suite data property file already exists")));
        assertFalse(new File(newdata, "SAMPLE/SAMPLE_exam_1.ser").exists());
    }

    private void processExamOne() throws Exception {
        connect("tt3");
        click("Process Exam(s)");
        JDialog_AdminProcessExam exams = window(JDialog_AdminProcessExam.class);
        onEdt(() -> find(exams, JComboBox.class).get(0).setSelectedItem("Sample Arithmetic Pack"));
        onEdt(() -> find(exams, JList.class).get(0).setSelectedValue("Exam 1, Sample Exam", false));
        click("Process Exams");
        window(JDialog_AdminGraphicFileList.class);
    }

    private void update(String dataSource, String... statements) throws Exception {
        // Writes straight into the copied database through UCanAccess; the connection is closed
        // after the last statement.
        try (Connection connection = DriverManager.getConnection("jdbc:ucanaccess://" + sources.resolve(dataSource + ".mdb"))) {
            for (String statement : statements) {
                connection.createStatement().execute(statement);
            }
        }
    }

    @Test
    public void processAnExamAsksBeforeReplacingIt() throws Exception {
        // The rectangle is built as (x, y, width, height), so LeftCoord 20 becomes x and TopCoord
        // 10 becomes y, giving Rectangle(20, 10, 30, 40).
        update("tt3", "UPDATE AnswerChoice SET TopCoord = 10, LeftCoord = 20, WidthCoord = 30, HeightCoord = 40 WHERE Question = 5");
        processExamOne();
        File exam = new File(newdata, "SAMPLE/SAMPLE_exam_1.ser");
        assertTrue(exam.exists());
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(exam))) {
            ExamJavaBean_Abstract_v6 bean = (ExamJavaBean_Abstract_v6) in.readObject();
            assertEquals(new Rectangle(20, 10, 30, 40), bean.getQuestionBeans().get(5).getChoicesRectForGraphic(0));
        }
        // Only exam 1 was selected, so no file is written for exam 0.
        assertFalse(new File(newdata, "SAMPLE/SAMPLE_exam_0.ser").exists());

        click("Main Window");
        processExamOne();
        // The second run finds the exam file and asks before replacing it; the default YES answer
        // lets the run go on.
        assertTrue(MESSAGES.stream().anyMatch(m -> m.startsWith("An Exam serialized data property file already exists")));
    }

    private void convertTt2(String target, String awaited) throws Exception {
        click("Convert TT2 Data");
        JDialog_AdminConvert1 convert = window(JDialog_AdminConvert1.class);
        onEdt(() -> {
            find(convert, JTextField.class).get(0).setText("tt2");
            find(convert, JTextField.class).get(1).setText(target);
        });
        click("Convert TT2.x Database");
        // Waits for a reported message that starts with the given text.
        waitFor(awaited, () -> MESSAGES.stream().anyMatch(m -> m.startsWith(awaited)));
    }

    private void convertTt2ToEmpty() throws Exception {
        convertTt2("empty", "All the Suite and Exam data was converted");
    }

    @Test
    public void convertTt2DataFillsTheNewDatabase() throws Exception {
        // a choice left out in the middle of a question, a question without objective and
        // reference, and a test without a description
        update("tt2", "UPDATE Questions SET Choice2 = '99NONE' WHERE TheQuestion = 'What is 7 + 8?'",
                "UPDATE Questions SET Objective = NULL, Reference = NULL WHERE TheQuestion = 'What is 2 + 2?'",
                "UPDATE Tests SET SplashHeading1 = NULL");
        convertTt2ToEmpty();
        try (Connection target = DriverManager.getConnection("jdbc:ucanaccess://" + sources.resolve("empty.mdb"))) {
            assertEquals("legacy", value(target, "SELECT SuiteAbbreviation FROM Suites"));
            assertEquals("2", value(target, "SELECT COUNT(*) FROM Objectives"));
            assertEquals("2", value(target, "SELECT COUNT(*) FROM [References]"));
            assertEquals("Legacy Practice", value(target, "SELECT ExamName FROM Exams"));
            assertEquals("3", value(target, "SELECT COUNT(*) FROM Questions"));
            assertEquals("9", value(target, "SELECT COUNT(*) FROM AnswerChoice"));
            // The correct choice of the question whose middle choice was changed must still come
            // through as "15".
            assertEquals("15", value(target, "SELECT ChoiceText FROM AnswerChoice WHERE Correct = True AND ChoiceText = '15'"));
        }
    }

    @Test
    public void convertingIntoAnOldFormatDatabaseReportsWhatWasNotSaved() throws Exception {
        // Converting into the tt2 copy must report failures for both Exams and Suites and never
        // claim success.
        convertTt2("tt2", "There was a problem saving the data for one or more Exams");
        assertTrue(MESSAGES.contains("There was a problem saving the data for one or more Suites."));
        assertFalse(MESSAGES.stream().anyMatch(m -> m.startsWith("All the Suite and Exam data was converted")));
    }

    @Test
    public void afterAConversionProcessListsTheChosenDatabase() throws Exception {
        convertTt2ToEmpty();
        window(JDialog_AdminWelcomeWindow.class);
        connect("tt3");
        click("Process Exam(s)");
        JDialog_AdminProcessExam exams = window(JDialog_AdminProcessExam.class);
        // After a conversion into the empty copy, processing tt3 must list tt3's own pack rather
        // than the converted data.
        assertEquals("Sample Arithmetic Pack", onEdt(() -> find(exams, JComboBox.class).get(0).getSelectedItem()));
        click("Main Window");
        connect("tt3");
        click("Process Suite(s)");
        JDialog_AdminProcessSuite suites = window(JDialog_AdminProcessSuite.class);
        assertEquals("Sample Arithmetic Pack", onEdt(() -> find(suites, JList.class).get(0).getModel().getElementAt(0)));
    }

    private static String value(Connection connection, String sql) throws Exception {
        try (ResultSet rows = connection.createStatement().executeQuery(sql)) {
            // Fails with the SQL as the message if no row comes back; otherwise returns the first
            // column as text, so counts compare as strings such as "2".
            assertTrue(sql, rows.next());
            return rows.getString(1);
        }
    }

    @Test
    public void mainWindowAndExitAskFirst() throws Exception {
        click("Process TT6 Data");
        window(JDialog_AdminProcess1.class);
        click("Main Window");
        window(JDialog_AdminWelcomeWindow.class);
        // A NO to the exit question must leave the welcome window showing.
        answer = JOptionPane.NO_OPTION;
        click("Exit");
        waitFor("asked", () -> MESSAGES.contains("Do you really want to exit?"));
        assertFalse(showing(JDialog_AdminWelcomeWindow.class).isEmpty());
    }

    @Test
    public void theFrameStartedByItsOwnMainAsksBeforeClosing() throws Exception {
        // Set before the frame starts, so its closing question gets NO.
        answer = JOptionPane.NO_OPTION;
        onEdt(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
            JFrame_AdminToolMain.main(new String[0]);
        });
        JFrame_AdminToolMain frame = window(JFrame_AdminToolMain.class);
        // The event is posted with invokeLater because the closing handler may open a modal
        // question that would block the event thread until it is answered.
        SwingUtilities.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        waitFor("asked", () -> MESSAGES.contains("Do you really want to exit?"));
        assertTrue(frame.isShowing());
    }
}
