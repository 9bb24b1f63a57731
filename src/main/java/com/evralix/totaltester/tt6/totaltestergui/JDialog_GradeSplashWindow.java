/*
 * Builds and runs the non-modal dialog shown once an exam has been graded. The two-argument
 * constructor registers the dialog with Mediator_Main, reads the exam type and application type
 * once, and sends window closing to exitForm. initComponents reads the grade data from the user
 * session and places labels, text and buttons by absolute bounds. For exam type 3 the result block
 * is built twice, on the dialog and on a separate panel that printResults prints; other types show
 * a percentage score and a button that asks the mediator for the detailed grade window. Closing
 * hands control back to the mediator.
 */
package com.evralix.totaltester.tt6.totaltestergui;

import com.evralix.totaltester.tt6.utilities.Constants;
import com.evralix.totaltester.tt6.utilities.MediatorForDialogs;
import com.pridarel.j2printerworks.J2PanelPrinter;
import com.pridarel.j2printerworks.J2Printer;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class JDialog_GradeSplashWindow  extends javax.swing.JDialog
                                        implements Constants {

    /**
     * Source of all session and grade data, and the target of the navigation calls made on button
     * clicks and close.
     */
    private Mediator_Main mediator_Main;
    /**
     * Owner used for centering; the constructor casts it to java.awt.Frame, so a Container that is
     * not a Frame fails there with a ClassCastException.
     */
    private Container frame;
    /**
     * Copied from Mediator_Main at construction; a value of 2 makes the dialog 24 pixels taller.
     */
    private int applicationType;
    /**
     * Copied from the session at construction, so later changes to the selected exam type do not
     * reach this dialog; 3 selects the adaptive layout and skips the exit confirmation.
     */
    private int examType;

    /**
     * Panel that receives its own copy of the adaptive result block for printing. It is never
     * added to the dialog, so it holds no buttons, and its preferred size gives the printer a 528
     * by 400 area.
     */
    private JPanel printPane;


    public JDialog_GradeSplashWindow() {
        initComponents();
    }


    public JDialog_GradeSplashWindow(Container frame, Mediator_Main mediator_Main) {
        // Non-modal with an empty title; initComponents sets the real title.
        super( (java.awt.Frame) frame, "", false);
        this.mediator_Main = mediator_Main;
        // Registration happens before any layout, so the mediator holds a reference even if later
        // session reads fail.
        mediator_Main.registerGradeSplashWindow(this);
        this.examType = mediator_Main.getUserSession().getSelectedExamType();
        this.frame = frame;
        this.applicationType = Mediator_Main.getApplicationType();
        initializeFrame();
    }


    /**
     * Reads every value up front from the user session, so the session must already hold a graded
     * exam before this runs. The dialog is left hidden; showing it is up to the caller.
     */
    public final void initComponents() {
        String mainText = mediator_Main.getUserSession().getTotalTesterJavaBean().getGradeReportText();
        int numberOfQuestionsSeen = mediator_Main.getUserSession().getExamSession().getNumberOfQuestionsViewed();
        int totalNumberOfQuestions = mediator_Main.getUserSession().getTotalNumberOfQuestions();
        boolean passedExam = mediator_Main.getUserSession().getExamSession().getPassedExam();
        double passGrade = mediator_Main.getUserSession().getPassGrade();
        double percentageCorrect = mediator_Main.getUserSession().getExamSession().getPercentageOfQuestionsAnsweredCorrectlyFromAllQuestions();
        String questionPlural = "questions";
        // Singular only for exactly one; 0 and 2 or more read "questions".
        if (numberOfQuestionsSeen == 1) {
            questionPlural = "question";
        }
        // Both branches append the same grading sentence and differ only in the preamble: viewing
        // 40 of 40 gives "You viewed all 40 questions", viewing 1 of 40 gives "You chose to stop
        // after only viewing 1 question".
        if (numberOfQuestionsSeen == totalNumberOfQuestions) {
            mainText = mainText + " You viewed all " + totalNumberOfQuestions + " " + questionPlural + " - ";
            mainText = mainText + "you will be graded on the number of questions you answered correctly out of all questions.";
        } else {
            mainText = mainText + " You chose to stop after only viewing " + numberOfQuestionsSeen + " " + questionPlural + " - ";
            mainText = mainText + "you will be graded on the number of questions you answered correctly out of all questions.";
        }
        String resultsText1;
        if (passedExam)
            resultsText1 = "Congratulations, you passed!";
        else
            resultsText1 = "Sorry, you failed.";

        printPane = new JPanel();
        // A null layout means every component below must get explicit bounds, or it will not show.
        printPane.setLayout(null);
        printPane.setPreferredSize(new Dimension(528, 400));

        setTitle("Exam is graded");
        getContentPane().setLayout(null);
        // The content pane uses a null layout, so the window size is the only thing deciding how
        // much of the y 300 to 348 button row is visible.
        if (applicationType == 2) {
            setSize(528, 424);
        } else {
            setSize(528, 400);
        }
        setVisible(false);



        if (examType != 3) {

            // percentageCorrect is treated as a fraction and rounded to a whole percent: 0.756
            // becomes round(75.6) = 76, shown as "Your score is 76%".
            long score = Math.round(percentageCorrect * 100.00);
            String resultsText2 = "Your score is " + score + "%";
            // The cast truncates rather than rounds, so a pass grade of 69.9 displays as 69%.
            int pass = (int)passGrade;
            String resultsText3 = "The pass score for this exam is " + pass + "%";

            String titleText1 = "Exam is graded.";
            String titleText2 = "Click Button Below to View Detailed Report.";
            JLabel titleLabel1 = new JLabel(titleText1);
            titleLabel1.setHorizontalAlignment(JLabel.CENTER);
            titleLabel1.setOpaque(false);
            getContentPane().add(titleLabel1);
            titleLabel1.setForeground(Color.black);
            titleLabel1.setFont(new Font("Dialog", 1, 20));
            // Labels share x 36 and width 456 and stack in 24-pixel rows at y 20, 44, 86, 110 and
            // 134.
            titleLabel1.setBounds(36, 20, 456, 24);
            JLabel titleLabel2 = new JLabel(titleText2);
            titleLabel2.setHorizontalAlignment(JLabel.CENTER);
            titleLabel2.setOpaque(false);
            getContentPane().add(titleLabel2);
            titleLabel2.setForeground(Color.black);
            titleLabel2.setFont(new Font("Dialog", 1, 20));
            titleLabel2.setBounds(36, 44, 456, 24);
            JLabel resultsText1Label = new JLabel(resultsText1);
            resultsText1Label.setHorizontalAlignment(JLabel.CENTER);
            resultsText1Label.setOpaque(false);
            getContentPane().add(resultsText1Label);
            resultsText1Label.setForeground(Color.black);
            resultsText1Label.setFont(new Font("Dialog", 1, 18));
            resultsText1Label.setBounds(36, 86, 456, 24);
            JLabel resultsText2Label = new JLabel(resultsText2);
            resultsText2Label.setHorizontalAlignment(JLabel.CENTER);
            resultsText2Label.setOpaque(false);
            getContentPane().add(resultsText2Label);
            resultsText2Label.setForeground(Color.black);
            resultsText2Label.setFont(new Font("Dialog", 1, 16));
            resultsText2Label.setBounds(36, 110, 456, 24);
            JLabel resultsText3Label = new JLabel(resultsText3);
            resultsText3Label.setHorizontalAlignment(JLabel.CENTER);
            resultsText3Label.setOpaque(false);
            getContentPane().add(resultsText3Label);
            resultsText3Label.setForeground(Color.black);
            resultsText3Label.setFont(new Font("Dialog", 1, 16));
            resultsText3Label.setBounds(36, 134, 456, 24);

            JButton resultsButton = new JButton();
            resultsButton.setText("See Detailed Results");
            getContentPane().add(resultsButton);
            resultsButton.setBounds(36, 300, 160, 48);
            // buttonDerivedFont is not declared here; it comes in through the Constants interface
            // this class implements.
            resultsButton.setFont(buttonDerivedFont);
            // Add a listener for the resultsButton button
            resultsButton.addActionListener(new java.awt.event.ActionListener() {
                        @Override
                        public void actionPerformed(java.awt.event.ActionEvent e) {
                            // The splash stays open; opening the detailed window is left to the
                            // mediator.
                            mediator_Main.showGradeWindow();
                        }
                    });

            JButton cancelButton = new JButton();
            cancelButton.setText("Close");
            getContentPane().add(cancelButton);
            cancelButton.setBounds(330, 300, 160, 48);
            cancelButton.setFont(buttonDerivedFont);
            // Add a listener for the cancelButton button
            cancelButton.addActionListener(new java.awt.event.ActionListener() {
                        @Override
                        public void actionPerformed(java.awt.event.ActionEvent e) {
                            exitForm();
                        }
                    });

            JTextArea mainTextArea = new javax.swing.JTextArea();
            mainTextArea.setText(mainText);
            // Setting the selection colour to the background hides the highlight, so selecting
            // text only changes its colour to dark gray.
            mainTextArea.setSelectionColor(getContentPane().getBackground());
            mainTextArea.setBackground(getContentPane().getBackground());
            mainTextArea.setSelectedTextColor(Color.darkGray);
            mainTextArea.setLineWrap(true);
            mainTextArea.setWrapStyleWord(true);
            mainTextArea.setEditable(false);
            getContentPane().add(mainTextArea);
            mainTextArea.setForeground(Color.darkGray);
            mainTextArea.setFont(new Font("Dialog", 1, 11));
            mainTextArea.setBounds(36, 204, 456, 96);

        } else {  // Adaptive exam

            // Called separately for each container because a Swing component can have only one
            // parent; each call builds a fresh set of labels and text, so the printed panel
            // mirrors what the dialog shows.
            setMainPaneForAdaptive(getContentPane());
            setMainPaneForAdaptive(printPane);

            JButton printButton = new JButton();
            printButton.setText("Print Results");
            getContentPane().add(printButton);
            printButton.setBounds(36, 300, 132, 48);
            printButton.setFont(buttonDerivedFont);
            // Add a listener for the printButton button
            printButton.addActionListener(new java.awt.event.ActionListener() {
                        @Override
                        public void actionPerformed(java.awt.event.ActionEvent e) {
                            printResults();
                        }
                    });

            JButton cancelButton = new JButton();
            cancelButton.setText("Close");
            getContentPane().add(cancelButton);
            cancelButton.setBounds(360, 300, 133, 48);
            cancelButton.setFont(buttonDerivedFont);
            // Add a listener for the cancelButton button
            cancelButton.addActionListener(new java.awt.event.ActionListener() {
                        @Override
                        public void actionPerformed(java.awt.event.ActionEvent e) {
                            exitForm();
                        }
                    });

        }

        // Centering on the owner happens after all components and the size are set, so it uses the
        // final dialog size.
        setLocationRelativeTo (frame);
        this.toFront();
    }

    /**
     * Adds the adaptive result labels, suite title and disclaimer to the given container at fixed
     * bounds, rereading session values on every call.
     */
    private void setMainPaneForAdaptive (Container panel) {


        boolean passedExam = mediator_Main.getUserSession().getExamSession().getPassedExam();
        double passGrade = mediator_Main.getUserSession().getPassGrade();

        String suiteAbbreviation =mediator_Main.getUserSession().getActiveExamJavaBean().getSuiteAbbreviation();
        String suiteName = mediator_Main.getUserSession().getSuiteVO(suiteAbbreviation).getSuiteJavaBean().getSuiteName();
        int adaptiveBottomScore = mediator_Main.getUserSession().getTotalTesterJavaBean().getAdaptiveScoreBottom();
        int adaptiveTopScore = mediator_Main.getUserSession().getTotalTesterJavaBean().getAdaptiveScoreTop();
        double adaptiveCurrentExamTheta = mediator_Main.getUserSession().getAdaptiveCurrentExamTheta();
        // Maps theta linearly from a 0 to 10 scale onto the bottom to top range. With bottom 100,
        // top 900 and theta 6.0: 6.0 * 800 / 10 + 100 = 580. Theta 0 gives the bottom score and
        // theta 10 gives the top.
        long scoreAdaptive = Math.round(adaptiveCurrentExamTheta * (adaptiveTopScore - adaptiveBottomScore) / 10.0 + adaptiveBottomScore);
        // The pass grade goes through the same mapping, so with the same range a pass grade of 7
        // displays as 660.
        long passGradeAdaptive = Math.round (passGrade * (adaptiveTopScore - adaptiveBottomScore) / 10.0 + adaptiveBottomScore);

        String resultsText1;
        if (passedExam)
            resultsText1 = "Congratulations, you passed!";
        else
            resultsText1 = "Sorry, you failed.";
        String resultsText2 = "Your score is " + scoreAdaptive + ".";
        String resultsText3 = "The pass score for this exam is " + passGradeAdaptive + ".";

        JLabel resultsText1Label = new JLabel(resultsText1);
        resultsText1Label.setHorizontalAlignment(JLabel.CENTER);
        resultsText1Label.setOpaque(false);
        panel.add(resultsText1Label);
        resultsText1Label.setForeground(Color.black);
        resultsText1Label.setFont(new Font("Dialog", 1, 18));
        resultsText1Label.setBounds(36, 86, 456, 24);
        JLabel resultsText2Label = new JLabel(resultsText2);
        resultsText2Label.setHorizontalAlignment(JLabel.CENTER);
        resultsText2Label.setOpaque(false);
        panel.add(resultsText2Label);
        resultsText2Label.setForeground(Color.black);
        resultsText2Label.setFont(new Font("Dialog", 1, 16));
        resultsText2Label.setBounds(36, 110, 456, 24);
        JLabel resultsText3Label = new JLabel(resultsText3);
        resultsText3Label.setHorizontalAlignment(JLabel.CENTER);
        resultsText3Label.setOpaque(false);
        panel.add(resultsText3Label);
        resultsText3Label.setForeground(Color.black);
        resultsText3Label.setFont(new Font("Dialog", 1, 16));
        resultsText3Label.setBounds(36, 134, 456, 24);

        String suiteLabelText = "Adaptive " + suiteName + " Exam";
        JLabel suiteLabel = new JLabel(suiteLabelText);
        suiteLabel.setHorizontalAlignment(JLabel.CENTER);
        suiteLabel.setOpaque(false);
        panel.add(suiteLabel);
        suiteLabel.setForeground(Color.black);
        suiteLabel.setFont(new Font("Dialog", 1, 14));
        suiteLabel.setBounds(36, 158, 456, 24);

        String disclaimerText = mediator_Main.getUserSession().getTotalTesterJavaBean().getDisclaimerMessage();
        JTextArea disclaimer = new JTextArea();
        disclaimer.setBackground(Color.white);
        disclaimer.setSelectionColor(Color.white);
        disclaimer.setSelectedTextColor(Color.black);
        disclaimer.setLineWrap(true);
        disclaimer.setWrapStyleWord(true);
        disclaimer.setEditable(false);
        // With opacity off, the white background set above is not painted and the disclaimer shows
        // whatever lies beneath it.
        disclaimer.setOpaque(false);
        disclaimer.setFont(new Font("Serif", Font.PLAIN, 10));
        panel.add(disclaimer);
        disclaimer.setBounds(36, 220, 456, 80);
        // The text is set after bounds so line wrapping uses the final 456-pixel width.
        disclaimer.setText(disclaimerText);

    }




    public final void initializeFrame() {

                // The frame close button does nothing on its own, so the listener below can route
                // it through exitForm and its confirmation.
                setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

                addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosing(WindowEvent evt) {
                        exitForm();
                    }
                });
    }



    /**
     * Shared by the Close buttons and the window close event. For types other than 3 a declined
     * confirmation returns early and the dialog stays open. Otherwise the splash is ended before
     * the welcome selector opens.
     */
    public void exitForm() {
        if (examType != 3) {
            boolean result = MediatorForDialogs.requestConfirmation("Do you really want to end this exam before viewing your detailed grade results?", "Exit Exam");
            if (!result) {
                return;
            }
        }
        mediator_Main.terminateGradeSplash();
        mediator_Main.showWelcomeCertSelector();
    }


    /**
     * Sends printPane, not the visible dialog, to the printer, so the output holds the result
     * block and disclaimer without buttons.
     */
    public void printResults () {

        J2Printer printer = new J2Printer();
        printer.setParam("YOUR-J2PRINTER-LICENSE-KEY");
        // With the separate print thread off, print() runs on the calling thread, which is the
        // event thread when reached from the Print button.
        printer.setSeparatePrintThread(false);
        J2PanelPrinter textPrinter = new J2PanelPrinter(printPane);
        printer.addPageable(textPrinter);
        printer.setLeftHeader("Example Learning, Inc.");
        printer.setCenterHeader("");
        printer.setRightHeader("Adaptive Exam Score Report Dialog");
        printer.print();

    }


}

    // End of custom dialog class
