package com.evralix.totaltester.tt6.totaltestergui;

import com.evralix.totaltester.tt.datajavabeans.QuestionJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.QuestionJavaBean_tt3;
import com.evralix.totaltester.tt.datajavabeans.SuiteJavaBean_Abstract_v3;
import com.evralix.totaltester.tt6.usersession.ActiveQuestionJavaBean;
import com.evralix.totaltester.tt6.usersession.UserSession;
import com.evralix.totaltester.tt6.utilities.Constants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.Timer;
import javax.swing.plaf.basic.BasicInternalFrameUI;

// Internal frame that displays the exam questions.
public class JIntFrame_ExamWindow extends JInternalFrame
        implements Constants, ActionListener {


    //=================================================================================================
    /**
     * Creates the exam window.
     * @param frame
     * @param mediator_Main   Reference to the main mediator.
     * @param mediator_Exam   Reference to the exam mediator.
     */
    public JIntFrame_ExamWindow(Container frame, Mediator_Main mediator_Main, Mediator_Exam mediator_Exam) {
        
        // Set the flag indicating whether the answer boxes are set up properly.
        answersReadyFlag = false;
        
        // Store the references.
        this.mediator_Exam = mediator_Exam;
        // answersReadyFlag stays false until the constructor finishes its first layoutQuestion.
        this.mediator_Main = mediator_Main;

        // Register for the Mediator to communicate with this class.
        mediator_Exam.registerExamWindow(this);
        
        // Initialize the default font size.
        defaultFontSize = 16.0F;
        // fontSize must be set before buildFonts, which derives every font from it.
        fontSize = defaultFontSize;
        
        // Set the increment/decrement amount used to change font size.
        changeAmount = 2.0F;
        
        // Build and set the fonts with the initial default font size.
        buildFonts();
        
        // Get the Graphics object for getting font metrics.
        graphics = getGraphics();
        
        // Set the form properties.
        initializeFrame();

        // Get a reference to the user session object.
        this.userSession = mediator_Exam.getUserSession();
        
        // Get type of exam.
        examType = userSession.getSelectedExamType();
        
        // Get time allowed for exam.
        timeLimit = userSession.getTimeExamAllowed();

        // Get a reference to the Suite JavaBean.
        String suiteAbbreviation = userSession.getSelectedSuiteAbbreviation();
        // examType and timeLimit must be read before initComponents, which picks panel colors from
        // examType and the timer label text from timeLimit.
        this.suiteJavaBean = userSession.getSuiteVO(suiteAbbreviation).getSuiteJavaBean();
        
        // Remove the NorthPane from the internal frame.
        ((BasicInternalFrameUI)getUI()).setNorthPane(null);
        
        // Initialize the components.
        initComponents();
        
        // Get the interval of time allowed for taking the exam.
        timeExamAllowed = userSession.getTimeExamAllowed();
        // Minutes to milliseconds. Example: 90 minutes gives 5,400,000 ms.
        timeExamAllowed = timeExamAllowed  * 60 * 1000; // Convert from minutes to milliseconds.
        
        // Set the visibility of the Assistance button.
        if((examType == 1) || (examType == 5)) {
            // Assistance is shown only for exam types 1 and 5.
            assistanceWinBtn.setVisible(true);
        } else {
            assistanceWinBtn.setVisible(false);
        }
        
        // If this is a review exam, set the abort exam button text to "Close Window."
        // and disable and remove the grade exam button, also remove the associated separator.
        if(examType == 4) {
            // A review has nothing to grade, so only the close action remains; exitForm then
            // closes the review instead of terminating an exam.
            abortButton.setText("Close Window");
            gradeExamButton.setEnabled(false);
            jSeparator1.setEnabled(false);
            gradeExamButton.setVisible(false);
            jSeparator1.setVisible(false);
        }
        
        // Turn on the menus related with an exam in progress 
        mediator_Main.setExamRelatedMenuItemsEnable(true);

        // Lay out the current question.
        layoutQuestion();
        
        // A review, or a time limit of zero or less, runs no clock, and the timer label is grayed.
        if((examType == 4) || (timeLimit <= 0)) {
            timerLabel.setForeground(new Color(204, 204, 204));
            
        } else {
            // Start the exam clock.
            startClock();
        }
        
        // Set the flag indicating the answer boxes are set up properly.
        answersReadyFlag = true;
        
    }    
    
    
    
    //=============================================================================================
    private void initComponents() {

        navBar = new javax.swing.JPanel();
        previousButton = new JButton_Previous(this, mediator_Exam);
        nextButton = new JButton_Next(this, mediator_Exam);
        questionCounterLabel = new javax.swing.JLabel();
        gradeExamButton = new JButton_GradeExam(this, mediator_Exam);
        abortButton = new JButton_AbortExam(this, mediator_Exam);
        showGraphic = new JButton_ShowGraphic(this, mediator_Exam);
        questionIdLabel = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JSeparator();
        jSeparator3 = new javax.swing.JSeparator();
        jPanel_North = new javax.swing.JPanel();
        titlePanel = new javax.swing.JPanel();
        examNameLabel = new javax.swing.JLabel();
        timeRemainingLabel = new javax.swing.JLabel();
        timerLabel = new javax.swing.JLabel();
        numQuestLabel = new javax.swing.JLabel();
        toolBar = new javax.swing.JPanel();
        jSeparator2 = new javax.swing.JSeparator();
        markQuestion = new JCheckBox_MarkQuestion(this, mediator_Exam);
        gotoQuest = new JButton_GoToQuestion(this, mediator_Exam);
        instructionLabel = new javax.swing.JLabel();
        assistanceWinBtn = new JButton_Assistance(this, mediator_Exam);
        jScrollPane1 = new javax.swing.JScrollPane();
        mainPane = new javax.swing.JPanel();

        setBorder(null);
        // The close box does nothing by itself; closing goes through the internalFrameClosing
        // listener added in initializeFrame, which calls exitForm.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(true);
        setName("JIntFrameExamFinal"); // NOI18N
        // Answer and question bounds are absolute and depend on the pane width, so every resize
        // rebuilds the layout.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                formComponentResized(evt);
            }
        });
        
                // Set the nav bar background color depending on the exam type.
                if((examType == 2) || (examType == 6)) {
                   navBar.setBackground(new Color(79, 129, 189));
                   
                } else {
                   navBar.setBackground(new Color(68, 114, 63));
                }
                navBar.setPreferredSize(new java.awt.Dimension(100, 75));

                previousButton.setFont(new java.awt.Font("Tahoma", 0, 18));
                previousButton.setForeground(new java.awt.Color(204, 204, 204));
                previousButton.setText("<- Previous");
                previousButton.setBorder(null);
                previousButton.setBorderPainted(false);
                previousButton.setContentAreaFilled(false);
                previousButton.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
                previousButton.setFocusable(false);

                // This copies the nav bar color, so the nav bar color must be set first.
                nextButton.setBackground(navBar.getBackground());
                nextButton.setFont(new java.awt.Font("Tahoma", 0, 18));
                nextButton.setForeground(new java.awt.Color(255, 255, 255));
                nextButton.setText("Next ->");
                nextButton.setBorder(null);
                nextButton.setContentAreaFilled(false);
                nextButton.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
                nextButton.setFocusable(false);
                // The horizontal group below fixes this button at 65 px wide, which overrides this
                // preferred width.
                nextButton.setPreferredSize(new java.awt.Dimension(73, 23));

                questionCounterLabel.setFocusable(false);

                gradeExamButton.setFont(new java.awt.Font("Tahoma", 0, 18));
                gradeExamButton.setForeground(new java.awt.Color(255, 255, 255));
                gradeExamButton.setText("Grade Exam");
                gradeExamButton.setBorder(null);
                gradeExamButton.setBorderPainted(false);
                gradeExamButton.setContentAreaFilled(false);
                gradeExamButton.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
                gradeExamButton.setFocusable(false);

                abortButton.setFont(new java.awt.Font("Tahoma", 0, 18));
                abortButton.setForeground(new java.awt.Color(255, 255, 255));
                abortButton.setText("Abort");
                abortButton.setBorder(null);
                abortButton.setBorderPainted(false);
                abortButton.setContentAreaFilled(false);
                abortButton.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
                abortButton.setFocusable(false);

                showGraphic.setFont(new java.awt.Font("Tahoma", 0, 18));
                showGraphic.setForeground(new java.awt.Color(255, 255, 255));
                showGraphic.setText("Show Graphic");
                showGraphic.setBorder(null);
                showGraphic.setBorderPainted(false);
                showGraphic.setContentAreaFilled(false);
                showGraphic.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
                showGraphic.setFocusable(false);

                questionIdLabel.setForeground(new java.awt.Color(255, 255, 255));
                questionIdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
                // Placeholder; layoutQuestion replaces it with the question ID.
                questionIdLabel.setText("#0000");
                questionIdLabel.setFocusable(false);

                jSeparator1.setOrientation(javax.swing.SwingConstants.VERTICAL);

                jSeparator3.setOrientation(javax.swing.SwingConstants.VERTICAL);

                GroupLayout navBarLayout = new GroupLayout(navBar);
                navBar.setLayout(navBarLayout);
                navBarLayout.setHorizontalGroup(
                    navBarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(navBarLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(abortButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(gradeExamButton)
                        .addGap(52, 52, 52)
                        .addGroup(navBarLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(GroupLayout.Alignment.LEADING, navBarLayout.createSequentialGroup()
                                .addComponent(questionCounterLabel)
                                .addGap(215, 215, 215))
                            .addGroup(navBarLayout.createSequentialGroup()
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 203, Short.MAX_VALUE)
                                .addComponent(showGraphic)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 233, Short.MAX_VALUE)
                                .addComponent(previousButton)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jSeparator3, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(nextButton, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap())
                            .addGroup(navBarLayout.createSequentialGroup()
                                .addComponent(questionIdLabel)
                                .addGap(10, 10, 10))))
                );
                navBarLayout.setVerticalGroup(
                    navBarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, navBarLayout.createSequentialGroup()
                        .addGap(12, 12, 12)
                        .addGroup(navBarLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(questionCounterLabel)
                            .addComponent(questionIdLabel))
                        .addGap(16, 16, 16)
                        .addGroup(navBarLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jSeparator3, GroupLayout.Alignment.TRAILING)
                            .addComponent(jSeparator1)
                            .addComponent(abortButton, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(GroupLayout.Alignment.TRAILING, navBarLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(showGraphic, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(gradeExamButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addComponent(nextButton, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(previousButton, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap())
                );
                getContentPane().add(navBar, java.awt.BorderLayout.SOUTH);

                jPanel_North.setPreferredSize(new java.awt.Dimension(100, 90));
                jPanel_North.setLayout(new java.awt.BorderLayout());
                
                 // Set the title panel background color depending on the exam type.
                 if((examType == 2) || (examType == 6)) {
                    titlePanel.setBackground(new Color(31, 73, 125));
                    
                 } else {
                    titlePanel.setBackground(new Color(0, 82, 28));
                 }
                titlePanel.setPreferredSize(new java.awt.Dimension(100, 60));

                examNameLabel.setFont(new java.awt.Font("Tahoma", 1, 24));
                examNameLabel.setForeground(new java.awt.Color(255, 255, 255));
                examNameLabel.setText("Test Name");

                timeRemainingLabel.setForeground(new java.awt.Color(255, 255, 255));
                timeRemainingLabel.setText("Time Left:");
                timeRemainingLabel.setFocusable(false);

                String startTime;
                // If there is a time limit, show the start time.
                if(timeLimit > 0) {
                    // This is used only when there is a time limit; otherwise the label reads
                    // "Unlimited".
                    startTime = getStartTime();
                    
                } else {    // Otherwise, say the time is unlimited.
                   startTime = "Unlimited";
                }
                timerLabel.setForeground(new java.awt.Color(255, 255, 255));
                timerLabel.setText(startTime);

                numQuestLabel.setForeground(new java.awt.Color(255, 255, 255));
                // Placeholder; layoutQuestion replaces it except in exam type 3.
                numQuestLabel.setText("numQuestLabel");

                GroupLayout titlePanelLayout = new GroupLayout(titlePanel);
                titlePanel.setLayout(titlePanelLayout);
                titlePanelLayout.setHorizontalGroup(
                    titlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, titlePanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(examNameLabel, GroupLayout.PREFERRED_SIZE, 443, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 358, Short.MAX_VALUE)
                        .addGroup(titlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(titlePanelLayout.createSequentialGroup()
                                .addComponent(timeRemainingLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(timerLabel))
                            .addComponent(numQuestLabel))
                        .addContainerGap())
                );
                titlePanelLayout.setVerticalGroup(
                    titlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(titlePanelLayout.createSequentialGroup()
                        .addGap(15, 15, 15)
                        .addGroup(titlePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(timerLabel)
                            .addComponent(timeRemainingLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(numQuestLabel)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(examNameLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );

                jPanel_North.add(titlePanel, java.awt.BorderLayout.NORTH);

                
                // Set the toolbar panel background color depending on the exam type.
                if((examType == 2) || (examType == 6)) {
                    toolBar.setBackground(new Color(79, 129, 189));
                    
                } else {
                   toolBar.setBackground(new Color(68, 114, 63));
                }

                jSeparator2.setOrientation(javax.swing.SwingConstants.VERTICAL);

                // This copies the toolbar color, so the toolbar color must be set first.
                markQuestion.setBackground(toolBar.getBackground());
                markQuestion.setFont(new java.awt.Font("Tahoma", 0, 18));
                markQuestion.setForeground(new java.awt.Color(255, 255, 255));
                markQuestion.setText("Flag Question");
                markQuestion.setBorder(null);
                markQuestion.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
                markQuestion.setFocusable(false);
                markQuestion.setMargin(new java.awt.Insets(0, 0, 0, 0));

                gotoQuest.setFont(new java.awt.Font("Tahoma", 0, 18));
                gotoQuest.setForeground(new java.awt.Color(255, 255, 255));
                gotoQuest.setText("Go To Question");
                gotoQuest.setBorder(null);
                gotoQuest.setBorderPainted(false);
                gotoQuest.setContentAreaFilled(false);
                gotoQuest.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
                gotoQuest.setFocusable(false);

                instructionLabel.setForeground(new java.awt.Color(255, 255, 255));
                // Placeholder; layoutQuestion sets the single- or multiple-answer instruction.
                instructionLabel.setText("instructionLable");
                instructionLabel.setFocusable(false);
                instructionLabel.setMinimumSize(new java.awt.Dimension(180, 14));
                instructionLabel.setPreferredSize(new java.awt.Dimension(180, 14));

                assistanceWinBtn.setFont(new java.awt.Font("Tahoma", 0, 18));
                assistanceWinBtn.setForeground(new java.awt.Color(255, 255, 255));
                assistanceWinBtn.setText("Assistance");
                assistanceWinBtn.setBorder(null);
                assistanceWinBtn.setBorderPainted(false);
                assistanceWinBtn.setContentAreaFilled(false);
                assistanceWinBtn.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
                assistanceWinBtn.setFocusable(false);

                GroupLayout toolBarLayout = new GroupLayout(toolBar);
                toolBar.setLayout(toolBarLayout);
                toolBarLayout.setHorizontalGroup(
                    toolBarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, toolBarLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(instructionLabel, GroupLayout.PREFERRED_SIZE, 236, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 156, Short.MAX_VALUE)
                        .addComponent(assistanceWinBtn, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 131, Short.MAX_VALUE)
                        .addComponent(markQuestion, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(gotoQuest)
                        .addContainerGap())
                );
                toolBarLayout.setVerticalGroup(
                    toolBarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(toolBarLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(gotoQuest)
                        .addComponent(instructionLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(markQuestion, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
                        .addComponent(assistanceWinBtn))
                    .addGroup(toolBarLayout.createSequentialGroup()
                        .addGap(5, 5, 5)
                        .addComponent(jSeparator2, GroupLayout.DEFAULT_SIZE, 14, Short.MAX_VALUE)
                        .addContainerGap())
                );

                jPanel_North.add(toolBar, java.awt.BorderLayout.CENTER);

                getContentPane().add(jPanel_North, java.awt.BorderLayout.NORTH);

                jScrollPane1.setBorder(null);

                mainPane.setBackground(new java.awt.Color(255, 255, 255));
                // Replaced by layoutQuestion with a size that fits the current question.
                mainPane.setPreferredSize(new java.awt.Dimension(831, 430));
                // Ctrl plus the mouse wheel over the question area changes the font size.
                mainPane.addMouseWheelListener(new java.awt.event.MouseWheelListener() {
                    public void mouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
                        setFontMouseScale(evt);
                    }
                });

                // This layout only sets the initial 941 x 435 size. The children added in
                // layoutQuestion are placed with setBounds.
                GroupLayout mainPaneLayout = new GroupLayout(mainPane);
                mainPane.setLayout(mainPaneLayout);
                mainPaneLayout.setHorizontalGroup(
                    mainPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGap(0, 941, Short.MAX_VALUE)
                );
                mainPaneLayout.setVerticalGroup(
                    mainPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGap(0, 435, Short.MAX_VALUE)
                );

                jScrollPane1.setViewportView(mainPane);

                getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);
                
        // Sizes the frame to the preferred sizes of the panels built above.
        pack();
    }
   

    // Method for ability to increase/decrease font size using CTRL + mouse scroller.
    private void setFontMouseScale(java.awt.event.MouseWheelEvent evt) {                                   
        //Increase the textarea font
        if(evt.getWheelRotation() < 0 && evt.isControlDown()) { 
            // A negative rotation (wheel up) enlarges the font; ordinary scrolling without Ctrl
            // does nothing here.
            setFontSize(2); 
        }
        //Decrease the textarea font
        if(evt.getWheelRotation() > 0 && evt.isControlDown()) {     
            // A positive rotation (wheel down) shrinks the font.
            setFontSize(1); 
        }
    } 
    
    private void formComponentResized(java.awt.event.ComponentEvent evt) {                                      
        // If dimensions change, re-draw the screen accordingly.
          layoutQuestion();
    }                        
    
    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // Every component that sends events here must implement Command, or this cast throws
        // ClassCastException.
        Command command = (Command) actionEvent.getSource();
        command.execute();
    }
    
    /**
     * Change the font size: 1 shrinks, 2 enlarges, any other value restores the default.
     * @param sizeFlag
     */
    public void setFontSize(int sizeFlag) {
        switch (sizeFlag) {
            case 1:          // Shrink
                // Starting from 16 and stepping by 2, sizes stay even and within 12 to 48.
                // Shrinking stops once the size reaches 12, and enlarging stops once it reaches
                // 48.
                if (fontSize > 12)   // Minimum size.
                    fontSize = fontSize - changeAmount;
                break;
            case 2:          // Enlarge
                if (fontSize < 48)   // Maximum size.
                    fontSize = fontSize + changeAmount;
                break;
            default:
                fontSize = defaultFontSize;
                break;
        }
        // The fonts must be rebuilt before the relayout, because layoutQuestion reads the derived
        // fonts and measures with them.
        buildFonts();
        layoutQuestion();
    }
        
    private void buildFonts() {
        // deriveFont(float) replaces the size, so the 12 here only fixes the family and style.
        Font answerTextRegFont = new Font("Arial", Font.PLAIN, 12);
        answerTextDerivedFont = answerTextRegFont.deriveFont(fontSize);
        
        Font questionTextRegFont = new Font("Arial", Font.PLAIN, 12);
        questionTextDerivedFont = questionTextRegFont.deriveFont(fontSize);
        
        Font selectionTextRegFont = new Font("Arial", Font.PLAIN, 12);
        selectionTextDerivedFont = selectionTextRegFont.deriveFont(fontSize);
        
        Font reviewMessageTextRegFont = new Font("Arial", Font.BOLD, 12);
        reviewMessageDerivedFont = reviewMessageTextRegFont.deriveFont(fontSize);
        
        Font reviewTextRegFont = new Font("Arial", Font.PLAIN, 12);
        reviewTextDerivedFont = reviewTextRegFont.deriveFont(fontSize);
    }
    
    /**
     * Lay out the current question.
     */
    public final void layoutQuestion() {
        // Get variables.
        UserSession usersession = mediator_Exam.getUserSession();
        ActiveQuestionJavaBean activeQuestionJavaBean = usersession.getActiveQuestionJavaBean();
        boolean multipleAnswers = activeQuestionJavaBean.determineIfQuestionHasMultipleAnswers();
        int[] answerChoiceOrder = activeQuestionJavaBean.getAnswerChoiceOrder();
        boolean[] answersChosen = activeQuestionJavaBean.getAnswersChosen();
        QuestionJavaBean_tt3 questionJavaBean = activeQuestionJavaBean.getQuestionBean();
        int totalNumberOfQuestions = userSession.getTotalNumberOfQuestions();
        int questionNumber = userSession.getQuestionBeingViewed();
        int questionStatus = activeQuestionJavaBean.getQuestionStatus();
        
        // Set the exam name text.
        examNameLabel.setText(usersession.getSelectedSuiteName());
        
        // Set question ID number, e.g., #1542.
        questionIdLabel.setText("#" + Integer.toString(questionJavaBean.getQuestionID()));
        
        // Clear the main pane.
        mainPane.removeAll();
                
        // Use a text area in order to get a scrollbar that displays at top of window.
           JTextArea textAreaToForceScrollBarToTop = new JTextArea();
           // This white-on-white filler is always child 0. Setting its caret to position 0 at the
           // end of layout scrolls the pane back to the top.
           textAreaToForceScrollBarToTop.setBackground(Color.WHITE);
           textAreaToForceScrollBarToTop.setForeground(Color.white);
           textAreaToForceScrollBarToTop.setSelectionColor(Color.white);
           textAreaToForceScrollBarToTop.setSelectedTextColor(Color.white);
           textAreaToForceScrollBarToTop.setLineWrap(true);
           textAreaToForceScrollBarToTop.setWrapStyleWord(true);
           textAreaToForceScrollBarToTop.setEditable(false);
           textAreaToForceScrollBarToTop.setOpaque(false);
           mainPane.add(textAreaToForceScrollBarToTop);
           textAreaToForceScrollBarToTop.setBounds(0, 0, 570, 20);
           textAreaToForceScrollBarToTop.setText(" ");
           
        // Create a question text area.
            JTextArea questionArea = new JTextArea();
            questionArea.setBackground(Color.WHITE);
            questionArea.setSelectionColor(Color.white);
            questionArea.setSelectedTextColor(Color.black);
            questionArea.setLineWrap(true);
            questionArea.setWrapStyleWord(true);
            questionArea.setEditable(false);
            questionArea.setOpaque(false);
            questionArea.setFont(questionTextDerivedFont);
            mainPane.add(questionArea);

            // The question area is 100 px narrower than the pane but never narrower than 570.
            // Example: a width of 900 gives 800; a width of 500, or 0 before the pane has been
            // sized, gives 570.
            int qaWidth = ((mainPane.getWidth() >= 570) ? mainPane.getWidth() - 100 : 570);
            // This provisional bounds sets the wrap width, so the preferred height read after
            // setText reflects the wrapped lines.
            questionArea.setBounds(72, 24, qaWidth, 400);
            
            questionArea.setText(questionJavaBean.getQuestionText());

            // questionBottom is the question text height, used as an offset. Example: a height of
            // 60 puts the answers at 104 in an exam, or at 136 in a review with the message at 92.
            int questionBottom = (int)questionArea.getPreferredSize().getHeight();
            int questionRight = (int)questionArea.getPreferredSize().getWidth();
            
            int answerChoiceBeginningY;

            // If this is a review exam, display the message.
            if(examType == 4) {
               JTextArea reviewMessageText = new JTextArea();
               reviewMessageText.setSelectionColor(Color.white);
               reviewMessageText.setSelectedTextColor(Color.black);
               reviewMessageText.setLineWrap(true);
               reviewMessageText.setWrapStyleWord(true);
               reviewMessageText.setEditable(false);
               reviewMessageText.setOpaque(false);
               mainPane.add(reviewMessageText);
               // The message is placed 32 px below the question text in a 40 px band, with answers
               // starting below that band.
               reviewMessageText.setBounds(72, questionBottom + 32, questionRight, 40);
               reviewMessageText.setFont(reviewMessageDerivedFont);
               String reviewText;
               if(!questionJavaBean.isHasGraphicForChoices()) {
                  reviewText = "Your choice(s) are checked. The correct answer(s) are in blue.";
               } else {
                 // Display message text depending on the question status.
                 if(questionStatus != 3) {
                    // Status 3 adds the yellow-answer note; any other status shows only the blue
                    // correct answer.
                    reviewText = "The correct answer is in blue.";
                 } else {  // Show your choice of answer with yellow coloring.
                    reviewText = "The correct answer is in blue.  Your answer is in Yellow.";
                 }
               }
               reviewMessageText.setText(reviewText);

               // 32 px above the message, 40 px for the message and a 4 px gap below it.
               answerChoiceBeginningY = questionBottom + 76;
               
            } else { // Otherwise, format for an exam.
               answerChoiceBeginningY = questionBottom + 44;
            }
            
            // Set the "Question X of X" text.
            if(examType != 3) {
                // questionNumber is zero-based, so 0 of 50 reads "Question 1 of 50". Exam type 3
                // leaves this label unchanged.
                numQuestLabel.setText("Question " + (questionNumber+1) + " of " + totalNumberOfQuestions);
            }
            
            // Create a group for the choice answer buttons.
            ButtonGroup group = new ButtonGroup();
            
            // Collect box properties and answer text areas in order to reposition them if
            // the question text heights above change as window is redrawn.
            int i = 0;
            // A new array is made on every layout, so getAnswerButtons returns only the current
            // question's boxes. When the choices are graphics the loop below is skipped and every
            // entry stays null.
            answerButtons = new JToggleButton[answerChoiceOrder.length];
            int yLoc = answerChoiceBeginningY;
            
            // Get data for repositioning the buttons and text areas all together, where
            // the question text height above changes.
            FontMetrics fontMetrics = getFontMetrics(questionTextDerivedFont);
            Rectangle2D answerFontSize = fontMetrics.getStringBounds(" M", graphics);
            
            // Create and add answer text area and check box buttons to mainPane panel.
            if(!questionJavaBean.isHasGraphicForChoices()) {
            
                for(i = 0; i < answerChoiceOrder.length; i++) {
                    // Determine if this is a single or multiple answer(s) question
                    JToggleButton answerBox;
                    if(multipleAnswers) {
                        // Answer box is a checkbox for multiple answer(s) questions.
                       answerBox = new JCheckBox_Answers(this, mediator_Exam, i);
                    } else {
                       // Answer box is a radio button for single answer questions.
                       answerBox = new JRadioButton_Answers(this, mediator_Exam, i);
                       // Only radio buttons join the group, which makes single-answer choices
                       // mutually exclusive. Checkboxes for multiple answers stay independent.
                       group.add(answerBox);
                    }
                    
                    // Add the box to the answerButton array.
                    int answerButtonNumber = i;
                    answerButtonNumber = ((answerButtonNumber > answerButtons.length) ?
                                          answerButtons.length : answerButtonNumber);
                    answerButtons[answerButtonNumber] = answerBox;


                    // Label the box and add it to the main pane.
                    answerBox.setText(choiceLetter[i]);
                    // choiceLetter holds 26 labels, "A." to "Z.", so a question with more than 26
                    // choices would index past its end.
                    mainPane.add(answerBox);
                    answerBox.setBackground(Color.white);
                    // The box width fits the " M" sample in the current question font, plus the
                    // icon-text gap and 21 px for the icon. It therefore grows with the font size.
                    int abWidth = (int)answerFontSize.getWidth() + answerBox.getIconTextGap() + 21;
                    answerBox.setBounds(25, yLoc, abWidth, (int)answerFontSize.getHeight()+2);
                    // answersChosen and isAnswerCorrect are indexed by display position i, while
                    // the choice text is looked up through answerChoiceOrder[i].
                    answerBox.setSelected(answersChosen[i]);
                    answerBox.setFont(questionTextDerivedFont);

                    // Add the answer text to a text area panel component.
                    JTextArea choiceTextArea = new JTextArea();
                    choiceTextArea.setSelectionColor(Color.white);
                    choiceTextArea.setSelectedTextColor(Color.black);
                    choiceTextArea.setLineWrap(true);
                    choiceTextArea.setWrapStyleWord(true);
                    choiceTextArea.setEditable(false);
                    choiceTextArea.setOpaque(false);
                    mainPane.add(choiceTextArea);
                    // Provisional bounds, used only to measure the wrapped height of the choice
                    // text.
                    choiceTextArea.setBounds(72, yLoc, questionRight, 400);
                    choiceTextArea.setFont(answerTextDerivedFont);
                    int answerChoiceNumber = answerChoiceOrder[i];
                    String choiceText = questionJavaBean.getChoicesText(answerChoiceNumber);
                    choiceTextArea.setText(choiceText);
                    int answerChoiceTextHeight = (int)choiceTextArea.getPreferredSize().getHeight();
                    // Final bounds: 5 px right of the box and 1 px higher, with the wrapped height
                    // measured at the provisional width.
                    choiceTextArea.setBounds(answerBox.getX() + answerBox.getWidth() + 5, yLoc - 1, questionRight,
                                             answerChoiceTextHeight);
                    // Each answer row is at least 58 px tall, and taller rows get 7 px of spacing.
                    // Example: a height of 40 becomes 58, and a height of 80 becomes 87.
                    answerChoiceTextHeight = (answerChoiceTextHeight > 58 ? answerChoiceTextHeight + 7 : 58);

                    yLoc += answerChoiceTextHeight;

                    // If this is a review exam, disable the answer box and show it in blue if this is the
                    // correct answer.
                    if(examType == 4) {
                       answerBox.setEnabled(false); // Disable selection.
                       if(activeQuestionJavaBean.isAnswerCorrect(i)) {
                          answerBox.setForeground(Color.blue);
                          choiceTextArea.setForeground(Color.blue);
                          choiceTextArea.setSelectedTextColor(Color.blue);
                       }
                    }

                }
                    // Now, set the bounds of text question text area relative to x location of answer box component.
                    Component[] components = mainPane.getComponents();
                    // components[3] depends on the add order above. In a non-review layout it is
                    // the first choice text area (filler, question, box, text); in a review layout
                    // the extra message area makes it the first answer box. A non-review layout
                    // needs at least one answer choice, or this index is out of range.
                    questionArea.setBounds(components[3].getX(), 24, questionRight, questionBottom);
            }

            // Display instruction text regarding picking single or multiple answer choices.
            if(multipleAnswers) {
               instructionLabel.setText("Please select all that apply.");
            } else {
               instructionLabel.setText("Please select the single best answer.");
            }
            
            // If reviewing after exam, set up a horizontal line and the review summary text at the bottom
            if(examType == 4) {
                // Set up the horizontal line display of width of question text area.
                HorizontalLine line = new HorizontalLine(610);
                mainPane.add(line);
                // The line draws 610 px but is clipped to these bounds, whose width is qaWidth.
                line.setBounds(25, yLoc, qaWidth, 2);
            
                
                // Set up the review summary text.
                String reviewSummaryText = getReviewSummaryText();
                JTextArea reviewTextArea = new JTextArea();
                reviewTextArea.setSelectionColor(Color.white);
                reviewTextArea.setSelectedTextColor(Color.black);
                reviewTextArea.setLineWrap(true);
                reviewTextArea.setWrapStyleWord(true);
                reviewTextArea.setEditable(false);
                mainPane.add(reviewTextArea);
                reviewTextArea.setFont(reviewTextDerivedFont);
                // Provisional height; the text is measured at a width of 600 and then the bounds
                // are set to fit.
                reviewTextArea.setBounds(25, yLoc + 20, 600, 100);
                reviewTextArea.setText(reviewSummaryText);
                int reviewTextHeight = (int)reviewTextArea.getPreferredSize().getHeight();
                reviewTextArea.setBounds(25, yLoc + 20, 600, reviewTextHeight);

                // The preferred size, not the child bounds, is what the scroll pane uses to size
                // its scrollbars. The width is fixed at 680, and the height runs 40 px past the
                // last element.
                mainPane.setPreferredSize(new java.awt.Dimension(680, yLoc + 40 + reviewTextHeight));
              
            } else {
                mainPane.setPreferredSize(new java.awt.Dimension(680, yLoc + 40));
            }
            

            // Reset the Question Flag checkbox, Previous and Next buttons on the navigation panel
            // for a new question, according to whether the question is marked or not and where in
            // the sequence of questions the current question lies in the session.
            if(examType != 3) {
                 
                // If this is not a review exam, initialize the question flag.
                if(examType != 4) markQuestion.setSelected(userSession.getActiveQuestionJavaBean().isQuestionMarked());
                
                // Set the Previous button enabled or disabled, depending upon the question number.
                if(questionNumber == 0) {
                  // The first question has no predecessor. Gray text marks the disabled state.
                  previousButton.setEnabled(false);
                  previousButton.setForeground(new Color(204, 204, 204));
                  
                } else {
                  previousButton.setEnabled(true);
                  previousButton.setForeground(new Color(255, 255, 255));
                }
                
                // Set the Next button enabled or disabled, depending upon whether this is the last question
                // or not and the type of exam being taken. (Note: The Next button is disabled on the last
                // question of a review exam only.)
                if((questionNumber == totalNumberOfQuestions - 1) && (examType == 4)) {
                  // Only a review disables Next on the last question; in an exam Next stays
                  // enabled there.
                  nextButton.setEnabled(false);
                  nextButton.setForeground(new Color(204, 204, 204));
                  
                } else {
                  nextButton.setEnabled(true);
                  nextButton.setForeground(new Color(255, 255, 255));
                }
                
            } else {
                // Exam type 3 always starts each question with Next disabled; enableNextButton
                // turns it back on.
                nextButton.setEnabled(false);
            }
            
            // Show or hide the Show Graphic button for all question types if there is a graphic defined.
            if(questionJavaBean.isHasReferenceGraphic() | questionJavaBean.isHasGraphicForChoices()) {
               showGraphic.setVisible(true);
               
            } else {    // Otherwise, hide the Show Graphic button
               showGraphic.setVisible(false);
            }
            
            // Set text to caret position 0 to move scrollpane to top of scrollpane.
            textAreaToForceScrollBarToTop.setCaretPosition(0);
            
            // Repaint the window
            jScrollPane1.repaint();
    }
    
    /** Get the review summary text to appear below the question on the review.
     * @return String
     */
        public String getReviewSummaryText() {
            // The result is empty when the suite has neither explanations nor references.
            String reviewSummaryText = "";
            
            QuestionJavaBean_Abstract_v3 questionJavaBean = userSession.getActiveQuestionJavaBean().getQuestionBean();            
            
            if(suiteJavaBean.isExplanationsAvailable()) {
               String explanationText = questionJavaBean.getExplanation();
               reviewSummaryText += ("Explanation:\n\n" + explanationText + "\n");
            }

            // The blank lines are added only when an explanation was written, so a reference-only
            // summary starts with "Reference:".
            if(!reviewSummaryText.equals("")) {    // Leave a space between the Explanation and the Reference text.
               reviewSummaryText += "\n\n";
            }

            if(suiteJavaBean.isReferencesAvailable()) {
              int referenceID = questionJavaBean.getReferenceID();
              // The reference text is looked up in the suite by the question's reference ID.
              String referenceText = suiteJavaBean.getReferenceObjects(referenceID).getReferenceText();
              reviewSummaryText += ("Reference:\n\n" + referenceText + "\n");
            }
           
            return reviewSummaryText;
        }
      
      /** Enable the Next button.
       */
      public void enableNextButton() {
        nextButton.setForeground(new Color(255, 255, 255));
        nextButton.setEnabled(true);
      }
      
    /**
     * Perform actions appropriate when the window is being initialized.
     */
    public final void initializeFrame() {

        // Exit the form when the frame is closing.
        addInternalFrameListener(new javax.swing.event.InternalFrameAdapter() {
            // Routes the close box to exitForm.
            public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
                exitForm();
            }
        });

    }
    
    /**
     * Exit the form: stop the timer and either terminate the exam or close the review.
     */
    public void exitForm() {
        // The timer is stopped first so no further tick can run after the window is closed.
        stopTimer();
        if(examType != 4) {
            // An exam is terminated through the main mediator; a review is only closed.
            mediator_Main.terminateExam();
        } else {
            mediator_Exam.closeExam();
        }
    }

    /**
     * Get the array of answer choice buttons.
     * @return JToggleButton[]
     */
    public JToggleButton[] getAnswerButtons() {
        // This may be null before the first layout, and its entries are null when the choices are
        // graphics.
        return answerButtons;
    }
    
    /**
     * A method to start the exam timer.
     */
    public final void startClock() {
        // Start the timer.
        Date now = new Date();
        // The wall-clock start time in milliseconds; every tick measures elapsed time from it.
        timeExamStarted = now.getTime();

        timer();
    }
    
    /**
     * Stop the timer and notify the mediator that the exam time has expired.
     */
    public void timeExpired() {
        // The timer must stop first: a Swing Timer repeats, so every later tick with no time left
        // would call timeExpired again.
        stopTimer();
        mediator_Exam.timeExpired();
    }
    
    /**
     * A method to stop the exam timer.
     */
    public void stopTimer() {
        // Safe to call repeatedly: the reference is cleared after stopping, so later calls do
        // nothing.
        if(timer != null) {
            timer.stop();
            timer = null;
        }
    }
    
    /**
     * The timer.
     */
    public void timer() {

        // A half-second tick keeps the seconds display from skipping a value. The label is
        // refreshed on each tick.
        timer = new Timer(500, new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Date now = new Date();
                long currentTime = now.getTime();
                // Remaining time is worked out from the wall clock on each tick rather than by
                // counting ticks, so late or missed ticks do not add drift.
                long timeElapsed = currentTime - timeExamStarted;
                // The time remaining in milliseconds. Zero or below means the exam has expired.
                long timeRemaining = timeExamAllowed - timeElapsed;

                // If they've run out of time, handle the expiry.
                if(timeRemaining <= 0) {
                    // The label is forced to zero because the formatted remaining time could be
                    // negative.
                    timerLabel.setText("00:00:00");
                    timeExpired();
                    return;
                }

                // Calculate hours, minutes, and seconds.
                long hours = timeRemaining / 1000 / 60 /60;
                // Example: 5,400,000 ms gives 1 hour, 30 minutes and 0 seconds, shown as
                // "01:30:00". Hours are not wrapped, so 100 hours or more shows three digits.
                String hoursString = "" + hours;
                if(hours < 10L) {
                    hoursString = "0" + hoursString;
                }
                long minutes = ((timeRemaining/1000/60) % 60);
                String minutesString = "" + minutes;
                if(minutes < 10L) {
                    minutesString = "0" + minutesString;
                }
                long seconds = ((timeRemaining/1000) % 60);
                String secondsString = "" + seconds;
                if(seconds < 10L) {
                    secondsString = "0" + secondsString;
                }

                // Write out in hh:mm:ss format.
                String time = hoursString + ":" + minutesString + ":" + secondsString;
                // The tick restarts its own timer after updating the label, which resets the 500
                // ms delay.
                timerLabel.setText(time);

                // Restart timer.
                ((Timer)evt.getSource()).restart();
            }
        });
        timer.start();
    }

    /**
     * Format the time allowed for the exam as hh:mm:ss.
     */
    public String getStartTime() {

        // Calculate hours, minutes, and seconds.
        long hours = timeExamAllowed / 1000 / 60 /60;
        // This uses the same hh:mm:ss formatting as the timer tick, applied to the value
        // timeExamAllowed holds when called.
        String hoursString = "" + hours;
        if(hours < 10L) {
            hoursString = "0" + hoursString;
        }
        long minutes = ((timeExamAllowed /1000/60) % 60);
        String minutesString = "" + minutes;
        if(minutes < 10L) {
            minutesString = "0" + minutesString;
        }
        long seconds = ((timeExamAllowed/1000) % 60);
        String secondsString = "" + seconds;
        if(seconds < 10L) {
            secondsString = "0" + secondsString;
        }

        // Write out in hh:mm:ss format.
        String time = hoursString + ":" + minutesString + ":" + secondsString;
        
        return time;
    }
    
        /**
        * Draw a black horizontal line similar to html <hr>.
        */
        private static class HorizontalLine extends JPanel {

            int length;

            HorizontalLine(int length) {
                this.length = length;
            }
            @Override
            public Dimension getPreferredSize() {
                // Used only if a layout manager asks; layoutQuestion sets the bounds explicitly.
                return new Dimension(this.length, 2);
            }

            /**
             * Overrides paint rather than paintComponent, so no background is filled; only the 1
             * px line is drawn at y = 0.
             */
            public void paint(Graphics g) {
                g.setColor(Color.black);
                g.drawLine(0, 0, length, 0);
            }
        }
    
        /**
         * Get the value which indicates whether or not the answers are correctly set up
         * before drawing the screen.
         * @return boolean
         */
        public boolean isAnswersReadyFlag() {
            // Set once, after the constructor's first layout, and never reset here.
            return answersReadyFlag;
        }
    
    
    
    // Hold the mediator_Main reference.
        private Mediator_Main mediator_Main;
        
    // Hold the Mediator_Exam reference for communications.
        private Mediator_Exam mediator_Exam;
        
    // Hold the exam type.
        private int examType;
    
    // Hold the user session reference.
        private UserSession userSession;
        
    // The SuiteJavaBean object.
        private SuiteJavaBean_Abstract_v3 suiteJavaBean;
        
    // hold the timer.
        private javax.swing.Timer timer;
        
    // Hold the answer choice buttons.
        private JToggleButton[] answerButtons;
        
    // The flag indicating whether the answer boxes are set up properly.
        private boolean answersReadyFlag;

    // The collection of letters to mark answer choices, e.g., "A.", "B.", etc.
        private final String[] choiceLetter = {"A.", "B.", "C.", "D.", "E.", "F.", "G.", "H.", "I.", "J.", "K.",
                                                     "L.", "M.", "N.", "O.", "P.", "Q.", "R.", "S.", "T.", "U.", "V.", "W.", "X.", "Y.", "Z."};
        
        // Hold the fonts derived from the current font size.
        private Font answerTextDerivedFont;
        private Font questionTextDerivedFont;
        private Font selectionTextDerivedFont;
        private Font reviewMessageDerivedFont;
        private Font reviewTextDerivedFont;
        
        // The current font size.
        private float fontSize;
        
        // The amount to change the font size by.
        private float changeAmount;
        
        // The default font size.
        private float defaultFontSize;
        
        // The maximum font size and minimum font size.
        private float maxFontSize;
        private float minFontSize;

        // Reference needed to establish the font metrics used to position the answer
        // selection boxes as the font sizes are changed.
        private Graphics graphics;
        
        // Hold the time allowed for the exam or quiz in milliseconds.
        private long timeExamAllowed;
        
        // Hold the time limit allowed for the exam.
        private long timeLimit;
        
        // Hold the time the exam timer started.
        private long timeExamStarted;
        
    // Components
        private javax.swing.JButton abortButton;
        private javax.swing.JButton assistanceWinBtn;
        private javax.swing.JLabel examNameLabel;
        private javax.swing.JButton gotoQuest;
        private javax.swing.JButton gradeExamButton;
        private javax.swing.JLabel instructionLabel;
        private javax.swing.JPanel jPanel_North;
        private javax.swing.JScrollPane jScrollPane1;
        private javax.swing.JSeparator jSeparator1;
        private javax.swing.JSeparator jSeparator2;
        private javax.swing.JSeparator jSeparator3;
        private javax.swing.JPanel mainPane;
        private javax.swing.JCheckBox markQuestion;
        private javax.swing.JPanel navBar;
        private javax.swing.JButton nextButton;
        private javax.swing.JLabel numQuestLabel;
        private javax.swing.JButton previousButton;
        private javax.swing.JLabel questionCounterLabel;
        private javax.swing.JLabel questionIdLabel;
        private javax.swing.JButton showGraphic;
        private javax.swing.JLabel timeRemainingLabel;
        private javax.swing.JLabel timerLabel;
        private javax.swing.JPanel titlePanel;
        private javax.swing.JPanel toolBar;
}
