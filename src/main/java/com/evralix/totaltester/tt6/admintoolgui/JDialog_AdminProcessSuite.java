/*
 * Builds a non-modal dialog that lists every loaded suite by name and lets the user pick several
 * for processing, with an option to process their exams too. The constructor stores the mediator
 * and session, routes the close box, builds the widgets from the suites the session already holds,
 * and only then shows the dialog. The Process button checks the selection, asks the mediator to
 * close this dialog, and hands a ProcessSuite command, wrapped in a TotalTesterDataFacadeThread,
 * to a new daemon thread. The Main Window button, the Exit button and the close box all defer to
 * the mediator.
 */
package com.evralix.totaltester.tt6.admintoolgui;

import com.evralix.totaltester.tt.datajavabeans.SuiteVO;
import com.evralix.totaltester.tt6.totaltestergui.Command;
import com.evralix.totaltester.tt6.totaltestergui.GeneralDialog;
import com.evralix.totaltester.tt6.totaltestergui.TotalTesterDataFacadeThread;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/* JDialog_AdminProcessSuite class defines the Admin Process Suite frame
in the Administration Tool Program.  This class extends JDialog
because we want the window to be non-modal. */
public class JDialog_AdminProcessSuite extends JDialog implements Constants {

    /* Instance Variables */
    private Mediator_Admin mediator_Admin;
    private Container               frame;
    private AdminSession  adminSession;
    private JTextField              oldDBTextField;
    private JTextField              newDBTextField;
    /**
     * Filled once in initComponents with suite names; processSuite reads its selection and passes
     * the list itself to the processing command.
     */
    private JList<String>                   dataList;
    /**
     * Says whether exams are processed too; it starts ticked and is passed, like the list, to the
     * processing command.
     */
    private JCheckBox   checkBox;

    //------------------------------------------------
    /* Default Constructor */
    public JDialog_AdminProcessSuite()
    {
    }

    //------------------------------------------------------------------
    /* Overloaded Constructor */
    public JDialog_AdminProcessSuite(Container frameArg, Mediator_Admin mediator_AdminArg, AdminSession adminSessionArg)
    {
        // The cast requires the owner to be a Frame, or a ClassCastException is thrown; false
        // makes the dialog non-modal, so the setVisible at the end returns at once instead of
        // blocking the caller until the dialog closes.
        super((Frame)frameArg, false);

        mediator_Admin = mediator_AdminArg;
        // The session must be set before initComponents runs, because that method reads the
        // session's suite map to fill the list.
        adminSession = adminSessionArg;

        initializeFrame();
        initComponents();
        
        // Shown last so the user never sees a half-built, unsized dialog.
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
        setSize(420, 300);

        // The map is keyed by suite abbreviation and its values supply the display names, so the
        // session's suites must already be loaded when this dialog is built.
        HashMap<String,SuiteVO> suiteVOs = adminSession.getSuiteVOs();
        String[] suiteNames = new String[suiteVOs.size()];
        int counter = 0;
        
        // Use the TreeSet Collections object to extract the suite names
        // and have them sorted.
        TreeSet<String> sortedSet = new TreeSet<String>(suiteVOs.keySet());
        // Walking the keys in sorted order fills suiteNames by abbreviation, not by name: keys "B"
        // and "A" put A's suite name at index 0 and B's at index 1.
        Iterator<String> iterator = sortedSet.iterator();    
        
        while (iterator.hasNext()) {
            String suiteAbbreviation = iterator.next();
            SuiteVO suiteVO = suiteVOs.get(suiteAbbreviation);
            // Each key occurs once in the set, so counter ends at exactly suiteVOs.size() and
            // every slot is filled; an empty map gives an empty list, and two suites with the same
            // name show as two identical rows.
            suiteNames[counter] = suiteVO.getSuiteJavaBean().getSuiteName();
            counter++;
        }
        
        setTitle("Total Tester v3.0 Administration Tool - Process Data");

        JPanel mainBoxPanel = new JPanel();
        mainBoxPanel.setBackground(Color.white);

        //------------------------------------------------------------------------
        JPanel fillerPanel = new JPanel();
        // Filler panels are blank strips that push the next row down in the panel's default flow
        // layout; this one leaves 16 pixels above the label.
        fillerPanel.setPreferredSize(new Dimension(360, 16));
        fillerPanel.setBackground(Color.white);
        mainBoxPanel.add(fillerPanel);

        //------------------------------------------------------------------------
        JLabel mainLabel2 = new JLabel("Select one or more Suites");
        mainLabel2.setHorizontalTextPosition(SwingConstants.CENTER);
        mainLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        mainLabel2.setFont(new Font("Dialog", Font.BOLD, 12));
        mainBoxPanel.add(mainLabel2);
        mainLabel2.setPreferredSize(new Dimension(360, 24));

        //------------------------------------------------------------------------
        dataList = new JList<String>(suiteNames);
        // Multiple interval selection lets the user Ctrl- or Shift-click any set of suites,
        // matching the label's "one or more".
        dataList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        JScrollPane scrollPane = new JScrollPane(dataList);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setBackground(Color.white);
        // At 160 by 100 pixels, a longer list scrolls vertically, while long names are clipped
        // because horizontal scrolling is turned off.
        scrollPane.setPreferredSize(new Dimension( 160, 100));
        mainBoxPanel.add(scrollPane);
         
        //------------------------------------------------------------------------
        fillerPanel = new JPanel();
        fillerPanel.setPreferredSize(new Dimension(360, 30));
        fillerPanel.setBackground(Color.white);
        mainBoxPanel.add(fillerPanel);
 
        //------------------------------------------------------------------------
        checkBox = new JCheckBox("Process the Exams of each Suite as well");
        mainBoxPanel.add(checkBox);
        checkBox.setBackground(Color.white);
        checkBox.setPreferredSize(new Dimension(220, 24));
        // Ticked by default, so exams are processed along with their suites unless the user clears
        // the box.
        checkBox.setSelected(true); 
        
        getContentPane().add(mainBoxPanel, BorderLayout.CENTER);

        //------------------------------------------------------------------------      
        JPanel buttonBoxPanel = new JPanel();
        buttonBoxPanel.setBackground(Color.white);

        JButton processButton = new JButton("Process Suites");
        buttonBoxPanel.add(processButton, BorderLayout.SOUTH);
        processButton.setPreferredSize(new Dimension(120, 36));
        // buttonDerivedFont comes through the Constants interface, and all three buttons share it.
        processButton.setFont(buttonDerivedFont);

        processButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) 
            {
                // Runs on the event dispatch thread; processSuite only starts the slow work on
                // another thread.
                processSuite();            
            }
        });

        JButton mainWindowButton = new JButton("Main Window");
        buttonBoxPanel.add(mainWindowButton);
        mainWindowButton.setPreferredSize(new Dimension(130, 34));
        mainWindowButton.setFont(buttonDerivedFont);

        mainWindowButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) 
            {
                // The mediator closes every admin dialog, this one included, and then opens a
                // fresh welcome dialog.
                mainWindow();
            }
        });

        JButton exitButton = new JButton("Exit");
        buttonBoxPanel.add(exitButton);
        exitButton.setPreferredSize(new Dimension(120, 36));
        exitButton.setFont(buttonDerivedFont);

        exitButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) 
            {
                // Exit only asks the mediator, and the application ends only if the user confirms.
                exitForm();
            }
        });

        getContentPane().add(buttonBoxPanel, BorderLayout.SOUTH);
 
        setLocationRelativeTo(frame);
        toFront();
    }

    //------------------------------------------------------------------
    /* The mainWindow method, invoked only when someone clicks
     on the main window button, fires when they click on the button. 
     It tells the mediator to call its main window method. */
    public void mainWindow()
    {
        // showMainWindow calls closeProcessSuiteWindow itself, so this method does not need to
        // dispose the dialog.
        mediator_Admin.showMainWindow();
    }

    //------------------------------------------------------------------
    /* The initializeFrame method, invoked prior to initComponents by the
    constructor, disables close operation of the window so our own method
    can be triggered instead. */
    public void initializeFrame()
    {
        //disable default close operation
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        // Because default closing is off, the close box goes through the same confirmation as
        // Exit, and declining it leaves the dialog open.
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
    
    //------------------------------------------------------------------
    public void processSuite()
    {
        // An empty selection never starts a thread; the user gets a prompt instead, and the dialog
        // stays open so they can try again.
        if (dataList.getSelectedValuesList().size() > 0){
            // The dialog is disposed before the work starts, but the command keeps the list and
            // check box objects, so their selection and state can still be read.
            mediator_Admin.closeProcessSuiteWindow();

            // The command wraps the components themselves rather than a copy of the selection, so
            // whatever AdminSession reads from them is their state at the time execute runs.
            Thread ttDataFacadeThread = new Thread(
                new TotalTesterDataFacadeThread(
                new ProcessSuite(
                dataList, checkBox)));
            // As a daemon thread it does not keep the JVM alive on its own.
            ttDataFacadeThread.setDaemon(true);
            ttDataFacadeThread.start();
        }
        else {
            String message = "Please select at least one Suite from the selection box.";
            // The prompt is parented on the main frame that Mediator_Admin holds statically.
            GeneralDialog general = new GeneralDialog(Mediator_Admin.getApplicationMain());
            general.showDialog(message, "Please make a selection");              
        }
    }
    
    //-------------------------------------------------------------------------
    class ProcessSuite implements Command {
        private JList<String> dataList;
        private JCheckBox   checkBox;

        public ProcessSuite(JList<String> dataList, JCheckBox checkBox)
        {
            this.dataList = dataList;
            this.checkBox = checkBox;
        }

        /**
         * Forwards the list and check box to the enclosing dialog's adminSession; as an inner
         * class, it reads that field from the outer instance.
         */
        public void execute()
        {
            adminSession.processSuite(dataList, checkBox);
        }
    }
}
