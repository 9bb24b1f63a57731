/*
 * Command-line entry point. It stores application type 1 and a suite abbreviation, which comes
 * from the first argument or defaults to "totalTester", then builds a JFrame_ApplicationMain from
 * both and keeps it in a static field.
 */
package com.evralix.totaltester.tt6.totaltestergui;

import com.evralix.totaltester.tt6.utilities.Constants;

import javax.swing.JFrame;

public class AppMain implements Constants {
    
    public static int applicationType;
    public static String suiteAbbreviation;
    
    public static JFrame jFrame_ApplicationMain;
    
    public static void main(String args[]) {
        applicationType = 1;
        
        // Default suiteAbbr is totalTester
        suiteAbbreviation = "totalTester";
        
        if (args.length != 0) {
            // Any arguments after the first are ignored.
            suiteAbbreviation = args[0];
        }
        jFrame_ApplicationMain = new JFrame_ApplicationMain(applicationType, suiteAbbreviation);
        
    }
}
