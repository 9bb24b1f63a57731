/*
 * Browser-hosted counterpart of AppMain, using application type 2. init reads the SUITE and
 * PROPERTYFILE applet parameters, loads the optional property file from the code base into two
 * static tables of suites and exam numbers, and adds a start button. A click on that button builds
 * and shows a JFrame_ApplicationMain that is given this applet. The static getters expose the code
 * base and the tables to other classes, so they return data only after init has run.
 */
package com.evralix.totaltester.tt6.totaltestergui;

import com.evralix.totaltester.tt6.utilities.Constants;

import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;

public class AppletMain extends JApplet implements Constants {
    
    static int applicationType;
    static String suiteAbbreviation;
    static JFrame jFrame_ApplicationMain;
    /**
     * Set by init from getCodeBase(). returnCodeBase() returns null until then, and
     * loadMasterProperties resolves the property file against it.
     */
    private static URL codeBase;
    private String masterPropertyFile;
    
    /**
     * Both stay null unless loadProperties runs. If it throws midway, they keep whatever was read
     * before the failure.
     */
    private static Vector<String> suiteAbbreviations;
    /**
     * Maps each suite abbreviation to a Vector of Integer exam numbers, kept in property order.
     */
    private static HashMap examNumbersBySuite;

    private JButton startButton;
    private FlowLayout layout;
    
    public void init() {
        applicationType = 2;
        codeBase = getCodeBase();
        
        // getParameter returns null for a missing parameter, which selects the same default that
        // AppMain uses.
        suiteAbbreviation = getParameter("SUITE");
        if (suiteAbbreviation == null)
            suiteAbbreviation = "totalTester";
        
        masterPropertyFile = getParameter("PROPERTYFILE");
        // Without PROPERTYFILE the suite and exam tables are never built.
        if (masterPropertyFile != null)
            loadMasterProperties();
        
        Container container = this.getContentPane();
        layout = new FlowLayout();
        
        startButton = new JButton("Start Total Tester");
        startButton.setSize(130, 25);
        
        container.setLayout(layout);
        container.setBackground(Color.WHITE);
        container.add(startButton);
        
        startButton.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                loadTotalTester();
            }
        });
    }
    
    private void loadTotalTester() {
        // Each click builds a fresh window and replaces the static reference; unlike AppMain, this
        // passes the applet itself and makes the window visible here.
        jFrame_ApplicationMain = new JFrame_ApplicationMain(applicationType, suiteAbbreviation, this);
        jFrame_ApplicationMain.setVisible(true);
    }
    
    private void loadMasterProperties() {
        try {
            URL sourceURL = new URL(returnCodeBase().toString());
            // A relative PROPERTYFILE value resolves against the code base directory, while an
            // absolute URL replaces it.
            sourceURL = new URL(sourceURL, this.masterPropertyFile);
            System.out.println("Prop file URL: " + sourceURL.toString());
            Properties ttproperty = new Properties();
            // try-with-resources closes the stream even when load throws.
            try (InputStream inStream = sourceURL.openStream()) {
                ttproperty.load(inStream);
            }
            loadProperties(ttproperty);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    private void loadProperties(Properties ttproperty) {
        suiteAbbreviations = new Vector<String>();
        examNumbersBySuite = new HashMap();
        
        // Reads the suite abbreviations, then the exam numbers of each suite
        loadVectorInfoFromProperty(ttproperty, suiteAbbreviations, "Suite");
        
        // Exam lists are read only for suites named in the SuiteN entries; each abbreviation
        // becomes the key prefix of its own exam properties.
        Iterator suiteIter = suiteAbbreviations.iterator();
        while (suiteIter.hasNext()) {
            String suiteAbbreviation = (String) suiteIter.next();
            loadHashMapInfoFromProperty(ttproperty, examNumbersBySuite, suiteAbbreviation);
        }
    }
    
    private void loadVectorInfoFromProperty(Properties ttproperty, Vector vector, String propertyName) {
        int numberOfItems;
        String itemName;
        
        // For "Suite" this reads NumberOfSuites, then Suite1, Suite2 and so on. A missing count
        // makes parseInt throw NumberFormatException.
        numberOfItems = Integer.parseInt(ttproperty.getProperty("NumberOf" + propertyName + "s"));
        
        for (int i = 0; i < numberOfItems; i++) {
            itemName = ttproperty.getProperty(propertyName + (i + 1));
            // A missing indexed entry is added as null rather than skipped.
            vector.add(itemName);
        }
    }
    
    private void loadHashMapInfoFromProperty(Properties ttproperty, HashMap hashMapToFill, String propertyName) {
        int numberOfItems;
        Integer itemNumber;
        Vector newVector;
        
        // For abbreviation S it reads SNumberOfExams, then SExamNumber1 up to that count. For
        // example, SNumberOfExams=2, SExamNumber1=4 and SExamNumber2=7 store S -> [4, 7].
        numberOfItems = Integer.parseInt(ttproperty.getProperty(propertyName + "NumberOfExams"));
        
        newVector = new Vector();
        for (int i = 0; i < numberOfItems; i++) {
            itemNumber = Integer.valueOf(ttproperty.getProperty(propertyName + "ExamNumber" + (i + 1)));
            newVector.add(itemNumber);
        }
        hashMapToFill.put(propertyName, newVector);
    }
    
    public static Vector<String> getSuiteAbbreviations() {
        return suiteAbbreviations;
    }
    
    public static HashMap getExamNumbersBySuite() {
        return examNumbersBySuite;
    }
    
    /**
     * Returns null for a suite with no entry; it needs the map built from a loaded property file.
     */
    public static Vector getExamNumbersBySuite(String suite) {
        return (Vector) examNumbersBySuite.get(suite);
    }
    
    public void start() {}
    
    public void stop() {}
    
    public void destroy() {}
    
    public static URL returnCodeBase() {
        return codeBase;
    }
}
