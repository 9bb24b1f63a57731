/*
 * Coordinates the admin tool's dialogs: it opens each one, keeps a reference to it, disposes it
 * when asked, and shares the main frame and admin session with every dialog it creates. The main
 * frame, content pane and session live in static fields, so whatever was registered last is seen
 * by every instance and by the static getApplicationMain. registerApplicationMain and
 * registerAdminSession must run before any show method, because new dialogs receive these values
 * and the close methods repaint the main frame. The suite and exam dialogs are built on a
 * background thread by commands that first load all suites into the session and only then create
 * the dialog that lists them.
 */
package com.evralix.totaltester.tt6.admintoolgui;

import com.evralix.totaltester.tt6.totaltestergui.Command;
import com.evralix.totaltester.tt6.totaltestergui.ConfirmDialog;
import com.evralix.totaltester.tt6.totaltestergui.Mediator_Main;
import com.evralix.totaltester.tt6.totaltestergui.TotalTesterDataFacadeThread;

import java.awt.Container;

import javax.swing.JDialog;
import javax.swing.JFrame;

/* Mediator_Admin controls the actions of the Admin Tool windows.*/
public class Mediator_Admin 
{

    /* Instance Variables */
    private static Container       applicationMain;
    private static Container       contentPane;
    private Mediator_Main          mediator_Main;
    /**
     * Holds the welcome dialog so that the show methods can dispose it; showMainWindow replaces it
     * with a new one.
     */
    private JDialog                adminWelcome;
    private JDialog                adminConvert1;
    private JDialog                adminProcess1;
    private JDialog                adminProcess2;
    private JDialog                adminProcessSuite;
    private JDialog                adminProcessExam;
    private JDialog                adminGraphicFileList;
    /**
     * Static, so the commands and every dialog get the same session, whichever mediator instance
     * registered it.
     */
    private static AdminSession    adminSession;

    //------------------------------------------------------------------
    /* The registerApplication method is called by the application host
     immediately after the mediator is created.  It sets the private
     application main and content pane variables. */
    public void registerApplicationMain(Container applicationMainArg)
    {
        applicationMain = applicationMainArg;
        // The cast requires the registered container to be a JFrame; anything else throws a
        // ClassCastException here.
        contentPane = ((JFrame)applicationMain).getContentPane();
    }

    //------------------------------------------------------------------
    public void registerMediator_Main(Mediator_Main mediator_MainArg)
    {
        mediator_Main = mediator_MainArg;
    }

    //------------------------------------------------------------------
    public void registerAdminSession(AdminSession adminSession)
    {
        Mediator_Admin.adminSession = adminSession;
    }

    //------------------------------------------------------------------
    public void registerAdminWelcome(JDialog adminWelcome)
    {
        this.adminWelcome = adminWelcome;
    }

    //------------------------------------------------------------------
    public static Container getApplicationMain()
    {
        return applicationMain;
    }

    //------------------------------------------------------------------
    public void terminateTotalTester()
    {
        //set up a variable to hold a boolean for response to confirm dialog
        boolean result = false;

        //create a new instance of ConfirmDialog class and pass it the
        //applicationMain reference
        ConfirmDialog confirm = new ConfirmDialog(applicationMain);

        //call the showDialog method of ConfirmDialog class, capturing the result of true or false
        //sending as a parameter the string to appear in the dialog and the title of the window
        result = confirm.showDialog("Do you really want to exit?", "Exit");

        // Only a confirmed answer exits, with status 0; otherwise the method returns and every
        // window stays as it was.
        if (result)
        {
            System.exit(0);
        }
    }

    //------------------------------------------------------------------
    public void showConvert1Window()
    {
        // The welcome dialog is disposed before the convert dialog opens; the null check covers a
        // mediator with no welcome dialog registered.
        if (adminWelcome != null)
            adminWelcome.dispose();

        // The new dialog receives this mediator so its own buttons can call back into these show
        // and close methods.
        adminConvert1 = new JDialog_AdminConvert1(applicationMain, this, adminSession);
    }

    //------------------------------------------------------------------
    public void closeConvert1Window()
    {
        if (adminConvert1 != null)
            adminConvert1.dispose();

        // Repaints the main frame so the area the disposed dialog covered is redrawn; it runs even
        // when no convert dialog was ever opened.
        applicationMain.repaint();
    }

    //------------------------------------------------------------------
    public void showProcess1Window()
    {
        if (adminWelcome != null)
            adminWelcome.dispose();

        adminProcess1 = new JDialog_AdminProcess1(applicationMain, this, adminSession);
    }

    //------------------------------------------------------------------
    public void closeProcess1Window()
    {
        if (adminProcess1 != null)
            adminProcess1.dispose();

        applicationMain.repaint();
    }

    //------------------------------------------------------------------
    public void showProcess2Window()
    {
        // Unlike showProcess1Window, this method does not dispose the welcome dialog first.
        adminProcess2 = new JDialog_AdminProcess2(applicationMain, this, adminSession);
    }

    //------------------------------------------------------------------
    public void closeProcess2Window()
    {
        if (adminProcess2 != null)
            adminProcess2.dispose();

        applicationMain.repaint();
    }

    //------------------------------------------------------------------
    public void showProcessSuiteWindow()
    {
        if (adminWelcome != null)
            adminWelcome.dispose();

        // The dialog is not built here because it needs the suites already loaded, so both the
        // load and the construction happen on a background thread.
        loadAllSuites();
    }

    //------------------------------------------------------------------
    public void closeProcessSuiteWindow()
    {
        if (adminProcessSuite != null)
            adminProcessSuite.dispose();

        applicationMain.repaint();
    }

    //------------------------------------------------------------------
    public void showProcessExamWindow()
    {
        if (adminWelcome != null)
            adminWelcome.dispose();

        loadAllSuitesForExamWindow();
    }

    //------------------------------------------------------------------
    public void closeProcessExamWindow()
    {
        if (adminProcessExam != null)
            adminProcessExam.dispose();

        applicationMain.repaint();
    }

    //------------------------------------------------------------------
    public void showGraphicFileWindow(String fileList)
    {
        // fileList is passed as one string straight to the new dialog, and the welcome dialog is
        // left as it is.
        adminGraphicFileList = new JDialog_AdminGraphicFileList(applicationMain,
            this, adminSession, fileList);
    }

    //------------------------------------------------------------------
    public void closeGraphicFileWindow()
    {
        if (adminGraphicFileList != null)
            adminGraphicFileList.dispose();

        applicationMain.repaint();
    }

    //------------------------------------------------------------------
    public void showMainWindow()
    {
        // Every close method checks for null, so this works from any dialog, however many of the
        // others were opened before; the welcome dialog is then created anew and stored.
        closeConvert1Window();
        closeProcess1Window();
        closeProcess2Window();
        closeProcessSuiteWindow();
        closeProcessExamWindow();
        closeGraphicFileWindow();
        adminWelcome = new JDialog_AdminWelcomeWindow(applicationMain, this, adminSession);
    }

    //------------------------------------------------------------------
    public void loadAllSuites()
    {
       Thread ttDataFacadeThread = new Thread(
            new TotalTesterDataFacadeThread(
            new LoadAllSuites(applicationMain, this, adminSession)));
        // As a daemon thread, a pending load does not keep the JVM alive on its own.
        ttDataFacadeThread.setDaemon(true);
        ttDataFacadeThread.start();
    }

    //------------------------------------------------------------------
    public void loadAllSuitesForExamWindow()
    {
       Thread ttDataFacadeThread = new Thread(
            new TotalTesterDataFacadeThread(
            new LoadAllSuitesForExamWindow(applicationMain, this, adminSession)));
        ttDataFacadeThread.setDaemon(true);
        ttDataFacadeThread.start();
    }

    //-------------------------------------------------------------------------
    class LoadAllSuites implements Command
    {
        /**
         * These fields shadow the outer mediator's static applicationMain and adminSession, so
         * execute uses the values captured when the command was built.
         */
        private Container applicationMain;
        private Mediator_Admin mediator_Admin;
        private AdminSession adminSession;

        public LoadAllSuites(Container applicationMain, Mediator_Admin mediator_AdminArg,  AdminSession adminSessionArg)
        {
            this.applicationMain = applicationMain;
            this.mediator_Admin = mediator_AdminArg;
            this.adminSession = adminSessionArg;
        }

        public void execute()
        {

            // Loading must finish first, because the new dialog's initComponents reads the
            // session's suite map to fill its list.
            adminSession.loadAllSuites();
            // As an inner class, this assigns the enclosing mediator's adminProcessSuite, which
            // closeProcessSuiteWindow later disposes.
            adminProcessSuite = new JDialog_AdminProcessSuite(applicationMain, mediator_Admin, adminSession);
        }
    }

    //-------------------------------------------------------------------------
    class LoadAllSuitesForExamWindow implements Command
    {
        private Container applicationMain;
        private Mediator_Admin mediator_Admin;
        private AdminSession adminSession;

        public LoadAllSuitesForExamWindow(Container applicationMain, Mediator_Admin mediator_AdminArg, AdminSession adminSessionArg)
        {
            this.applicationMain = applicationMain;
            this.mediator_Admin = mediator_AdminArg;
            this.adminSession = adminSessionArg;
        }

        public void execute()
        {

            adminSession.loadAllSuites();
            // Stored in the enclosing mediator's adminProcessExam so that closeProcessExamWindow
            // can dispose this dialog later.
            adminProcessExam = new JDialog_AdminProcessExam(applicationMain, mediator_Admin, adminSession);
        }
    }
}
