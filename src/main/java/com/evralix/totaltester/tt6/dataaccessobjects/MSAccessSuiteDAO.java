package com.evralix.totaltester.tt6.dataaccessobjects;

import com.evralix.totaltester.tt.datajavabeans.ObjectiveJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.ObjectiveJavaBean_tt3;
import com.evralix.totaltester.tt.datajavabeans.ReferenceJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.ReferenceJavaBean_tt3;
import com.evralix.totaltester.tt.datajavabeans.SuiteExamJavaBean_Abstract_v6;
import com.evralix.totaltester.tt.datajavabeans.SuiteExamJavaBean_tt6;
import com.evralix.totaltester.tt6.totaltestergui.Mediator_Main;
import com.evralix.totaltester.tt6.utilities.MediatorForDialogs;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Random;
import java.util.Vector;

/**
 * Data Access Object to handle the actual loading of data - From MS Access Database.
 * Extends abstract Data Access Object
 */
public class MSAccessSuiteDAO extends SuiteDAOAdapter {
    
    /**
     * These fields are shared by every method and helper and are overwritten on each query. Calls
     * on one instance must not overlap.
     */
    private String theStatement;
    private Statement queryTotalTester;
    private PreparedStatement preparedStatement;
    private ResultSet results;
    
    /* ----------- First set of methods --------------
     * These methods are for loading and saving data of the DE
     */
    
    /**
     * Loads Suite data into this DE by retrieving it from a MS Access database
     * Takes a Suite Abbreviation as its only parameter and queries database to load info
     */
    @Override
    public void loadSuiteData(String suiteAbbreviation) {
        
        // Each public method makes its own connection and closes it before returning. Nothing
        // stays open between calls.
        databaseConnection = DAOUtility.makeConnection(new MSAccessDAOFactory());
        
        if (databaseConnection != null) {
            
            // The version is set only when a connection was made.
            version = 62;
            
            MediatorForDialogs.printMessageToDebuggingWindow("Made connection for load all Suites");
            
            try {
                
                //Gather the data of the suite with the given abbreviation
                
                preparedStatement = databaseConnection.prepareStatement("SELECT * FROM Suites WHERE SuiteAbbreviation = ?");
                preparedStatement.setString(1, suiteAbbreviation);
                results = preparedStatement.executeQuery();
                
                // If several suites share the abbreviation, the last row's values remain. If there
                // is no row, the fields keep their previous values, including suiteID.
                while(results.next()) {
                    
                    suiteID = results.getInt("SuiteID");
                    suiteName = results.getString("SuiteName");
                    this.suiteAbbreviation = results.getString("SuiteAbbreviation");
                    suiteDescription = results.getString("SuiteDescription");
                    hintsAvailable = results.getBoolean("HintsAvailable");
                    referencesAvailable = results.getBoolean("ReferencesAvailable");
                    explanationsAvailable = results.getBoolean("ExplanationsAvailable");
                    containsAdaptive = results.getBoolean("ContainsAdaptive");
                    suiteMarketingMessage = results.getString("SuiteMarketingMessage");
                    moreExamsMarketingMessage = results.getString("MoreExamsMarketingMessage");
                    referenceSourceName = results.getString("ReferenceSourceName");
                }
                
                results.close();
                preparedStatement.close();
                
            } catch (Exception e) {
                MediatorForDialogs.printMessageToDebuggingWindow("Error in Select * Suites where SuiteAbrreviation = " + suiteAbbreviation);
                System.err.println(e);
            }
            
            // These helpers must run after the query above. They filter by suiteID, and the master
            // list reads containsAdaptive. All four use the connection that is closed below.
            loadMasterListExamNamesAndNumbers();
            loadObjectiveObjects();
            loadReferenceObjects();
            loadSuiteExams();
            
            // The connection is closed even if the suite query failed, because each helper catches
            // its own errors.
            try {
                
                databaseConnection.close();
                
            } catch (Exception e) {
                
                System.err.println(e);
                
            } //end catch
            
        } //end if
        
    } //end method loadSuiteData
    
    /**
     * Returns true only if the insert succeeded and no later step failed. With no connection, it
     * returns false.
     */
    @Override
    public boolean saveSuiteData() {
        
        //Variable to record true or false if this DAO was successful in saving data, so that the DE can be notified.
        boolean returnValue=false;
        
        //gets a connection in order to do loading, given the right factory
        //This also means that the connection will be opened then closed for every type of DAO
        //It will not stay open for all saving, rather be opened and closed for each DAO
        databaseConnection = DAOUtility.makeConnection(new MSAccessDAOFactory());
        
        //screen out spaces from suite abbr and replace with underscores, also convert all to lower case letters
        suiteAbbreviation = suiteAbbreviation.toLowerCase();
        // The abbreviation is normalized before saving, for example "My Suite" becomes "my_suite".
        // The field itself is updated, so the insert and the ID lookup below use the same value.
        String tempString;
        tempString = suiteAbbreviation.replace(' ','_');
        suiteAbbreviation = tempString;
        
        
        //to check
        String tempCheck = ":"+suiteName
            +" :"+ suiteAbbreviation
            +" :"+ suiteDescription
            +" :"+containsAdaptive
            +" :"+hintsAvailable
            +" :"+referencesAvailable
            +" :"+explanationsAvailable
            +" :"+suiteMarketingMessage
            +" :"+moreExamsMarketingMessage;
        
        MediatorForDialogs.printMessageToDebuggingWindow("Suite Info " + tempCheck);
        
        //begin saving
        if (databaseConnection != null) {
            
            //1st save main Suites table
            try {
                
                preparedStatement = databaseConnection.prepareStatement("INSERT INTO Suites (SuiteName, SuiteAbbreviation, SuiteDescription, ContainsAdaptive, "+
                "HintsAvailable, ReferencesAvailable, ExplanationsAvailable, SuiteMarketingMessage, MoreExamsMarketingMessage) "+
                "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?) ");
                preparedStatement.setString(1, suiteName);
                preparedStatement.setString(2, suiteAbbreviation);
                preparedStatement.setString(3, suiteDescription);
                preparedStatement.setBoolean(4, containsAdaptive);
                preparedStatement.setBoolean(5, hintsAvailable);
                preparedStatement.setBoolean(6, referencesAvailable);
                preparedStatement.setBoolean(7, explanationsAvailable);
                preparedStatement.setString(8, suiteMarketingMessage);
                preparedStatement.setString(9, moreExamsMarketingMessage);
                preparedStatement.executeUpdate();
                preparedStatement.close();
                returnValue = true;
                
            } //end try
            catch(Exception e) {
                
                System.out.println("MSAccessSuiteDAO - error in saving suite data into Access database \n"+e);
                System.err.println(e);
                returnValue = false;
                
            } //end catch
            
            //next get suite ID for eventual saving of objectives and references
            
            try {
                
                // The database assigns SuiteID, so it is read back by abbreviation. Only the first
                // matching row is used.
                preparedStatement = databaseConnection.prepareStatement("SELECT SuiteID FROM Suites WHERE SuiteAbbreviation = ?");
                preparedStatement.setString(1, suiteAbbreviation);
                results = preparedStatement.executeQuery();
                results.next();
                suiteID = results.getLong("SuiteID");
                results.close();
                preparedStatement.close();
                
            } catch (Exception e) {
                
                System.out.println("MSAccessSuiteDAO - error getting new SuiteID \n"+e);
                System.err.println(e);
                returnValue = false;
                
            } //end catch
            
            //next save Suite Objectives and References
            
            try {
                
                // Objectives and references are stored with the suiteID read above, so this must
                // come after that lookup.
                boolean objectivesSaved = saveObjectiveObjects();
                if (!saveReferenceObjects() || !objectivesSaved) {
                    returnValue = false;
                }
                
            } catch (Exception e) {
                
                System.out.println("MSAccessSuiteDAO - error in saving objective or reference objects \n"+e);
                System.err.println(e);
                returnValue = false;
                
            } //end catch
            
            try {
                
                databaseConnection.close();
                
            } catch (Exception e) {
                
                System.out.println("MSAccessSuiteDAO - error in closing Suite DB connection \n"+e);
                System.err.println(e);
                returnValue = false;
                
            } //end catch
            
        } //end if db connection exists
        
        return returnValue;
        
    } //end method saveSuiteData
    
    /*
     * --------Second set of methods --------
     * These methods are not part of typical load and save functioning for the DE.
     * They are supporting service methods for resurfacing data that is needed, not part of the DE,
     * so that the user can make informed choices on exams and Suites.
     */
    
    /**
     * Find all Exam Numbers per Suite.  Return a Vector of Exam numbers ordered by number,
     * followed by 0 if the Suite contains an Adaptive exam
     */
    @Override
    public Vector<Integer> findAllExamNumbersPerSuite(String suiteAbbreviation) {
        
        // The result holds only exams eligible for practice or final, in ExamNumber order, with 0
        // appended when the suite contains an adaptive exam. For example, exams 1, 2, 3 with 2
        // ineligible, in an adaptive suite, give [1, 3, 0].
        databaseConnection = DAOUtility.makeConnection(new MSAccessDAOFactory());
        Vector<Integer> examNumbers = new Vector<Integer>();
        
        if (databaseConnection != null) {
            
            MediatorForDialogs.printMessageToDebuggingWindow("Made connection for get All Exams for a Suite: "+suiteAbbreviation);
            
            try {
                
                theStatement = "SELECT ExamNumber, EligibleForPractice, EligibleForFinal FROM Suites INNER JOIN Exams ON Suites.SuiteID = Exams.Suite WHERE Suites.SuiteAbbreviation = ?"
                + " ORDER BY ExamNumber";
                
                preparedStatement = databaseConnection.prepareStatement(theStatement);
                preparedStatement.setString(1, suiteAbbreviation);
                results = preparedStatement.executeQuery();
                
                while (results.next()) {
                    
                    int examNumber = results.getInt("ExamNumber");
                    boolean eligibleForPractice = results.getBoolean("EligibleForPractice");
                    boolean eligibleForFinal = results.getBoolean("EligibleForFinal");
                    
                    //if the exam is eligible for either practice or final, add to list of exams per suite
                    
                    if (eligibleForPractice || eligibleForFinal) {
                        
                        examNumbers.add(examNumber);
                        
                    }
                    
                }
                
                results.close();
                preparedStatement.close();
                
            } catch (Exception e) {
                System.out.println("get All Exams for a Suite - error in finding suite abbreviations "+suiteAbbreviation);
                System.err.println(e);
                
            }
            //find if there is an Adaptive exam
            try {
                //add 0 to bottom of vector of exam numbers if exams contains adaptive
                theStatement = "SELECT ContainsAdaptive FROM Suites WHERE Suites.SuiteAbbreviation = ?";
                preparedStatement = databaseConnection.prepareStatement(theStatement);
                preparedStatement.setString(1, suiteAbbreviation);
                results = preparedStatement.executeQuery();
                
                // One 0 is appended for each matching suite row flagged adaptive.
                while (results.next()) {
                    boolean containsAdaptive = results.getBoolean("ContainsAdaptive");
                    
                    if (containsAdaptive) {
                        
                        examNumbers.add(0);
                        
                    }
                    
                }
                
                results.close();
                preparedStatement.close();
                databaseConnection.close();
                
            } catch (Exception e) {
                System.out.println("Error - Find if Adaptive Exam exists for a Suite - "+suiteAbbreviation);
                System.err.println(e);
                
            }
            
        }
        
        return examNumbers;
        
    }
    
    
    /**
     * Find all Suite Abbreviations stored on the system and return them sorted.
     * Quits the application if none are found.
     */
    @Override
    public Vector<String> getAllSuiteAbbreviations() {
        
        //--Get connection--
        databaseConnection = DAOUtility.makeConnection(new MSAccessDAOFactory());
        Vector<String> abbreviations = new Vector<String>();
        
        //--start--
        if (databaseConnection != null) {
            
            MediatorForDialogs.printMessageToDebuggingWindow("Made connection for getAllSuiteAbbreviations");
        
            try {
            
                theStatement = "SELECT SuiteAbbreviation FROM Suites";
                queryTotalTester = databaseConnection.createStatement();
                results = queryTotalTester.executeQuery(theStatement);
                
                while (results.next()) {
                    
                    String suiteAbbrev = results.getString("SuiteAbbreviation");
                    MediatorForDialogs.printMessageToDebuggingWindow("Found SuiteAbbrev: "+suiteAbbrev);
                    
                    abbreviations.add(suiteAbbrev);
                    
                }
                
                results.close();
                queryTotalTester.close();
                databaseConnection.close();
                
            }
            catch (Exception e) {
                
                System.out.println("getAllSuiteAbbreviations - error in finding suite abbreviations");
                System.err.println(e);
                
            }
        
        }
        // An empty list is logged before the check below.
        MediatorForDialogs.printMessageToDebuggingWindow("SuiteAbbrev Vector Size: "+abbreviations.size());
        if (!abbreviations.isEmpty()) {
            MediatorForDialogs.printMessageToDebuggingWindow("SuiteAbbrev Vector 1: "+abbreviations.get(0));
        }
        
        // Sorting uses natural String order, so uppercase letters sort before lowercase. An empty
        // result shows a dialog and then terminates the application.
        if (abbreviations.size() > 0) {
            Collections.sort(abbreviations);
        } else {
            String message = "Sorry, the Total Tester application cannot find any Suites data files."+
            "\nPlease reinstall the Total Tester application."+
            "\n\nThe application will now quit.";
            
            MediatorForDialogs.showDialogWindow(message, "Data Directory Not Found!");
            
            Mediator_Main.terminate();
        }
        
        return abbreviations;
        
    } //end get all Suites
    
    //---------- Helper Methods --------------------
    
    
    /**
     * Load the Master List Exams Names and Numbers Map<EID, String>
     */
    private void loadMasterListExamNamesAndNumbers(){
        try{
            // The map is keyed by exam number, and only exams eligible for practice or final are
            // added.
            theStatement = "SELECT ExamName, ExamNumber, EligibleForPractice, EligibleForFinal FROM Exams WHERE Suite = "
            + suiteID + " ORDER BY ExamNumber";
            queryTotalTester = databaseConnection.createStatement();
            results = queryTotalTester.executeQuery(theStatement);
            while(results.next()){
                String examName = results.getString("ExamName");
                int examNumber = results.getInt("ExamNumber");
                boolean eligibleForPractice = results.getBoolean("EligibleForPractice");
                boolean eligibleForFinal = results.getBoolean("EligibleForFinal");
                if (eligibleForPractice || eligibleForFinal) {
                    MediatorForDialogs.printMessageToDebuggingWindow("ExamName <"+examName+"> ExamNumber <"+examNumber+">");
                    // A duplicate exam number keeps the name from the later row.
                    masterListExamNamesAndNumbers.put(examNumber, examName);
                }
            }
            results.close();
            queryTotalTester.close();
            
            //load adaptive info if there is an adaptive exam, add it to the MasterListExamAndNames
            
            if (containsAdaptive) {
                // Key 0 is reserved for the adaptive exam. It replaces any exam numbered 0 added
                // above.
                masterListExamNamesAndNumbers.put(0, "Adaptive");
            }
        }
        catch (Exception e){
            System.err.println(e);
        }
    } //end method load Master List Exams Names and Numbers
    
    /**
     * Load Suite Exams
     */
    private void loadSuiteExams() {
        
        try{
            // All SuiteExams rows are read with no suite filter. The map is keyed by SuiteExamID,
            // so a duplicate ID keeps the later row.
            theStatement = "SELECT * FROM SuiteExams";
            queryTotalTester = databaseConnection.createStatement();
            results = queryTotalTester.executeQuery(theStatement);
            while(results.next()){
                
                int suiteExamID = results.getInt("SuiteExamID");
                String suiteExamName = results.getString("SuiteExamName");
                String suiteExamAbbr = results.getString("SuiteExamAbbreviation");
                int defaultTimeLimit = results.getInt("DefaultTimeLimit");
                int defaultQuestionNum = results.getInt("DefaultQuestionNum");
                int maxQuestionNum = results.getInt("MaxQuestionNum");
                int totalQuestionNum = results.getInt("TotalQuestionNum");
                
                SuiteExamJavaBean_Abstract_v6 suiteExamObject = new SuiteExamJavaBean_tt6(suiteExamID, suiteExamName,
                suiteExamAbbr, defaultTimeLimit, defaultQuestionNum, maxQuestionNum, totalQuestionNum);
                
                suiteExamObjects.put(suiteExamID, suiteExamObject);
            }
            results.close();
            queryTotalTester.close();
        }
        
        catch (Exception e){
            System.err.println(e);
        }
        
        //Construct a new object if no exam was found so that later uses of this map do not return null and cause NPE
        if (suiteExamObjects.isEmpty()){
            
            // With no rows found, a placeholder under a random unused ID keeps later lookups from
            // returning null. Because the map is empty, the first number drawn is always accepted
            // and may be negative.
            int suiteExamID = this.getRandomID(suiteExamObjects);
            SuiteExamJavaBean_Abstract_v6 suiteExamObject = new SuiteExamJavaBean_tt6(suiteExamID,"","");
            suiteExamObjects.put(suiteExamID,suiteExamObject);
            
        } //end blank exam object construct
        
    } //end method Load Suite Exams
    
    /**
     * Method that loads Objectives.  If there are no Objectives loaded, method will create a random blank ObjectiveObject
     * This will prevent NPEs in working with the GUI.
     */
    private void loadObjectiveObjects() {
        
        try{
            theStatement = "SELECT * FROM Objectives WHERE Suite = " + suiteID;
            queryTotalTester = databaseConnection.createStatement();
            results = queryTotalTester.executeQuery(theStatement);
            while(results.next()){
                String objectiveText = results.getString("ObjectiveText");
                int objectiveID = results.getInt("ObjectiveID");
                
                int suiteExamID = results.getInt("SuiteExam");
                int objectiveWeight = results.getInt("ObjectiveWeight");
                
                ObjectiveJavaBean_Abstract_v3 objectiveObject = new ObjectiveJavaBean_tt3(objectiveID, objectiveText, suiteExamID, objectiveWeight);
                
                MediatorForDialogs.printMessageToDebuggingWindow("ObjectiveText <"+objectiveText+"> ObjectiveID <"+objectiveID+">");
                // A duplicate ObjectiveID keeps the later row.
                objectiveObjects.put(objectiveID, objectiveObject);
            }
            results.close();
            queryTotalTester.close();
        } //end try
        catch (Exception e){
            System.err.println(e);
        } //end catch
        
        //Construct a new object if no objective was found so that later uses of this map do not return null and cause NPE
        if (objectiveObjects.isEmpty()){
            
            // A placeholder with an empty objective text is added when no objective was loaded, so
            // the map is never empty after loading.
            int objectiveID = this.getRandomID(objectiveObjects);
            ObjectiveJavaBean_Abstract_v3 objectiveObject = new ObjectiveJavaBean_tt3(objectiveID,"");
            objectiveObjects.put(objectiveID,objectiveObject);
            
        } //end blank objective object construct
        
    } //end load Objectives
    
    /**
     * Store Objective Objects when it is time to save Suite data.
     */
    private boolean saveObjectiveObjects() {
        boolean saved = true;
        
        MediatorForDialogs.printMessageToDebuggingWindow("Looking at Objectives");
        MediatorForDialogs.printMessageToDebuggingWindow(""+objectiveObjects.size());
        
        
        // Keys are expected to be Integer, as the cast below requires.
        Iterator keyIter = objectiveObjects.keySet().iterator();
        while ( keyIter.hasNext() ) {
            
            Integer objectiveID = (Integer) keyIter.next();
            int objectiveIDint = objectiveID.intValue();
            ObjectiveJavaBean_Abstract_v3 objectiveObject = objectiveObjects.get(objectiveID);
            
            String objectiveText = objectiveObject.getObjectiveText();
            int objectiveWeight = objectiveObject.getObjectiveWeight();
            
            // The map key is inserted as ObjectiveID. A random placeholder ID from loading is
            // saved as a row like any other.
            String valueString = "("
            + objectiveIDint
            + ", '"
            + Objects.toString(objectiveText, "").replaceAll("\'","\'\'")
            + "', "
            + objectiveWeight
            + ", "
            + suiteID
            + ")";
            
            
            // Each row has its own try, so one failed insert does not stop the rest. Such failures
            // are printed and make saveSuiteData return false.
            try {
                
                queryTotalTester = databaseConnection.createStatement();
                queryTotalTester.executeUpdate("INSERT INTO Objectives (ObjectiveID, ObjectiveText, ObjectiveWeight, Suite) VALUES " + valueString);
                queryTotalTester.close();
                objectiveObject.setObjectiveID(objectiveIDint);
                
            } //end try
            catch (Exception e) {
                
                System.out.println("Error saving Objectives "+valueString);
                System.err.println(e);
                saved = false;
                
            } //end catch
            
        } //end while storing objective objects
        return saved;
        
    } //end save Objectives
    
    /**
     * Method that loads References to Suite.  If there are no References loaded, method will create a random blank ReferenceObject
     * This will prevent NPEs in working with the GUI.
     */
    private void loadReferenceObjects() {
        
        try{
            // References are filtered by suiteID, so loadSuiteData must set it first.
            theStatement = "SELECT * FROM References WHERE Suite = " + suiteID;
            queryTotalTester = databaseConnection.createStatement();
            results = queryTotalTester.executeQuery(theStatement);
            while(results.next()){
                String referenceText = results.getString("ReferenceText");
                int referenceID = results.getInt("ReferenceID");
                
                ReferenceJavaBean_Abstract_v3 referenceObject = new ReferenceJavaBean_tt3(referenceID, referenceText);
                
                MediatorForDialogs.printMessageToDebuggingWindow("ReferenceText <"+referenceText+"> ReferenceID <"+referenceID+">");
                // A duplicate ReferenceID keeps the later row.
                referenceObjects.put(referenceID, referenceObject);
            }
            results.close();
            queryTotalTester.close();
        } //end try
        catch (Exception e){
            System.err.println(e);
        } //end catch
        
        //Construct a new object if no reference was found so that later uses of this map do not return null and cause NPE
        if (referenceObjects.isEmpty()){
            
            // As with objectives, a blank placeholder under a random unused ID keeps the map
            // non-empty.
            int referenceID = this.getRandomID(referenceObjects);
            ReferenceJavaBean_Abstract_v3 referenceObject = new ReferenceJavaBean_tt3(referenceID,"");
            referenceObjects.put(referenceID,referenceObject);
            
        } //end blank reference object construct
        
    } //end load References
    
    
    /**
     * Saves References
     */
    private boolean saveReferenceObjects(){
        boolean saved = true;
        
        MediatorForDialogs.printMessageToDebuggingWindow("Looking at References");
        MediatorForDialogs.printMessageToDebuggingWindow(""+referenceObjects.size());
        
        
        Iterator keyIter = referenceObjects.keySet().iterator();
        while ( keyIter.hasNext() ) {
            
            Integer referenceID = (Integer) keyIter.next();
            int referenceIDint = referenceID.intValue();
            ReferenceJavaBean_Abstract_v3 referenceObject = referenceObjects.get(referenceID);
            
            String referenceText = referenceObject.getReferenceText();
            
            // The map key is inserted as ReferenceID, and quotes in the text are doubled for the
            // SQL literal.
            String valueString = "("
            + referenceIDint
            + ", '"
            + Objects.toString(referenceText, "").replaceAll("\'","\'\'")
            + "', "
            + suiteID
            + ")";
            
            
            // Each row is inserted separately, so one failure is printed and the remaining
            // references are still saved.
            try {
                
                queryTotalTester = databaseConnection.createStatement();
                queryTotalTester.executeUpdate("INSERT INTO References (ReferenceID, ReferenceText, Suite) VALUES " + valueString);
                queryTotalTester.close();
                referenceObject.setReferenceID(referenceIDint);
                
            } //end try
            catch (Exception e) {
                
                System.out.println("Error saving References "+valueString);
                System.err.println(e);
                saved = false;
                
            } //end catch
            
        } //end while
        return saved;
        
    } //end save references
    
    
    /** Method to generate a random ID number for storage of new objectives and references */
    private int getRandomID(HashMap objectHashMap) {
        
        // nextInt draws from the full int range, including zero and negatives.
        Random randomNumberGenerator = new Random();
        int randomNumber = randomNumberGenerator.nextInt();
        
        // Draws repeat until the map has no entry for the number, so the returned ID never
        // collides with an existing key.
        while (objectHashMap.get(randomNumber) != null) {
            randomNumber=randomNumberGenerator.nextInt();
        }
        
        return randomNumber;
        
    } //end method getRandomID
    
} //end class MSAccessSuiteDAO
