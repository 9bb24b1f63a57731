package com.evralix.totaltester.tt6.admintoolgui;

import com.evralix.totaltester.tt6.totaltestergui.Mediator_Main;
import com.evralix.totaltester.tt6.utilities.Constants;
import com.evralix.totaltester.tt6.utilities.MediatorForDialogs;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/* JFrame_AdminToolMain class is the program's main frame.  This is
the enclosure for all the functions performed.  It extends the JFrame
class because it needs to provide a container
for all actions.
The class has a Mediator that controls all aspects
of the program. */
public class JFrame_AdminToolMain extends JFrame implements Constants {

    /* Instance Variables */
    private Mediator_Main mediatorMain;
    private Mediator_Admin mediatorAdmin;
    private MediatorForDialogs mediatorDialogs;
    private static int applicationType;
    private JPanel chooseDatabaseScreen;
    private JPanel chooseFunctionScreen;
    private JPanel chooseSuiteScreen;
    private JDialog updateDialog;
    private AdminSession adminSession;
    private JInternalFrame debuggerWindow;
    private JDesktopPane desktop;

    //------------------------------------------------------------------
    /* Default Constructor */
    public JFrame_AdminToolMain()
    {
        // The look and feel applies to components created after it is set. The welcome dialog is
        // built later, in initializeAdminSession, so it gets the system look.
        initComponents();

        // Use the system Look and Feel; failures are ignored.
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (ClassNotFoundException e) {}
        catch (InstantiationException e) {}
        catch (IllegalAccessException e) {}
        catch (UnsupportedLookAndFeelException e) {}

        desktop = new JDesktopPane();

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        // With an inset of 0, the frame covers the whole screen. For a 1920x1080 screen the bounds
        // are 0, 0, 1920, 1080.
        int inset = 0;

        setBounds(inset, inset,
            screenSize.width - inset*2,
            screenSize.height - inset*2);
        setVisible(true);   
        // Closing therefore does nothing by default. Only the listener added in initComponents
        // reacts, through exitForm.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    }

    //------------------------------------------------------------------
    /* Overloaded Constructor */
    public JFrame_AdminToolMain(int applicationTypeArg)
    {
        this();
        // applicationType is static and shared by every instance. It must be set before
        // initializeAdminSession, which passes it to the mediators.
        applicationType = applicationTypeArg;
        initializeAdminSession();
    }

    //------------------------------------------------------------------
    /* The initComponents method, invoked only once from the constructor,
    initialize all the components of the window, including panels,
    divider, buttons and fields. */
    private void initComponents()
    {
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
        });

        pack();
    }

    //------------------------------------------------------------------
    /* The exitForm method, invoked only when someone clicks the close
    button on the main window, fires when that action is triggered.
    It tells the mediator to call its terminate method. */
    private void exitForm(WindowEvent evt)
    {
        mediatorAdmin.terminateTotalTester();
    }

    //------------------------------------------------------------------
    /* The main() method, which is fired as the first method when the
    program starts, fires the mainFrame with its session, as the Admin
    Tool (application type 3). */
    public static void main(String[] argument)
    {
        new JFrame_AdminToolMain(3);
    }

    //------------------------------------------------------------------
    void initializeAdminSession()
    {
        // Create the Mediators for the current Application Type.
        mediatorMain = new Mediator_Main(applicationType);
        mediatorDialogs = new MediatorForDialogs(applicationType);
        mediatorAdmin = new Mediator_Admin();

        // Register this frame with each Mediator.
        mediatorMain.registerApplicationMain(this);
        MediatorForDialogs.registerApplicationMain(this);
        // Mediator_Admin casts this argument to JFrame to reach its content pane, so only a JFrame
        // may be registered.
        mediatorAdmin.registerApplicationMain(this);
        mediatorAdmin.registerMediator_Main(mediatorMain);

        MediatorForDialogs.printMessageToDebuggingWindow("App Type" +
            Mediator_Main.getApplicationType());

        // The session and the mediator reference each other. Both links must exist before the
        // welcome window is built, because its buttons act through the mediator.
        adminSession = new AdminSession(mediatorAdmin);
        mediatorAdmin.registerAdminSession(adminSession);

        String windowTitle = "Total Tester v3.0 Administration Tool";
        setTitle(windowTitle);

        // The welcome dialog shows itself in its constructor, so it is visible as soon as it is
        // registered.
        mediatorAdmin.registerAdminWelcome(
            new JDialog_AdminWelcomeWindow(this, mediatorAdmin, adminSession));
        repaint();
    }

    //------------------------------------------------------------------
    public static int getApplicationType()
    {
        return applicationType;
    }

    //------------------------------------------------------------------
    public static void setApplicationType(int applicationTypeArg)
    {
        applicationType = applicationTypeArg;
    }

    //------------------------------------------------------------------
    public void activateDebuggingWindow()
    {
        MediatorForDialogs.setDebuggingOptionOn(true);
    }
}
