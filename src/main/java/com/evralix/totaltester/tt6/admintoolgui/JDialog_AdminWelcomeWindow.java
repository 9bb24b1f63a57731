/*
 * Builds the non-modal start dialog of the admin tool: a heading, two numbered descriptions of the
 * available jobs, and a row of three buttons. Each button only forwards to the mediator, which
 * disposes this dialog and opens the convert or process dialog, or asks whether to end the
 * application. As in the other admin dialogs, the constructor stores its collaborators, routes the
 * close box to exitForm, builds the widgets and shows the dialog last.
 */
package com.evralix.totaltester.tt6.admintoolgui;

import com.evralix.totaltester.tt6.utilities.Constants;

import java.awt.BorderLayout;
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
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/* JDialog_AdminWelcomeWindow class defines the Admin Welcome frame
in the Administration Tool Program.  This class extends JDialog
because we want the window to be non-modal. */
public class JDialog_AdminWelcomeWindow extends JDialog implements Constants {

    /* Instance Variables */
    private Mediator_Admin mediator_Admin;
    private Container               frame;
    private AdminSession  adminSession;

    //------------------------------------------------
    /* Default Constructor */
    public JDialog_AdminWelcomeWindow()
    {
    }

    //------------------------------------------------------------------
    /* Overloaded Constructor */
    public JDialog_AdminWelcomeWindow(Container frameArg, Mediator_Admin mediator_AdminArg, AdminSession adminSessionArg)
    {
        // The owner must be a Frame, or the cast throws; false keeps the dialog non-modal, so the
        // constructor, and with it the mediator call that creates the dialog, returns once the
        // dialog is visible.
        super((Frame)frameArg, false);

        mediator_Admin = mediator_AdminArg;
        adminSession = adminSessionArg;

        initializeFrame();
        initComponents();
        
        // Made visible only after layout and size are set, so the dialog appears complete.
        setVisible(true);
    }

    //------------------------------------------------------------------
    /* The initComponents method, invoked only once from the constructor,
    initialize all the components of the window, including panels, 
    divider, buttons and fields. */
    public void initComponents()
    {
        setResizable(false);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().setBackground(Color.white);
        // The size is fixed at 500 by 460 with resizing off, so every row below must fit this
        // width and height.
        setSize(500, 460);

        setTitle("Total Tester v6.2 Administration Tool - Main Screen");

        JLabel welcomeLabel = new JLabel("Welcome to the TT3 Admin Tool.  Make a selection below.");
        welcomeLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        welcomeLabel.setHorizontalAlignment(SwingConstants.CENTER);
        welcomeLabel.setFont(new Font("Dialog", Font.BOLD, 16));
        // The heading sits in the NORTH region, outside the flowing panel, so it stays at the top
        // whatever the panel holds.
        getContentPane().add(welcomeLabel, BorderLayout.NORTH);
        welcomeLabel.setPreferredSize(new Dimension(480, 24));
        
        //------------------------------------------------------------------------      
        JPanel mainBoxPanel = new JPanel();
        // mainBoxPanel uses JPanel's default flow layout, so each 400-pixel-wide item below wraps
        // onto its own row in the 500-pixel dialog, stacking top to bottom in the order the items
        // are added.
        mainBoxPanel.setBackground(Color.white);

        //------------------------------------------------------------------------
        //------------------------------------------------------------------------
        JPanel fillerPanel = new JPanel();
        // A 16-pixel blank strip that separates the heading from the first option.
        fillerPanel.setPreferredSize(new Dimension(400, 16));
        fillerPanel.setBackground(Color.white);
        mainBoxPanel.add(fillerPanel);
        
        //------------------------------------------------------------------------
        JLabel mainLabel1 = new JLabel("1) Convert TT 2.x Database to TT 3.0 Database");
        mainLabel1.setHorizontalTextPosition(SwingConstants.LEFT);
        mainLabel1.setHorizontalAlignment(SwingConstants.LEFT);
        mainLabel1.setFont(new Font("Dialog", Font.BOLD, 16));
        mainBoxPanel.add(mainLabel1);
        mainLabel1.setPreferredSize(new Dimension(400, 24));
 
        //------------------------------------------------------------------------       
        String mainText1 = "This selection will enable you to convert all the data froam " + 
            "a Total Tester 2.x MS Access database and place it in a Total Tester 3.0 " +
            "MS Access database of your choosing. \n\nAs a note, there will be some " + 
            "fields in the new Suite table that will still need content, such as " +
            "fields reltated to Marketing Promotional messages.  Also, please review " +
            "all Suite Description and Exam Description entries.";
        JTextArea mainTextArea1 = new JTextArea();
        mainTextArea1.setBackground(Color.white);
        // A white selection color with black selected text keeps any mouse selection from showing
        // against the white background.
        mainTextArea1.setSelectionColor(Color.white);
        mainTextArea1.setSelectedTextColor(Color.black);
        mainTextArea1.setLineWrap(true);
        mainTextArea1.setWrapStyleWord(true);
        mainTextArea1.setEditable(false);
        // Non-opaque so the panel's white shows through; with editing off, the area acts as a
        // wrapping multi-line label.
        mainTextArea1.setOpaque(false);  
        mainTextArea1.setFont(new Font("Dialog", Font.PLAIN, 10));   
        mainBoxPanel.add(mainTextArea1);
        // The height is fixed at 100 pixels rather than worked out from the text, and there is no
        // scroll pane, so any edit to mainText1 must still fit 400 by 100 at this 10-point font.
        mainTextArea1.setPreferredSize(new Dimension(400, 100)); 
        mainTextArea1.setText(mainText1);

        //------------------------------------------------------------------------
        fillerPanel = new JPanel();
        // A smaller 10-pixel gap between the two option sections.
        fillerPanel.setPreferredSize(new Dimension(400, 10));
        fillerPanel.setBackground(Color.white);
        mainBoxPanel.add(fillerPanel);
       
        //------------------------------------------------------------------------
        JLabel mainLabel2 = new JLabel("2) Process TT 6.2 data into Distributable Files");
        mainLabel2.setHorizontalTextPosition(SwingConstants.LEFT);
        mainLabel2.setHorizontalAlignment(SwingConstants.LEFT);
        mainLabel2.setFont(new Font("Dialog", Font.BOLD, 16));
        mainBoxPanel.add(mainLabel2);
        mainLabel2.setPreferredSize(new Dimension(400, 24));
 
        //------------------------------------------------------------------------       
        String mainText2 = "This selection will enable you to process all or part of the " + 
            "data in a TT 6.2 MS Access database into final TT 6.2 distributable files. " +
            "\n\nGeneral Total Tester data and Suite data will be processed into text-" +
            "based property files and Exam and Question data will be processed into " +
            "text-based serialized object files. " + 
            "\n\nAll distibutable files will be placed into a directory titled \"NewData\" " +
            "located in the top level directory for this Application.";
        JTextArea mainTextArea2 = new JTextArea();
        mainTextArea2.setBackground(Color.white);
        mainTextArea2.setSelectionColor(Color.white);
        mainTextArea2.setSelectedTextColor(Color.black);
        mainTextArea2.setLineWrap(true);
        mainTextArea2.setWrapStyleWord(true);
        mainTextArea2.setEditable(false);
        mainTextArea2.setOpaque(false);  
        mainTextArea2.setFont(new Font("Dialog", Font.PLAIN, 10));   
        mainBoxPanel.add(mainTextArea2);
        // This area is taller than the first, at 140 pixels, for a three-paragraph text; the same
        // fit rule applies to any edit of mainText2.
        mainTextArea2.setPreferredSize(new Dimension(400, 140)); 
        mainTextArea2.setText(mainText2);
        
        // Both options and their texts go in the CENTER region, between the heading and the
        // buttons.
        getContentPane().add(mainBoxPanel, BorderLayout.CENTER);

        //------------------------------------------------------------------------      
        JPanel buttonBoxPanel = new JPanel();
        buttonBoxPanel.setBackground(Color.white);

        JButton convertButton = new JButton("Convert TT2 Data");
        buttonBoxPanel.add(convertButton);
        convertButton.setPreferredSize(new Dimension(130, 34));
        convertButton.setFont(buttonDerivedFont);

        convertButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) 
            {
                // The mediator disposes this dialog before it opens the convert dialog.
                convertData();            
            }
        });

        JButton processButton = new JButton("Process TT6 Data");
        buttonBoxPanel.add(processButton);
        processButton.setPreferredSize(new Dimension(130, 34));
        processButton.setFont(buttonDerivedFont);

        processButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) 
            {
                // Likewise, the process dialog opened by the mediator replaces this one.
                processData();
            }
        });

        JButton exitButton = new JButton("Exit");
        buttonBoxPanel.add(exitButton);
        exitButton.setPreferredSize(new Dimension(130, 34));
        exitButton.setFont(buttonDerivedFont);

        exitButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) 
            {
                // Ends the application only if the user confirms.
                exitForm();
            }
        });

        getContentPane().add(buttonBoxPanel, BorderLayout.SOUTH);

        setLocationRelativeTo(frame);
        toFront();
    }

    //------------------------------------------------------------------
    /* The initializeFrame method, invoked prior to initComponents by the
    constructor, disables close operation of the window so our own method
    can be triggered instead. */
    public void initializeFrame()
    {
        //disable default close operation
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        // Default closing is disabled, so the close box asks the same question as Exit, and a "no"
        // leaves the window open.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                exitForm();
            }
        });
    }

    //------------------------------------------------------------------
    /* The exitForm method, invoked only when someone clicks the close
    button on the window or one of the Exit buttons, fires when that
    action is triggered.  It tells the mediator to call its terminate
    method. */
    public void exitForm()
    {
        mediator_Admin.terminateTotalTester();
    }

    //----------------------------------------------------------------
    public void convertData()
    {
        // showConvert1Window disposes whichever welcome dialog the mediator holds, so this dialog
        // closes only if it is that one: the dialog the main frame registered, or the one
        // showMainWindow created.
        mediator_Admin.showConvert1Window();
    }

    //----------------------------------------------------------------
    public void processData()
    {
        // The process path works the same way: the mediator disposes its registered welcome dialog
        // before opening the first process dialog.
        mediator_Admin.showProcess1Window();
    }
}
