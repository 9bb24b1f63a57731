/*
 * Builds a fixed-size, non-modal dialog that reports a finished exam: a pass or fail headline, the
 * rounded score, the pass mark, the suite and exam kind, a bar chart comparing the two scores, one
 * row per objective with its correct count and percentage, and a disclaimer. setMainPane builds
 * the same content twice. One copy goes into chartPane, which sits in the on-screen scroll pane,
 * and the other into printPane, which printResults hands to the panel printer. Every figure is
 * read from the main mediator's user session and exam session, so those must hold results before
 * initComponents runs. The buttons print the results, return to the exam window for review, or
 * close the dialog through the mediator.
 */
package com.evralix.totaltester.tt6.totaltestergui;

import com.evralix.totaltester.tt6.usersession.UserSession;
import com.evralix.totaltester.tt6.utilities.Constants;
import com.evralix.totaltester.tt6.utilities.MediatorForDialogs;
import com.pridarel.j2printerworks.J2PanelPrinter;
import com.pridarel.j2printerworks.J2Printer;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.HashMap;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class JDialog_GradeWindow extends javax.swing.JDialog
                                 implements Constants {
    
    private Mediator_Main mediator_Main;
    /**
     * Owner window from the two-argument constructor, used to place the dialog. It stays null with
     * the no-argument constructor, so setLocationRelativeTo centres the dialog on the screen.
     */
    private Container frame;
    private int applicationType;
    
    /**
     * Content shown on screen inside scrollPane. printPane holds a separate copy of the same
     * content and is used only for printing.
     */
    private JPanel chartPane;
    private JPanel printPane;
    private JScrollPane scrollPane;
    /**
     * Cached by initComponents. setMainPane reads the exam type from it, but the reviewQuestions
     * button also changes that type.
     */
    private UserSession userSession;

    
    /**
     * Unlike the two-argument constructor, this one builds the content at once and never calls
     * initializeFrame, so the default close operation stays in force.
     */
    public JDialog_GradeWindow() {
        // The main mediator's state is shared, so a new one reaches the running session.
        mediator_Main = new Mediator_Main();
        initComponents();
    }

    /**
     * Registers this dialog with the mediator and installs close handling, but builds no content.
     * initComponents must run before the dialog has anything to show.
     */
    public JDialog_GradeWindow(Container frame, Mediator_Main mediator_Main) {
        super((Frame)frame, "Detailed Exam Results", false);
        this.mediator_Main = mediator_Main;
        mediator_Main.registerGradeSplashWindow(this);
        this.frame = frame;
        applicationType = Mediator_Main.getApplicationType();
        initializeFrame();
    }

    public final void initComponents() {
        userSession = mediator_Main.getUserSession();

        // With a null layout every child is placed by setBounds. The sizes below are derived from
        // each other, so the order of these calls matters.
        getContentPane().setLayout(null);

        setSize(600,650);
        setResizable(false);
        setVisible(false);

        JPanel pnl_title = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnl_title.setBackground(new Color(31,73,125));
        getContentPane().add(pnl_title);
        // super.getWidth() is already 600 here only because setSize ran first.
        pnl_title.setBounds(0,0,super.getWidth(),40);

        JLabel lbl_Title = new JLabel();
        lbl_Title.setFont(new Font("Tahoma", 1, 24));
        lbl_Title.setForeground(new Color(255, 255, 255));
        lbl_Title.setText(super.getTitle());
        pnl_title.add(lbl_Title);

        chartPane = new JPanel();
        chartPane.setLayout(null);
        chartPane.setBounds(2,2,570,450);
        chartPane.setBackground(Color.white);

        printPane = new JPanel();
        printPane.setLayout(null);
        printPane.setBackground(Color.white);
        printPane.setPreferredSize(new Dimension(550,800));

        scrollPane = new JScrollPane(chartPane);
        scrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setBackground(Color.white);
        // pnl_title's height is 40 after its setBounds, so the scroll pane starts at y 52 and is
        // 570 wide. The buttons below take their y of 580 from these bounds.
        scrollPane.setBounds(12,pnl_title.getHeight()+12,super.getWidth()-30,516);
        getContentPane().add(scrollPane);
        
        // Invisible text area at the top-left of chartPane: white on white, not opaque and not
        // editable. It exists only so its caret can be moved to position 0 after all content is
        // built.
        JTextArea textAreaToForceScrollBarToTop = new JTextArea();
        textAreaToForceScrollBarToTop.setBackground(Color.white);
        textAreaToForceScrollBarToTop.setForeground(Color.white);
        textAreaToForceScrollBarToTop.setSelectionColor(Color.white);
        textAreaToForceScrollBarToTop.setSelectedTextColor(Color.white);
        textAreaToForceScrollBarToTop.setLineWrap(true);
        textAreaToForceScrollBarToTop.setWrapStyleWord(true);
        textAreaToForceScrollBarToTop.setEditable(false);
        textAreaToForceScrollBarToTop.setOpaque(false);
        chartPane.add(textAreaToForceScrollBarToTop);
        textAreaToForceScrollBarToTop.setBounds(0,0,510,20);
        textAreaToForceScrollBarToTop.setText(" ");

        JButton printResults = new JButton("Print Exam Results");
        getContentPane().add(printResults);
        printResults.setFont(buttonDerivedFont);
        // The three buttons are chained left to right with 12 px gaps, at x 12, 206 and 400.
        printResults.setBounds(12,scrollPane.getHeight()+scrollPane.getY()+12,182,30);
        printResults.setFont(buttonDerivedFont);
        printResults.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                printResults();
            }
        });

        JButton reviewQuestions = new JButton("Review Questions");
        getContentPane().add(reviewQuestions);
        reviewQuestions.setFont(buttonDerivedFont);
        reviewQuestions.setBounds(printResults.getWidth()+printResults.getX()+12,scrollPane.getHeight()+scrollPane.getY()+12,182,30);
        reviewQuestions.setFont(buttonDerivedFont);
        reviewQuestions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                setVisible(false);
                // Sets type 4, which is not one of the types setMainPane labels, then jumps to
                // question 0. The dialog is only hidden and not passed to exitForm.
                userSession.setSelectedExamType(4);
                mediator_Main.getMediator_Exam().goToQuestion(0);
                mediator_Main.showExamWindow();
            }
        });

        JButton closeWindow = new JButton("Close Exam Results");
        getContentPane().add(closeWindow);
        closeWindow.setFont(buttonDerivedFont);
        closeWindow.setBounds(reviewQuestions.getWidth()+reviewQuestions.getX()+12,scrollPane.getHeight()+scrollPane.getY()+12,182,30);
        closeWindow.setFont(buttonDerivedFont);
        closeWindow.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                // The dialog is terminated and the welcome selector shown only if the user
                // confirms.
                boolean result = MediatorForDialogs.requestConfirmation("Do you really want to close your exam results?","Exit Exam Results");
                if(result) {
                    exitForm();
                    mediator_Main.showWelcomeCertSelector();
                }
            }
        });

        // This is a second windowClosing listener. When initializeFrame's listener is also
        // installed, closing from the title bar both calls exitForm and shows the welcome
        // selector, with no confirmation prompt.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                mediator_Main.showWelcomeCertSelector();
            }
        });

        // Each call creates fresh components, because a Swing component can have only one parent.
        // The screen copy and the print copy cannot share labels.
        setMainPane(chartPane);
        setMainPane(printPane);
        textAreaToForceScrollBarToTop.setCaretPosition(0);  //force scroll bar to top

        setLocationRelativeTo(frame);
        toFront();
    }
    
    private void setMainPane(JComponent textPane) {
        int examType = userSession.getSelectedExamType();
        boolean passedExam = mediator_Main.getUserSession().getExamSession().getPassedExam();
        double passGrade = mediator_Main.getUserSession().getPassGrade();
        double percentageCorrect = mediator_Main.getUserSession().getExamSession().getPercentageOfQuestionsAnsweredCorrectlyFromAllQuestions();  //based on all questions
        String suiteName = mediator_Main.getUserSession().getSelectedSuiteName();

        // percentageCorrect is a fraction from 0 to 1. For example, 0.8765 becomes 87.65 and
        // rounds to 88.
        int score = (int)Math.round(percentageCorrect*100);  //convert fraction to number 0 - 100
        // The cast truncates rather than rounds, so 69.9 shows as 69. The value is already on the
        // 0-100 scale, because it is printed with % and the chart divides it by 100.
        int pass = (int) passGrade;

        String resultsText1 = "";
        if(passedExam) {
            resultsText1 = "Congratulations, you passed!";
        } else {
            resultsText1 = "Sorry, you failed.";
        }
        String resultsText2 = "Your score is "+score+"%";
        String resultsText3 = "The pass score for this exam is "+pass+"%";
        String resultsText4 = suiteName+" (";
        // Only types 1, 2, 5 and 6 get a label. Any other type adds nothing after the opening
        // parenthesis.
        if(examType == 2) {
            resultsText4 += "Exam Simulation)";
        } else if(examType == 1) {
            resultsText4 += "Practice Exam)";
        } else if(examType == 5) {
            resultsText4 += "Custom with assistance)";
        } else if(examType == 6) {
            resultsText4 += "Custom without assistance)";
        }
        // The timestamp is taken when this pane is built, during initComponents, not when printing
        // happens.
        String resultsText5 = new java.util.Date().toString();

        JLabel resultsText1Label = new JLabel(resultsText1);
        resultsText1Label.setHorizontalAlignment(JLabel.CENTER);
        resultsText1Label.setOpaque(false);
        getContentPane().add(resultsText1Label);
        resultsText1Label.setForeground(Color.black);
        resultsText1Label.setFont(new Font("Dialog", 1, 20));
        textPane.add(resultsText1Label);
        // The five text rows are 24 px apart, from y 10 to y 106. Each is 514 wide starting at x
        // 36, with centred text.
        resultsText1Label.setBounds(36,10,514,24);

        JLabel resultsText2Label = new JLabel(resultsText2);
        resultsText2Label.setHorizontalAlignment(JLabel.CENTER);
        resultsText2Label.setOpaque(false);
        getContentPane().add(resultsText2Label);
        resultsText2Label.setForeground(Color.black);
        resultsText2Label.setFont(new Font("Dialog", 1, 18));
        textPane.add(resultsText2Label);
        resultsText2Label.setBounds(36,34,514,24);

        JLabel resultsText3Label = new JLabel(resultsText3);
        resultsText3Label.setHorizontalAlignment(JLabel.CENTER);
        resultsText3Label.setOpaque(false);
        getContentPane().add(resultsText3Label);
        resultsText3Label.setForeground(Color.black);
        resultsText3Label.setFont(new Font("Dialog", 1, 18));
        textPane.add(resultsText3Label);
        resultsText3Label.setBounds(36,58,514,24);

        JLabel resultsText4Label = new JLabel(resultsText4);
        resultsText4Label.setHorizontalAlignment(JLabel.CENTER);
        resultsText4Label.setOpaque(false);
        getContentPane().add(resultsText4Label);
        resultsText4Label.setForeground(Color.black);
        resultsText4Label.setFont(new Font("Dialog", 1, 18));
        textPane.add(resultsText4Label);
        resultsText4Label.setBounds(36,82,514,24);

        JLabel resultsText5Label = new JLabel(resultsText5);
        resultsText5Label.setHorizontalAlignment(JLabel.CENTER);
        resultsText5Label.setOpaque(false);
        getContentPane().add(resultsText5Label);
        resultsText5Label.setForeground(Color.black);
        resultsText5Label.setFont(new Font("Dialog", 1, 18));
        textPane.add(resultsText5Label);
        resultsText5Label.setBounds(36,106,514,24);

        // The chart block occupies y 150 to 260, and objective rows start at 270. chartPanel keeps
        // JPanel's default FlowLayout, which sizes the Chart from its preferred size.
        JPanel chartPanel = new JPanel();
        textPane.add(chartPanel);
        chartPanel.setBounds(20,150,510,110);
        chartPanel.setBackground(Color.white);
        chartPanel.add(new Chart(chartPanel.getWidth(),105,score,pass));

        layoutObjectives(textPane);
    }

    private void layoutObjectives(JComponent textPane) {
        // Each value Vector holds the number correct at index 0 and the total at index 1.
        HashMap<String, Vector<Integer>> objectivesHashMap = mediator_Main.getUserSession().getExamSession().getResultsPerObjectiveAllQuestions();

        // The TreeSet puts objectives in natural String order, which is case-sensitive, whatever
        // order the map iterates in.
        SortedSet<String> sortedSet = new TreeSet<>(objectivesHashMap.keySet());

        String disclaimerText = mediator_Main.getUserSession().getTotalTesterJavaBean().getDisclaimerMessage();
        
        int counter = 0;
        for(String objectiveText : sortedSet) {
            Vector<Integer> answerInfo = objectivesHashMap.get(objectiveText);
            int answersCorrect = answerInfo.get(0);
            // The percentage below multiplies by 1000 before integer division, so one truncated
            // decimal survives. For example, 7 of 9 gives 7000/9 = 777, then 77.7. A total of zero
            // throws ArithmeticException.
            int totalAnswers = answerInfo.get(1);

            //calc percentage correct
            double percentage = (answersCorrect*1000/totalAnswers)/10.0;
            
            JPanel objectivePanel = new JPanel();
            objectivePanel.setLayout(null);
            objectivePanel.setBackground(Color.white);

            JLabel objectiveText1 = new JLabel(objectiveText);
            objectiveText1.setHorizontalAlignment(JLabel.LEFT);
            objectiveText1.setOpaque(false);
            objectiveText1.setBackground(Color.white);
            objectiveText1.setForeground(Color.black);
            objectiveText1.setFont(new Font("Monospaced", 1, 11));
            objectivePanel.add(objectiveText1);
            // Columns sit at x 0, 350 and 448 inside each 500 px row panel.
            objectiveText1.setBounds(0,0,340,20);

            JLabel objectiveText2 = new JLabel(""+answersCorrect+" out of "+totalAnswers);
            objectiveText2.setHorizontalAlignment(JLabel.LEFT);
            objectiveText2.setOpaque(false);
            objectiveText2.setBackground(Color.white);
            objectiveText2.setForeground(Color.black);
            objectiveText2.setFont(new Font("Monospaced", 1, 11));
            objectivePanel.add(objectiveText2);
            objectiveText2.setBounds(350,0,95,20);

            JLabel objectiveText3 = new JLabel(""+percentage+"%");
            objectiveText3.setHorizontalAlignment(JLabel.LEFT);
            objectiveText3.setOpaque(false);
            objectiveText3.setBackground(Color.white);
            objectiveText3.setForeground(Color.black);
            objectiveText3.setFont(new Font("Monospaced", 1, 11));
            objectivePanel.add(objectiveText3);
            objectiveText3.setBounds(448,0,52,20);

            textPane.add(objectivePanel);
            // The row's y uses counter before it is incremented. Row 0 spans 270 to 290.
            objectivePanel.setBounds(20,270+counter*24,500,20);

            // Incrementing first puts the line at the bottom of the row just added: row 0's line
            // lands at y 292.
            counter++;

            //display a horizontal line below each objective
            HorizontalLine linePanel = new HorizontalLine(500);
            linePanel.setOpaque(false);
            linePanel.setBackground(Color.white);
            linePanel.setForeground(Color.black);
            textPane.add(linePanel);
            linePanel.setBounds(20,270+counter*24-2,500,1);
            
        }

        JTextArea disclaimer = new JTextArea();
        disclaimer.setBackground(Color.white);
        disclaimer.setSelectionColor(Color.white);
        disclaimer.setSelectedTextColor(Color.black);
        disclaimer.setLineWrap(true);
        disclaimer.setWrapStyleWord(true);
        disclaimer.setEditable(false);
        disclaimer.setOpaque(false);
        disclaimer.setFont(new Font("Serif",0,10));
        textPane.add(disclaimer);
        // The disclaimer starts 6 px below the last row. With 3 objectives the rows are at 270,
        // 294 and 318, and the disclaimer is at 348.
        disclaimer.setBounds(20,270+counter*24+6,500,80);
        disclaimer.setText(disclaimerText);

        // This replaces printPane's initial 550x800 size. On screen it sets chartPane's height,
        // which decides when the vertical scroll bar appears. With 3 objectives the height is 422.
        textPane.setPreferredSize(new Dimension(550,270+counter*24+80));
    }

    /**
     * With DO_NOTHING_ON_CLOSE, Swing never hides the dialog itself. A title-bar close acts only
     * through the listener, which calls exitForm and leaves closing to the mediator.
     */
    public final void initializeFrame() {
        // Sets close operation
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm();
            }
        });
    }

    /** Closes the grade window */
    public void exitForm() {
        // The dialog does not hide or dispose itself here. Whatever closing happens is done by the
        // mediator's terminateGradeWindow.
        mediator_Main.terminateGradeWindow();
    }


    /**
     * Overrides paint, so no background or border is drawn, only a black line along y 0 for the
     * given length. Its bounds are 1 px tall, so only that row is visible.
     */
    class HorizontalLine extends JPanel {
        int length;
        HorizontalLine(int length) {
            this.length = length;
        }

        //Return a not-null value so layout manager wont ignore us
        public Dimension getPreferredSize() {
            return new Dimension(length,2);
        }

        public void paint(Graphics g) {
            g.setColor(Color.black);
            g.drawLine(0,0,length,0);
        }
    }

    /**
     * Draws a pass-score bar and a your-score bar over a grid marked in tenths. Both scores are on
     * the 0 to 100 scale.
     */
    class Chart extends JPanel {
        int width;
        int height;
        int yourScore;
        int passScore;

        Chart(int width, int height, int yourScore, int passScore) {
            this.width = width;
            this.height = height;
            this.yourScore = yourScore;
            this.passScore = passScore;
        }

        //Return a not-null value so layout manager wont ignore us
        public Dimension getPreferredSize() {
            return new Dimension(width,height);
        }

        public void paint(Graphics graphics) {
            Graphics2D g = (Graphics2D) graphics;
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            g.setColor(Color.white);
            g.fillRect(0, 0, width, height);

            int spacing = 10;

            g.setColor(Color.black);
            // Outer frame. For the 510x105 chart this comes to 500 by 100.
            g.drawRect(0, 0, width - spacing, height - spacing / 2);

            g.setFont(new Font(Font.SANS_SERIF, 1, 12));
            FontMetrics fm = g.getFontMetrics();
            int textHeight = fm.getHeight();
            int textWidth = fm.stringWidth("Pass Score");

            g.drawString("Pass Score", spacing, spacing+textHeight);
            g.drawString("Your Score", spacing, spacing+textHeight+spacing+textHeight);

            // The grid starts after the measured width of "Pass Score", so the labels never
            // overlap it. At width 510, gridRight is 480.
            int gridLeft = spacing + textWidth + spacing;
            int gridTop = spacing;
            int gridBottom = height - textHeight - spacing;
            
            int gridRight = width - 3 * spacing;
            // The rectangle ends 10 px above gridBottom, while the tenth lines run down to
            // gridBottom. The lines therefore stick out below the rectangle as tick marks.
            g.drawRect(gridLeft, gridTop, gridRight - gridLeft, gridBottom - spacing - gridTop);


            // Draws eleven lines from 0% to 100%. Multiplying before dividing keeps integer
            // positions evenly spread.
            for (int tenths = 0; tenths <= 10; ++tenths) {
                int xpos = gridLeft + tenths * (gridRight - gridLeft) / 10;
                g.drawLine(xpos, gridTop, xpos, gridBottom);
            }

            // Each label is centred on its tick, on a baseline at height minus spacing (95 here).
            g.drawString("0%", gridLeft - fm.stringWidth("0%") / 2, height-spacing);
            g.drawString("50%", gridLeft + (gridRight - gridLeft) / 2 - fm.stringWidth("50%") / 2,height-spacing);
            g.drawString("100%", gridRight - fm.stringWidth("100%") / 2,height-spacing);



            // Example: with gridLeft 90, gridRight 480 and a pass score of 70, barLength is 90 +
            // 70*390/100 = 363, giving a bar 273 px wide.
            int barLength = gridLeft + passScore * (gridRight - gridLeft) / 100;
            int barHeight = textHeight;
            int barTop = gridTop + spacing/2;
            g.setColor(Color.gray);
            g.fillRect(gridLeft, barTop, barLength-gridLeft, barHeight);
            g.setColor(Color.black);
            g.drawRect(gridLeft, barTop, barLength-gridLeft, barHeight);
                
                
            barLength = gridLeft + yourScore * (gridRight - gridLeft) / 100;
            // The second bar sits one bar height plus 10 px below the first.
            barTop = gridTop + spacing/2 + barHeight + spacing;
            // The colour follows the session's passed flag at paint time, not a comparison of the
            // two scores.
            if(mediator_Main.getUserSession().getExamSession().getPassedExam()) {
                g.setColor(new Color(0,82,28));
            } else {
                g.setColor(new Color(204,0,0));
            }
            g.fillRect(gridLeft, barTop, barLength-gridLeft, barHeight);
            g.setColor(Color.black);
            g.drawRect(gridLeft, barTop, barLength-gridLeft, barHeight);

        }
    }

    public void printResults() {
        // Returns null on cancel and an empty string when OK is pressed with no text. In both
        // cases the centre header is skipped.
        String studentName = JOptionPane.showInputDialog("Please enter your name (Optional)");
        J2Printer printer = new J2Printer();
        printer.setParam("YOUR-J2PRINTER-LICENSE-KEY");
        printer.setSeparatePrintThread(false);
        // printPane is the copy that gets printed. Its preferred size, set in layoutObjectives,
        // follows the number of objectives.
        J2PanelPrinter textPrinter = new J2PanelPrinter(printPane);
        printer.addPageable(textPrinter);
        printer.setLeftHeader("Example Testing Co.");
        if(studentName != null && !studentName.isEmpty()) {
            printer.setCenterHeader("These results are for " + studentName);
        }
        printer.setRightHeader("Detailed Exam Results");
        printer.print();
    }

}
