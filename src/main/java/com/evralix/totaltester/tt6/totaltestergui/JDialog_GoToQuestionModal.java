/*
 * Builds a modal picker that lists every question of the current exam as a button in a
 * three-column scrolling grid, with marked questions labelled M and drawn in red. The constructor
 * only installs close handling; initComponents must be called afterwards. That call sizes the
 * window, builds the scroll pane and calls createQuestionButtons, which reads the question count
 * and marked flags from the Mediator_Exam's UserSession. Each question button is built with this
 * dialog, the mediator and its index. The dialog's actionPerformed runs the Command that fired it.
 * Cancel and the window close both end in exitForm, which disposes the dialog.
 */
package com.evralix.totaltester.tt6.totaltestergui;

import com.evralix.totaltester.tt6.usersession.UserSession;
import com.evralix.totaltester.tt6.utilities.Constants;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class JDialog_GoToQuestionModal extends JDialog implements Constants, ActionListener {

    private Mediator_Exam mediator_Exam;
    private Container frame;

    Font questionButtonRegFont = new Font("Dialog", Font.BOLD, 9);

    /**
     * Derived to the same 9-point size as the regular font; the question buttons use this copy.
     */
    Font questionButtonDerivedFont = questionButtonRegFont.deriveFont(9f);

    Font markedLabelRegFont = new Font("Dialog", Font.BOLD, 10);

    Font markedLabelDerivedFont = markedLabelRegFont.deriveFont(10f);

    JPanel mainPane;
    JScrollPane scrollPane;

    Color backgroundColor;
    
    private int applicationType;

    /**
     * Sets no fields and installs no close handling.
     */
    public JDialog_GoToQuestionModal() {
    }

    public JDialog_GoToQuestionModal(Container frame, Mediator_Exam mediator_Exam) {
        // Modal; the cast requires the container to be a Frame.
        super((Frame) frame, true);
        this.frame = frame;
        this.mediator_Exam = mediator_Exam;
        // Read once from Mediator_Exam's static getter. Here only the value 2 changes anything,
        // namely the window height.
        applicationType = Mediator_Exam.getApplicationType();
        initializeFrame();
    }

    public void initComponents(){
        backgroundColor = this.getContentPane().getBackground();
        this.setTitle("Go to Question..."); // fenster titel setzen
        this.setResizable(false);
        // With null layouts here and in mainPane, every child is placed by its own setBounds call.
        getContentPane().setLayout(null);
        
        // Type 2 gets a height of 488 pixels instead of 464, which is 24 more.
        if (applicationType == 2) {
            setSize(376, 488);
        }else{
            setSize(376, 464);
        }
        
        mainPane = new JPanel();
        mainPane.setLayout(null);
        // Inside the scroll pane these bounds do not decide the scroll range. The viewport follows
        // the preferred size set at the end of createQuestionButtons.
        mainPane.setBounds(2, 2, 330, 500);
        mainPane.setBackground(backgroundColor);
        
        scrollPane = new JScrollPane(mainPane);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setBackground(backgroundColor);
        scrollPane.setBounds(6, 20, 360, 400);
        this.getContentPane().add(scrollPane);
        
        
        // An invisible two-pixel strip at the top of mainPane: every colour equals the background
        // and it is not opaque. Its caret is set to 0 after the buttons are added, which scrolls
        // the viewport to show the first row.
        JTextArea textAreaToForceScrollBarToTop = new JTextArea();
        textAreaToForceScrollBarToTop.setBackground(backgroundColor);
        textAreaToForceScrollBarToTop.setForeground(backgroundColor);
        textAreaToForceScrollBarToTop.setSelectionColor(backgroundColor);
        textAreaToForceScrollBarToTop.setSelectedTextColor(backgroundColor);
        textAreaToForceScrollBarToTop.setLineWrap(true);
        textAreaToForceScrollBarToTop.setWrapStyleWord(true);
        textAreaToForceScrollBarToTop.setEditable(false);
        textAreaToForceScrollBarToTop.setOpaque(false);
        mainPane.add(textAreaToForceScrollBarToTop);
        textAreaToForceScrollBarToTop.setBounds(0, 0, 400, 2);
        textAreaToForceScrollBarToTop.setText(" ");
        
                
        JLabel markedCaption = new JLabel();
        markedCaption.setHorizontalTextPosition(JLabel.CENTER);
        markedCaption.setHorizontalAlignment(JLabel.CENTER);
        markedCaption.setText("M = marked"); 
        this.getContentPane().add(markedCaption);       
        markedCaption.setForeground(Color.darkGray);
        markedCaption.setFont(markedLabelDerivedFont);
        // Sits in the 20 pixels above the scroll pane, whose bounds start at y 20.
        markedCaption.setBounds(13, 1, 108, 12);
        
        
        createQuestionButtons();
                
        // Must follow createQuestionButtons so the scroll extent already includes every button.
        textAreaToForceScrollBarToTop.setCaretPosition(0);
        
        setLocationRelativeTo(frame);   // center window on parent frame
        toFront();

    } // end initComponents()

    public void createQuestionButtons(){
        UserSession userSession = mediator_Exam.getUserSession();
        int numberOfQuestions = userSession.getTotalNumberOfQuestions();
               
        int xStart = 12; // top left x loc of grid
        int yStart = 6; // top left y loc of grid
        
              
        // Each grid cell is 105 by 23 pixels. Buttons are 105 wide and 20 tall, so columns touch
        // and rows have a 3-pixel gap.
        int xStep = 105;
        int yStep = 23;
        
        
        int xLoc = 0;
        int yLoc = 0;
        
        int row = 0;
        int column = 0;
        
        int i = 0;
        for (i=0; i<numberOfQuestions ; i++) {
            
            // Index i is zero-based, while the label shows i + 1.
            JButton questionButton = new JButton_QuestionNumber(this, mediator_Exam, i);
            boolean isQuestionMarked =  userSession.getActiveQuestionJavaBean(i).isQuestionMarked();

            
            String questionText; 
            if (isQuestionMarked) {        
                questionText = "M Question "+(i + 1);  
                questionButton.setForeground(Color.red);
            }else{
                questionText = "Question "+(i + 1); 
                questionButton.setForeground(Color.black); 
            }
            
            questionButton.setText(questionText);  
            
            questionButton.setFont(questionButtonDerivedFont);
            questionButton.setBackground(backgroundColor);

            // Example: i = 7 gives row 2, column 1, so the button sits at x 12 + 105 = 117 and y 6
            // + 46 = 52.
            row = i / 3;
            column = i % 3;
            
            xLoc = xStart + column * xStep;
            yLoc = yStart + row * yStep;
            
            mainPane.add(questionButton);
            
            questionButton.setBounds(xLoc, yLoc, 105, 20);
        }
        
        // row now holds the last question's row plus one, so Cancel goes below the grid. With 7
        // questions the last row is 2, giving yLoc 6 + 69 + 10 = 85. With no questions the loop
        // never runs and Cancel lands at 39.
        row = row + 1;
        
        yLoc = (yStart + row * yStep) + 10;
        
        JButton cancelButton = new JButton();
        cancelButton.setText("Cancel");
        cancelButton.setBackground(backgroundColor);
        mainPane.add(cancelButton);
        cancelButton.setBounds(12, yLoc, 105, 24);
        cancelButton.setFont(buttonDerivedFont);
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                exitForm();
            }
        });     
 
        // Tells the viewport how tall mainPane is: 40 pixels past Cancel's top, so 125 for 7
        // questions. This sets the vertical scroll range.
        mainPane.setPreferredSize(new Dimension(330, yLoc + 40) );

    }
    
    
    public final void initializeFrame() {
        //Dispose of the dialog when the window is closed
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        // Window closing runs exitForm before the DISPOSE_ON_CLOSE operation takes effect.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                //Close the dialog
                exitForm();
            } // end windowClosing()
        });
    } // end initializeFrame()
    
    //-----------------------------------------------------------------//
    //----------------------- All Listeners ---------------------------//
    //-----------------------------------------------------------------//
    /**
     * exitForm() closes this dialog
     */
    public void exitForm() {
        this.dispose();  // dispose of window
    } // end exitForm()


    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // Any component that reports to this listener must implement Command, otherwise the cast
        // throws ClassCastException. The command itself decides what happens.
        Command command = (Command)actionEvent.getSource();
        command.execute();
    }
    
}
