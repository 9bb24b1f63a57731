package com.evralix.totaltester.tt6.admintoolgui;

import com.evralix.totaltester.tt6.utilities.Constants;

import javax.swing.JFrame;

/**
* <B>AdminTool</B> is the client for the AdminTool application which reads Access databases
* and creates serialized data files for each Objective and each
* Exam.  These serialized files are used by Total Tester to run the exams.
 */
public class AdminToolMain implements Constants {
	
	/** Application type - always 3 for the Admin Tool GUI */
	static int applicationType;
	/** jFrame_AdminToolMain is the main JFrame for this application */
	static JFrame jFrame_AdminToolMain;
	
	/**
	 * Starts the Admin Tool application.
	 * @param args
	 */
	public static void main(String[] args) {
		
		// The Admin Tool always runs as application type 3, which the frame receives through its
		// constructor.
		applicationType = 3;
		// Held in a static field, so the frame stays reachable through this class.
		jFrame_AdminToolMain = new JFrame_AdminToolMain(applicationType);

	}//end main (static call)
}//end AdminToolMain
