/*
 * Holds in static fields the application components registered at startup, plus the single
 * instances of the debugging window, the data-processing progress window and the modal dialogs, so
 * any class can open, update and close them through static calls. The registration methods must
 * run first, because applicationMain is the owner passed to each new window and userSession
 * supplies the About text. Progress-window calls are ignored when no window exists, while a debug
 * message creates its window lazily. Each termination method clears its field, so the next
 * creation builds a new instance.
 */
package com.evralix.totaltester.tt6.utilities;

import com.evralix.totaltester.tt6.totaltestergui.ConfirmDialog;
import com.evralix.totaltester.tt6.totaltestergui.GeneralDialog;
import com.evralix.totaltester.tt6.totaltestergui.JDialog_AboutWindow;
import com.evralix.totaltester.tt6.totaltestergui.Mediator_Main;
import com.evralix.totaltester.tt6.usersession.UserSession;

import java.awt.Container;

import javax.swing.JApplet;
import javax.swing.JDialog;
import javax.swing.JFrame;

public class MediatorForDialogs implements Constants{
	private static ConfirmDialog				confirm;
	private static GeneralDialog			general;
	private static JDialog_AboutWindow			about;
	private static JDialog						debuggingWindow;
	private static JDialog						dataProcessingUpdateWindow;
	private static JApplet						appletParent;
	private static int							applicationType;
	private static Container					applicationMain;
	private static Container					contentPane;
	private static UserSession					userSession;
	private static Mediator_Main				mediatorMain;
	/**
	 * Starts true, but every constructor call sets it to false, so debugging output stays on only
	 * if no MediatorForDialogs is constructed or setDebuggingOptionOn(true) is called afterwards.
	 */
	private static boolean						debuggingOptionOn=true;

	public MediatorForDialogs(){
	debuggingOptionOn=false;
	}

	/**
	 * Runs the no-argument constructor first, so this constructor also switches debugging output
	 * off.
	 */
	public MediatorForDialogs(int applicationTypeArg){
		this();
		applicationType=applicationTypeArg;
	}

	//Methods to register program components for use of Mediator.

		public static void registerAppletFrame(JApplet appletParentArg){
			appletParent=appletParentArg;
		}

		/**
		 * Unlike the other register methods, this is an instance method, so it needs a
		 * MediatorForDialogs object even though it sets a static field.
		 */
		public void registerMediator_Main(Mediator_Main mediatorMainArg){
			mediatorMain									=mediatorMainArg;
		}

		public static void registerApplicationMain(Container applicationMainArg){
			applicationMain									=applicationMainArg;
			// applicationMain must be a JFrame; otherwise the cast throws a ClassCastException
			// after applicationMain has already been assigned.
			contentPane	=((JFrame) applicationMain).getContentPane();
		}

		public static void registerUserSession(UserSession userSessionArg){
			userSession										=userSessionArg;
		}

	//END Methods to register program components for use of Mediator.

	//Debugging Window Methods
		public static void printMessageToDebuggingWindow(String message){
			// With the option on, the first message creates the window and every message is
			// appended to it; with the option off, messages are dropped and nothing is created.
			if (debuggingOptionOn){
				if (debuggingWindow!=null){
					((JDialog_DebuggingWindow) debuggingWindow).printMessage(message);
				} else{
					createDebuggingWindow();
					((JDialog_DebuggingWindow) debuggingWindow).printMessage(message);
				}
			}
		}

		public static void createDebuggingWindow(){
			// The null check keeps at most one debugging window, and that window is owned by
			// applicationMain, so registerApplicationMain should run before this.
			if (debuggingWindow == null) debuggingWindow=new JDialog_DebuggingWindow(applicationMain);
		}

		/**
		 * Called from the debugging window's close handler; clearing the field lets the next
		 * printed message create a new window.
		 */
		public static void terminateDebuggingWindow(){
			debuggingWindow.dispose();
			debuggingWindow = null;
		}
	//END Debugging Window Methods

	//DataProcessingWindowMethods

		public static void createDataProcessingWindow(int windowType){
			// A window is built only when none exists, so a second call with a different
			// windowType keeps the current window; windowType 1 to 4 selects the matching layout
			// subclass.
			if (dataProcessingUpdateWindow==null){
				if(windowType==1){
					dataProcessingUpdateWindow=new JDialog_DataProcessingUpdateWindow_1(applicationMain);}
				if(windowType==2){
					dataProcessingUpdateWindow=new JDialog_DataProcessingUpdateWindow_2(applicationMain);}
				if(windowType==3){
					dataProcessingUpdateWindow=new JDialog_DataProcessingUpdateWindow_3(applicationMain);}
				if(windowType==4){
					dataProcessingUpdateWindow=new JDialog_DataProcessingUpdateWindow_4(applicationMain);}
				dataProcessingUpdateWindow.setVisible(true);
			}
		}

		public static void dataProcessingWindow_setWindowTitle(String message){
			// Each setter below forwards to the open progress window and does nothing when none is
			// open, so callers need not check whether the window was created.
			if (dataProcessingUpdateWindow!=null){
				((JDialog_DataProcessingUpdateWindow) dataProcessingUpdateWindow).setWindowTitle(message);
			}
		}

		public static void dataProcessingWindow_setLabel1Name(String message){
			if (dataProcessingUpdateWindow!=null){
				((JDialog_DataProcessingUpdateWindow) dataProcessingUpdateWindow).setLabel1Name(message);
			}
		}

		public static void dataProcessingWindow_setLabel2Name(String message){
			if (dataProcessingUpdateWindow!=null){
				((JDialog_DataProcessingUpdateWindow) dataProcessingUpdateWindow).setLabel2Name(message);
			}
		}

		public static void dataProcessingWindow_setComment(String message){
			if (dataProcessingUpdateWindow!=null){
				((JDialog_DataProcessingUpdateWindow) dataProcessingUpdateWindow).setComment(message);
			}
		}

		public static void dataProcessingWindow_setBar1Max(int max){
			if (dataProcessingUpdateWindow!=null){
				((JDialog_DataProcessingUpdateWindow) dataProcessingUpdateWindow).setBar1Max(max);
			}
		}

		public static void dataProcessingWindow_setBar2Max(int max){
			if (dataProcessingUpdateWindow!=null){
				((JDialog_DataProcessingUpdateWindow) dataProcessingUpdateWindow).setBar2Max(max);
			}
		}

		public static void dataProcessingWindow_stepBar1Counter(){
			if (dataProcessingUpdateWindow!=null){
				((JDialog_DataProcessingUpdateWindow) dataProcessingUpdateWindow).stepBar1Counter();
			}
		}

		public static void dataProcessingWindow_stepBar2Counter(){
			if (dataProcessingUpdateWindow!=null){
				((JDialog_DataProcessingUpdateWindow) dataProcessingUpdateWindow).stepBar2Counter();
			}
		}

		public static void terminateDataProcessingWindow(){
			// Hides, disposes and clears the window; calling this again, or when no window exists,
			// does nothing.
			if (dataProcessingUpdateWindow != null){
				dataProcessingUpdateWindow.setVisible(false);
				dataProcessingUpdateWindow.dispose();
				dataProcessingUpdateWindow = null;
			}
		}

	//END DataProcessingWindowMethods

	//Dialog methods

		public static boolean requestConfirmation(String message, String title){
			// The three dialog fields are non-null only while one of these dialogs is being shown,
			// so a request made during that time is refused; here a refusal returns false, the
			// same value as a false result from showDialog.
			boolean result=false;
			if ((general==null)&(confirm==null)&(about==null)){
				confirm			= new ConfirmDialog(applicationMain);
				result			= confirm.showDialog(message, title);
				confirm			= null;
			}
			return result;
		}

		public static void showDialogWindow(String message, String title){
			if ((general==null)&(confirm==null)&(about==null)){
				general				= new GeneralDialog(applicationMain);
				general.showDialog(message, title);
				general				= null;
			}
		}

		public static void showAboutWindow(){
			if ((general==null)&(confirm==null)&(about==null)){
				about				=new JDialog_AboutWindow(applicationMain);
				// Needs registerUserSession to have run first: all four texts and the build number
				// come from the session's TotalTesterJavaBean, and the window title becomes "About
				// - " followed by the main window title.
				String message		=userSession.getTotalTesterJavaBean().getAboutText();
				String copyright	=userSession.getTotalTesterJavaBean().getCopyrightMessage();
				String title		=userSession.getTotalTesterJavaBean().getMainWindowTitle();
				String buildDate	=userSession.getTotalTesterJavaBean().getBuildDate();
				int    buildNum		=userSession.getTotalTesterJavaBean().getBuildNum();
				about.setTitle("About - "+title);
				about.setAboutText(message, copyright, buildDate, buildNum);
				about.initComponents();
				about.setVisible(true);
				about=null;
			}
		}
	public static void setDebuggingOptionOn(boolean debuggingOptionOnIncoming){
		debuggingOptionOn=debuggingOptionOnIncoming;
	}
}
