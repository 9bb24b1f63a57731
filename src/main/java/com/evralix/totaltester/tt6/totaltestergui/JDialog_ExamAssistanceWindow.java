/*
 * Builds and fills a non-modal Swing dialog that shows help for the active exam question in tabs:
 * Hint, Reference, Check Answer and Explanation. The constructor reads the user session, the
 * selected suite's bean and the application type from the mediator, and registers a close handler,
 * but builds no components. initComponents must be called next. It lays out the tabs with absolute
 * bounds, adds the optional tabs only when the suite bean's flags allow them, and fills each one.
 * setAssistanceData refreshes the same text areas for a new active question. Closing by the button
 * or by the window frame goes to the mediator's closeAssistanceWindow.
 */
package com.evralix.totaltester.tt6.totaltestergui;

import com.evralix.totaltester.tt.datajavabeans.QuestionJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.SuiteJavaBean_Abstract_v3;
import com.evralix.totaltester.tt6.usersession.ActiveQuestionJavaBean;
import com.evralix.totaltester.tt6.usersession.UserSession;
import com.evralix.totaltester.tt6.utilities.Constants;

import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Implements Constants so that the unqualified buttonDerivedFont used for the Close button
 * resolves.
 */
public class JDialog_ExamAssistanceWindow extends JDialog implements Constants {
        
    /**
     * Supplies the user session and the application type, and handles every close request from
     * this dialog.
     */
    private Mediator_Exam mediator_Exam;
    private JTabbedPane tabbedPane;
    private JPanel hintPanel;
    private JPanel referencePanel;
    private JPanel checkAnswerPanel;
    private JPanel explanationPanel;
    /**
     * Reassigned for each optional tab that is built, so after initComponents it holds only the
     * last scroll pane created.
     */
    private JScrollPane scrollPanel;
    private JTextArea hintTextArea;
    private JTextArea referenceTextArea;
    private JTextArea checkAnswerTextArea;
    private JTextArea explanationTextArea;
    
    /**
     * The owner is used as the dialog's parent and for centring; the constructor casts it to
     * Frame, so a Container that is not a Frame fails with ClassCastException.
     */
    private Container frame;
    private int applicationType;
    private String suiteAbbreviation;
    private SuiteJavaBean_Abstract_v3 suiteJavaBean;
    private UserSession userSession;
    
    /**
     * Maps a choice index to its label, from index 0 as "A." to index 25 as "Z.", so
     * setCheckAnswer can label at most 26 choices.
     */
    private final String[] choiceLetter = new String[]{"A.", "B.", "C.", "D.", "E.", "F.", "G.", "H.", "I.", "J.", "K.", "L.", "M.", "N.", "O.", "P.", "Q.", "R.", "S.", "T.", "U.", "V.", "W.", "X.", "Y.", "Z."};
    
    /**
     * Leaves every field unset, so neither initComponents nor the content setters can run on an
     * instance built this way.
     */
    public JDialog_ExamAssistanceWindow() {

    }
    
    public JDialog_ExamAssistanceWindow(Container frame, Mediator_Exam mediator_Exam) {
        super((Frame) frame, false);
        this.frame = frame;
        this.mediator_Exam = mediator_Exam;
        userSession = mediator_Exam.getUserSession();
        suiteAbbreviation = userSession.getSelectedSuiteAbbreviation();
        // The suite bean's hint, reference and explanation flags decide which tabs initComponents
        // creates and which setters write text.
        suiteJavaBean = userSession.getSuiteVO(suiteAbbreviation).getSuiteJavaBean();
        applicationType = Mediator_Exam.getApplicationType();
        
        // Only sets close behaviour; the tabs appear after the caller invokes initComponents.
        initializeFrame(); 
        
    }
    
    /**
     * Uses a null layout, so every component is placed by explicit bounds inside a fixed,
     * non-resizable 440 by 467 dialog.
     */
    public void initComponents() {
         
        setTitle("Question Assistance");
        Border empty = new EmptyBorder(0,0,0,0);

        setResizable(false);

        getContentPane().setLayout(null);

        setSize(440, 467);

        tabbedPane = new JTabbedPane();
        tabbedPane.setBounds(12,24,412,357);
        getContentPane().add(tabbedPane);
        
        // <editor-fold defaultstate="collapsed" desc="Hint Components">
        if (suiteJavaBean.isHintsAvailable()) {
            hintPanel = new JPanel();
            hintPanel.setBackground(Color.white);
            hintPanel.setBounds(100, 100, 390,313);
            scrollPanel = new JScrollPane(hintPanel);
            scrollPanel.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            scrollPanel.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
            scrollPanel.setBackground(Color.white);
            scrollPanel.setBorder(empty);
            tabbedPane.addTab("Hint",scrollPanel);
            
            scrollPanel.setBounds(10, 33, 398, 313);
            
            hintTextArea = new JTextArea();
            hintTextArea.setLineWrap(true);
            hintTextArea.setWrapStyleWord(true);
            hintTextArea.setEditable(false);
            hintTextArea.setSelectionColor(Color.white);
            hintTextArea.setSelectedTextColor(Color.black);
            hintTextArea.setBackground(Color.white);
            hintPanel.add(hintTextArea);
            hintTextArea.setBounds(24,30,374,290);
            
            // This hack forces the scroll bar to top
            JTextArea textAreaToForceScrollBarToTop = new JTextArea();
            // White text on a white background, non-opaque and only 2 pixels high, so the strip
            // stays invisible; the single space gives the caret a position to sit at.
            textAreaToForceScrollBarToTop.setBackground(Color.white);
            textAreaToForceScrollBarToTop.setForeground(Color.white);
            textAreaToForceScrollBarToTop.setSelectionColor(Color.white);
            textAreaToForceScrollBarToTop.setSelectedTextColor(Color.white);
            textAreaToForceScrollBarToTop.setLineWrap(true);
            textAreaToForceScrollBarToTop.setWrapStyleWord(true);
            textAreaToForceScrollBarToTop.setEditable(false);
            textAreaToForceScrollBarToTop.setOpaque(false);
            hintTextArea.add(textAreaToForceScrollBarToTop);
            textAreaToForceScrollBarToTop.setBounds(0,0,400,2);
            textAreaToForceScrollBarToTop.setText(" ");
            textAreaToForceScrollBarToTop.setCaretPosition(0);
            
            // The text is set before measuring, because the preferred height depends on how many
            // wrapped lines the hint produces.
            setHint();
            
            // Expand the textarea height if hint text is large
            int height = (int)hintTextArea.getPreferredSize().getHeight();
            // For example, if the wrapped hint prefers 500 pixels, the area becomes 374 by 500,
            // taller than the 313-pixel panel, and the vertical scroll bar can appear.
            hintTextArea.setBounds(24,30,374,height);
        }
        //</editor-fold>
        
        // <editor-fold defaultstate="collapsed" desc="Reference Components">
        if (suiteJavaBean.isReferencesAvailable()) {
            referencePanel = new JPanel();
            referencePanel.setBackground(Color.white);
            referencePanel.setBounds(10,33,398,313);
            scrollPanel = new JScrollPane(referencePanel);
            scrollPanel.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            scrollPanel.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
            scrollPanel.setBackground(Color.white);
            scrollPanel.setBorder(empty);
            tabbedPane.addTab("Reference",scrollPanel);
            
            scrollPanel.setBounds(10, 33, 398, 313);
            
            referenceTextArea = new JTextArea();
            referenceTextArea.setLineWrap(true);
            referenceTextArea.setWrapStyleWord(true);
            referenceTextArea.setEditable(false);
            referenceTextArea.setBackground(Color.white);
            referenceTextArea.setSelectionColor(Color.white);
            referenceTextArea.setSelectedTextColor(Color.black);
            referencePanel.add(referenceTextArea);
            referenceTextArea.setBounds(24,30,374,290);
            
            // This hack forces the scroll bar to top
            JTextArea textAreaToForceScrollBarToTop = new JTextArea();
            textAreaToForceScrollBarToTop.setBackground(Color.white);
            textAreaToForceScrollBarToTop.setForeground(Color.white);
            textAreaToForceScrollBarToTop.setSelectionColor(Color.white);
            textAreaToForceScrollBarToTop.setSelectedTextColor(Color.white);
            textAreaToForceScrollBarToTop.setLineWrap(true);
            textAreaToForceScrollBarToTop.setWrapStyleWord(true);
            textAreaToForceScrollBarToTop.setEditable(false);
            textAreaToForceScrollBarToTop.setOpaque(false);
            referenceTextArea.add(textAreaToForceScrollBarToTop);
            textAreaToForceScrollBarToTop.setBounds(0,0,400,2);
            textAreaToForceScrollBarToTop.setText(" ");
            textAreaToForceScrollBarToTop.setCaretPosition(0);
            // Same fill-then-measure order as the hint tab, so the area's height grows with the
            // reference text.
            setReference();
            int height = (int)referenceTextArea.getPreferredSize().getHeight();
            referenceTextArea.setBounds(24,30,374,height);
        }
        //</editor-fold>
        
        // <editor-fold defaultstate="collapsed" desc="Check Answer Components">
        checkAnswerPanel = new JPanel();
        checkAnswerPanel.setBackground(Color.white);
        tabbedPane.addTab("Check Answer",checkAnswerPanel);
                 
        checkAnswerPanel.setBounds(10,33,398,313);
        
        checkAnswerTextArea = new JTextArea();
        checkAnswerTextArea.setLineWrap(true);
        checkAnswerTextArea.setWrapStyleWord(true);
        checkAnswerTextArea.setEditable(false);
        checkAnswerTextArea.setBackground(Color.white);
        checkAnswerTextArea.setSelectionColor(Color.white);
        checkAnswerTextArea.setSelectedTextColor(Color.black);
        checkAnswerPanel.add(checkAnswerTextArea);
        checkAnswerTextArea.setBounds(24,30,374,290);
            
        setCheckAnswer();
        //</editor-fold>
        
        // <editor-fold defaultstate="collapsed" desc="Explanation Components">
        if (suiteJavaBean.isExplanationsAvailable()) {
            explanationPanel = new JPanel();
            explanationPanel.setBounds(0,0,404,313);
            explanationPanel.setBackground(Color.white);
            scrollPanel = new JScrollPane(explanationPanel);
            scrollPanel.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            scrollPanel.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
            scrollPanel.setBackground(Color.white);
            scrollPanel.setBorder(empty);
            tabbedPane.addTab("Explanation",scrollPanel);
            
            scrollPanel.setBounds(10,33,398,313);
            
            explanationTextArea = new JTextArea();
            explanationTextArea.setLineWrap(true);
            explanationTextArea.setWrapStyleWord(true);
            explanationTextArea.setEditable(false);
            explanationTextArea.setBackground(Color.white);
            explanationTextArea.setSelectionColor(Color.white);
            explanationTextArea.setSelectedTextColor(Color.black);
            explanationPanel.add(explanationTextArea);
            explanationTextArea.setBounds(24,30,374,290);

            // The text is filled before the height is measured; this tab uses no hidden strip and
            // instead resets the caret to 0 afterward to keep the view at the top.
            setExplanation();
            int height = (int)explanationTextArea.getPreferredSize().getHeight();
            explanationTextArea.setBounds(24,30,374,height);
            
            explanationTextArea.setCaretPosition(0);
        }
        
        //</editor-fold>
        
        // <editor-fold defaultstate="collapsed" desc="Button Components">
        JButton closeButton = new JButton("Close");
        getContentPane().add(closeButton);
        // The y position is 357 + 24 + 12 = 393, just below the tabs; x = 147 roughly centres the
        // 145-pixel button in the 440-pixel dialog.
        closeButton.setBounds(147,tabbedPane.getHeight() + tabbedPane.getY() + 12,145,35);
        closeButton.setFont(buttonDerivedFont);

        closeButton.addActionListener(new ActionListener() { 
            @Override
            public void actionPerformed(ActionEvent evt) {
                exitForm();
            } 
        });
        //</editor-fold>
        
        tabbedPane.setSelectedIndex(0);
        
        // Centres the dialog on the owner and raises it; because the dialog is non-modal, the exam
        // window stays usable.
        setLocationRelativeTo(frame); 
        toFront();
        
    }
    
    /**
     * Rewrites all four tabs for the current active question; it must run after initComponents,
     * because the Check Answer text area is only created there.
     */
    public void setAssistanceData() {
        setHint();
        setReference();
        setCheckAnswer();
        setExplanation();
    }
    
    private void setHint() {
        if (suiteJavaBean.isHintsAvailable()) {
            // Reads the hint from whichever question the session marks as active when this runs.
            QuestionJavaBean_Abstract_v3 questionJavaBean = userSession.getActiveQuestionJavaBean().getQuestionBean();
            hintTextArea.setText(questionJavaBean.getHint());
        }
    }
    
    private void setReference() {
        if (suiteJavaBean.isReferencesAvailable()) {
            String refSource = "";
            // Adds the source line only for a non-empty name; with name S the text ends in two
            // newlines then "Source: S".
            if (!suiteJavaBean.getReferenceSourceName().isEmpty()) {
                refSource = "\n\nSource: " + suiteJavaBean.getReferenceSourceName();
            }
            QuestionJavaBean_Abstract_v3 questionJavaBean = userSession.getActiveQuestionJavaBean().getQuestionBean();
            int referenceID = questionJavaBean.getReferenceID();
            // The question holds only a reference ID; the text itself is looked up in the suite
            // bean by that ID.
            referenceTextArea.setText(suiteJavaBean.getReferenceObjects(referenceID).getReferenceText() + refSource);
        }
    }
    
    
    // <editor-fold defaultstate="collapsed" desc="Check Answer Logic">
    public void setCheckAnswer() {
        // Builds a per-choice verdict from the session's chosen-answer flags and the question's
        // correct answers, then writes it to the Check Answer tab.
        ActiveQuestionJavaBean activeQuestionBean = userSession.getActiveQuestionJavaBean();
        // The number of correct answers the question has, not the number the user picked; it
        // decides whether the summary line is shown.
        int numAnswers = activeQuestionBean.getNumCorrectAnswers();
        boolean [] answersChosen = activeQuestionBean.getAnswersChosen();

        // First check to see if an answer was selected and determine what message to display
        int counter = 0;
        int correctCount = 0;
        for (boolean chosen : answersChosen) {
            if (chosen) {
                counter++;
            }
        }
        
        String answerInfo;
        // The first pass only counts selections, to choose between the singular and plural heading
        // or the prompt when nothing is chosen.
        if (counter > 0) {
            if (counter > 1) {
                answerInfo ="Your current answers of:";
            }
            else {
                answerInfo = "Your current answer of:";
            }

            // Iterate through and add each answer chosen to the check answer message
            for (int i = 0;i < answersChosen.length;i++) {
                boolean correct = activeQuestionBean.isAnswerCorrect(i);
                // Each chosen index gets exactly one line, Correct or Incorrect; unchosen choices
                // are left out even if they are correct.
                if (answersChosen[i] & correct) {
                    answerInfo = answerInfo + "\n" + choiceLetter[i] + " is Correct.";
                    correctCount++;
                }
                if (answersChosen[i] & !correct) {
                    answerInfo = answerInfo + "\n" + choiceLetter[i] + " is Incorrect.";
                }
            }

            // If multiple answers add additional message stating how many are correct
            if (numAnswers > 1) {
                // For example, with 3 correct answers and A (correct) and C (incorrect) chosen,
                // the text is the plural heading, "A. is Correct.", "C. is Incorrect.", then "You
                // have 1 of 3 answers correct."
                answerInfo = answerInfo + "\n\n" + "You have " + correctCount + " of " + numAnswers + " answers correct.";
            }
        }
        else {
            // With no choice selected, no per-choice lines or summary are shown.
            answerInfo = "Please select an answer.";
        }
        checkAnswerTextArea.setText(answerInfo);
    }
    //</editor-fold>
    
    private void setExplanation() {
        // Guarded by the same flag that decided whether explanationTextArea was created.
        if (suiteJavaBean.isExplanationsAvailable()) {
            QuestionJavaBean_Abstract_v3 questionJavaBean = userSession.getActiveQuestionJavaBean().getQuestionBean();
            explanationTextArea.setText(questionJavaBean.getExplanation());
        }
    }
    
    private void initializeFrame() {
        // DISPOSE_ON_CLOSE releases the dialog, and the listener also tells the mediator through
        // exitForm, so closing from the frame and from the Close button both go through the
        // mediator.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                exitForm();
            }
        });
    }
        
    // Lets the mediator close the assistance window
    public void exitForm() {
        mediator_Exam.closeAssistanceWindow();
    }    
}
