package com.evralix.totaltester.tt6.totaltestergui;

import com.evralix.totaltester.tt6.usersession.UserSession;
import com.evralix.totaltester.tt6.utilities.Constants;
import com.evralix.totaltester.tt6.utilities.MediatorForDialogs;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Main frame for applications; initial menu created and user
 * session variable initialized in this class
 *
 */
public class JFrame_ApplicationMain extends javax.swing.JFrame implements Constants {
    
    /**
     * Null until initializeUserSession runs, so only the two-argument and three-argument
     * constructors leave the mediators set.
     */
    private Mediator_Main mediatorMain;
    private Mediator_Exam mediatorExam;
    private MediatorForDialogs mediatorDialogs;
    /**
     * Static, so every instance shares it. The value from the most recent constructor call is the
     * one the mediators and loadApplicationImages see.
     */
    private static int applicationType;
    private String initialSuite;
    private JApplet appletParent;
    private UserSession userSession;
    private JInternalFrame debuggerWindow;
    private JDesktopPane desktop;
 
    private JMenuBar menuBar;
    
    private JMenu fileMenu;
    private JMenu aboutMenu;
    private JMenuItem gradeExam;
    private JMenuItem abortExam;
    private JMenuItem customExam;
     
    private Image ttIconImage;
    private ImageIcon ttIconImageIcon;
    private Image splashImage;
    private ImageIcon splashImageIcon;
            
    /**
     * Default constructor; sets up the frame without initializing
     * a user session
     */
    public JFrame_ApplicationMain() {
         // Tries to get the default LookAndFeel
        // specialized for the current platform.
        try {
            // If the platform look and feel can't be loaded, the exception is swallowed and Swing
            // keeps its default look and feel.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e) { }
              
        desktop = new JDesktopPane();
        desktop.setOpaque(false);
            
        final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        final int inset = 0;
        // With inset 0 the bounds cover the whole screen. For example, a 1920x1080 screen gives
        // bounds 0, 0, 1920, 1080.
        this.setBounds(inset, inset, screenSize.width  - inset*2, screenSize.height - inset*2);
         
        //maximize frame when it opens
        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                 // Runs on the first open only, after the bounds above, so the frame ends up
                 // maximized rather than just screen-sized.
                 JFrame_ApplicationMain.this.setExtendedState(Frame.MAXIMIZED_BOTH); 
            }
        });
                   
        // Allow the user to choose what to do (or do nothing)
        // when he tries to close the window. All other possible
        // responses are configured via the windowClosing method.
        this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);  
        
        // Adds the windowClosing listener. With DO_NOTHING_ON_CLOSE set, closing the window only
        // goes through exitForm.
        initComponents();
    }
   
    /**
     * Constructor for desktop application
     * @param applicationTypeArg
     * @param suiteAbbreviation 
     */
    public JFrame_ApplicationMain(int applicationTypeArg, String suiteAbbreviation) {
        // Runs the default constructor first, so the look and feel, desktop and close listener
        // exist before the session is built.
        this();
        // Must be assigned before initializeUserSession, because the mediators are constructed
        // with this value.
        JFrame_ApplicationMain.applicationType = applicationTypeArg;
        initialSuite = suiteAbbreviation;
        initializeUserSession();
           
    }
    
     /**
     * Constructor for Applet
     * @param applicationTypeArg
     * @param suiteAbbreviation 
     */
    public JFrame_ApplicationMain(int applicationTypeArg, String suiteAbbreviation, final JApplet appletParent) {
        this();
        JFrame_ApplicationMain.applicationType = applicationTypeArg;
        initialSuite = suiteAbbreviation;
        // Read by initializeUserSession only when applicationType is 2.
        this.appletParent = appletParent;
        initializeUserSession();
           
    }
            
    private void initComponents() {
        
        // Assign listener to detect user trying to close window
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        }); 
        
    }

    private void exitForm(WindowEvent evt) {             
        // Depends on initializeUserSession having set mediatorMain.
        mediatorMain.terminateTotalTester();
    }   
    
    public static void main(String[] args) {      
        // Starts the desktop application (type 1) with its mediators and user session, as AppMain
        // does with no suite given.
        new JFrame_ApplicationMain(1, "totalTester");
    }

    // Initializes user session (but only once for the application)
    private void initializeUserSession() {
        // Each mediator gets applicationType when it is constructed. A later change to the static
        // field does not reach them through this call.
        mediatorMain = new Mediator_Main(applicationType);
        mediatorDialogs = new MediatorForDialogs(applicationType);
        mediatorExam = new Mediator_Exam(applicationType);
        HotKeyHandler hotKeyHandler = new HotKeyHandler(mediatorExam);
	// Every key event in the application passes through this handler first. Each call adds another
	// dispatcher, so a second frame adds a second handler.
	KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(hotKeyHandler);
        mediatorMain.registerApplicationMain(this,  desktop);
        mediatorExam.registerApplicationMain(this);
        // Static registration, so a later frame replaces this one for all dialogs.
        MediatorForDialogs.registerApplicationMain(this);
        mediatorMain.registerMediator_Exam(mediatorExam);
        mediatorExam.registerMediator_Main(mediatorMain);
        mediatorDialogs.registerMediator_Main(mediatorMain);
        // applet application
        if (applicationType == 2){
            // Type 2 is the applet case. Here the applet is handed to both mediators, and
            // loadApplicationImages reads images from the code base.
            mediatorMain.registerAppletFrame(appletParent);
            MediatorForDialogs.registerAppletFrame(appletParent);
        }
        loadApplicationImages();
        // Must follow loadApplicationImages. For any type other than 2, splashImage and
        // splashImageIcon are still null here.
        mediatorMain.registerSplashImages(splashImage, splashImageIcon);
        setIconImage(ttIconImage);    
        getContentPane().add(desktop);
        // Must follow the mediator construction, since the Options menu is built by mediatorMain.
        setInitialMenus();
        setVisible(true);
        userSession =  new UserSession(mediatorMain, mediatorExam);
        MediatorForDialogs.registerUserSession(userSession);
        // The title comes from the session bean, so setTitle has to wait until the UserSession
        // exists.
        String windowTitle = userSession.getTotalTesterJavaBean().getMainWindowTitle();
        setTitle(windowTitle);
        //Initialize currentSuite variable
        userSession.initializeCurrentSuite(initialSuite);
        // Neither dialog is stored in this class. Both are created before showWelcomeCertSelector
        // is called.
        new JDialog_WelcomeCertSelector(mediatorMain, this);
        new JDialog_CustomExamWindow(mediatorMain, this);
        mediatorMain.showWelcomeCertSelector();
    }
     
    // Add menu bar with File, Options and Help menus,
    // and initialize menubar
    private void setInitialMenus() {
        menuBar = new JMenuBar();
        setJMenuBar(menuBar);
        createFileMenu();
        mediatorMain.createOptionsMenu();
        createHelpMenu();      
    }
    
    private void createFileMenu() {       
        fileMenu = new JMenu("File");
        fileMenu.setMnemonic('F');
        menuBar.add(fileMenu);
                  
        // Select certification menu item
        JMenuItem selCertItem = new JMenuItem("Select New Certification...");
        fileMenu.add(selCertItem);
        // Ctrl+C. The other accelerators are Ctrl+N, Ctrl+Shift+G, Ctrl+Shift+A and Ctrl+E.
        selCertItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK));
        selCertItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                mediatorMain.showWelcomeCertSelector();  
             }
        });
        
        customExam = new JMenuItem("New Custom Exam...");
        fileMenu.add(customExam);
        customExam.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK));
        customExam.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                mediatorMain.showCustomExamWindow();
              }            
        });
        // Starts disabled. Callers switch it through getCustomExamMenuItem.
        customExam.setEnabled(false);
        
        fileMenu.addSeparator();
        gradeExam = new JMenuItem("Grade Exam");
        fileMenu.add(gradeExam);
        // CTRL_MASK and SHIFT_MASK are distinct bits, so adding them gives the same value as
        // OR-ing them.
        gradeExam.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
      
        gradeExam.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                mediatorExam.gradeExam();
             }
            
        });
        // Grade and Abort start disabled. Mediator_Exam turns them off again through
        // setExamRelatedMenuItemsEnable(false).
        gradeExam.setEnabled(false);
        
        //Abort menu item
        abortExam = new JMenuItem("Abort Exam");
        fileMenu.add(abortExam);
        abortExam.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
        abortExam.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                mediatorExam.abortExam();
            }
        });
         abortExam.setEnabled(false);
                  
        fileMenu.addSeparator();
        
        // Exit menu item
        JMenuItem exitItem = new JMenuItem("Exit");
        fileMenu.add(exitItem);
        exitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK));
        exitItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                mediatorMain.terminateTotalTester();
            }
        });
              
    }
    
    /**
     * Builds Help Menu
     */

    private void createHelpMenu() {
        // Reads back the bar set in setInitialMenus, so createFileMenu must run first.
        menuBar = getJMenuBar(); 
               aboutMenu = new JMenu("Help");
        aboutMenu.setMnemonic('A');
        menuBar.add(aboutMenu);
               
        JMenuItem webSiteItem = new JMenuItem("Visit Acme Learning Online");
        aboutMenu.add(webSiteItem);
        webSiteItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                
                try {
                    
                    String urlStr = "http://www.vendor.example";
                    // Opens the system browser. An IOException is only logged, and the menu keeps
                    // working.
                    Desktop.getDesktop().browse(URI.create(urlStr));
                    
                } catch (IOException ex) {
                    java.util.logging.Logger.getLogger(JFrame_ApplicationMain.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                }
            }
        });
               
        aboutMenu.addSeparator();
        
        //About menu item
        JMenuItem aboutItem = new JMenuItem("About Total Tester");
        aboutMenu.add(aboutItem);
        aboutItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                
                MediatorForDialogs.showAboutWindow();
            }
        });
            
    }
    
    //retrieves icon image and splash image that is used for Tester window
    private void loadApplicationImages() {
              
        // applet application
        if(applicationType == 2){
                
            // Uses JApplet code base to get images folder from server
                         
            try {
                
                URL sourceURL  = new URL(AppletMain.returnCodeBase().toString() + "images/"); 
                URL sourceURLIcon  = new URL(sourceURL, "icon.jpg");
                URL sourceURLSplash = new URL(sourceURL, "suitesplash.png");
                                
                //*****  set icon images
                ttIconImageIcon = new ImageIcon(sourceURLIcon); 
                splashImageIcon = new ImageIcon(sourceURLSplash);

                //**** create TT Icon Image and splash image
                ttIconImage = ttIconImageIcon.getImage();
                // On any exception in this block, the message is printed and the image fields not
                // yet assigned stay null.
                splashImage = splashImageIcon.getImage();
                   
            } catch(Exception e){  System.out.println("Exception "+e);   }
                 
        } else {
                    
         //****** load icon for application    
            // Only the icon image is loaded on this path, so ttIconImageIcon, splashImage and
            // splashImageIcon stay null. A missing resource makes ImageIO.read throw, which is
            // caught and leaves ttIconImage null.
            try (InputStream icon = getClass().getResourceAsStream("/img/icon.png")) {
               ttIconImage = ImageIO.read(icon);
            } catch (Exception e){
                System.out.println("Exception "+e);
            }
                 
        }
                 
    }
   
   /**
    * Enables debugging option from the Options menu
    */
   public void activateDebuggingWindow(){
      // Only turns on a static flag. No window is created here.
      MediatorForDialogs.setDebuggingOptionOn(true);
   }   
   
   /**
    * Returns the image to be used for the frame icon
    * @return The ImageIcon
    */
   public ImageIcon getFrameIcon(){
      // Non-null only for applicationType 2 when the image URL was built without an exception.
      return ttIconImageIcon;
   }
   
   /**
    * Returns gradeMenuItem
    * @return 
    */
   public javax.swing.JMenuItem getGradeMenuItem(){
      // Returns the live menu item, so a caller's enable or disable change shows in the File menu.
      return gradeExam;
   }
   
   public javax.swing.JMenuItem getAbortMenuItem(){
       return abortExam;
   }
   
   public javax.swing.JMenuItem getCustomExamMenuItem(){
       return customExam;
   }
   
}
