package com.evralix.totaltester.tt6.dataaccessobjects;

import com.evralix.totaltester.tt.datajavabeans.ObjectiveJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.ObjectiveJavaBean_tt3;
import com.evralix.totaltester.tt.datajavabeans.ReferenceJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.ReferenceJavaBean_tt3;
import com.evralix.totaltester.tt.datajavabeans.SuiteExamJavaBean_Abstract_v6;
import com.evralix.totaltester.tt.datajavabeans.SuiteExamJavaBean_tt6;
import com.evralix.totaltester.tt6.totaltestergui.Mediator_Main;
import com.evralix.totaltester.tt6.utilities.Constants;
import com.evralix.totaltester.tt6.utilities.MediatorForDialogs;
import com.evralix.totaltester.tt6.utilities.UtilityHandlers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.Properties;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

/**
 * PropertyFilesSuiteDAO is designed to load and save system parameters using the Java Property format.
 */
public class PropertyFilesSuiteDAO extends SuiteDAOAdapter implements Constants{
	
	//These are the various locales expected in Total Testers.  The will load the first one that is present.
	File propertyFileLocale;                //locale-specific file
	File propertyFileLanguage;              //language-specific file
	File propertyFileDefault;               //general file
	
/**
 * Loading data from the specified Suite.
 *
 * @param suiteAbbreviation String abbreviation of the target Suite.
 */
@Override
public void loadSuiteData(String suiteAbbreviation){
    // Loading reads from data while saveSuiteData writes under newdata, so a save does not change
    // what this method loads.
    File directory = new File("data");
    UtilityHandlers.verifyDataDirectory("data");
    File suitedirectory = new File(directory, suiteAbbreviation);                                          //sets the location of the requested suite/exam
    if(!UtilityHandlers.checkForSuiteDirectory(directory, suiteAbbreviation))return;
    // Must run before the exists checks, because it sets the three file fields they test.
    setFileLocales(suitedirectory, suiteAbbreviation);

    File fileToLoad = null;                         //Selects which file to load parameters from.  Preference goes to Locale-specific file.
    if(propertyFileLocale.exists()) {
        fileToLoad=propertyFileLocale;
        }
    else if (propertyFileLanguage.exists()) {
        fileToLoad=propertyFileLanguage;
        }
    else if (propertyFileDefault.exists()) {
        fileToLoad=propertyFileDefault;
        }
    
    // When no file exists, nothing is loaded, every field keeps its previous value and the user is told.
    if(fileToLoad!=null){
        try{
            //Load this Suite's data
            Properties ttproperty = new Properties();
            try (InputStream inStream = new FileInputStream(fileToLoad)) {               //Get data as an InputStream
                ttproperty.load(inStream);		//loads all the properties from the selected file
                }
            loadProperties(ttproperty);
            }
        catch(Exception e){
            // A read failure leaves all fields unchanged, because loadProperties is never reached.
            System.out.println(e);
            }
        }
    else{
        String message="Sorry, the Suite general data file cannot be found.\n" +
                "Please reinstall the Total Tester application or the Suite package if the\n" +
                "Suite was obtained separately from the main Total Tester application.";
        MediatorForDialogs.showDialogWindow(message, "Suite Data Not Found!");
        }

	}

/**
 * Saving data to the Suite's definition file.
 * 
 * @return boolean Returns true if the save is successful.
 */
@Override
public boolean saveSuiteData(){
    boolean returnValue=false;
    File directory = new File("newdata");                                        //Location of the new suite data files
    if (!directory.exists()) {
        UtilityHandlers.makeDirectory(directory);
        }
    // Uses the suiteAbbreviation field, which comes from the last suite loaded.
    String suitePath = "newdata"+File.separator+suiteAbbreviation;
    MediatorForDialogs.printMessageToDebuggingWindow("New SuitePath: "+suitePath);
    File suitedirectory = new File(suitePath);                        //sets the location of the suite directory
    if (!suitedirectory.exists()) {
        MediatorForDialogs.printMessageToDebuggingWindow("No Suite Directory - creating: "+suitedirectory);
        UtilityHandlers.makeDirectory(suitedirectory);                              //creates directory to store exams
        }
		
    // Only the general file name is used below, so saving never produces locale- or
    // language-specific files.
    setFileLocales(suitedirectory, suiteAbbreviation);
    File propertyFile=propertyFileDefault;
		
    Properties suiteproperty=createProperty();
		
    //Checks if suite data file exists
    if(propertyFile.exists()){                                                  //if suite data file already exists, make sure user wants to replace it before continuing
        String message="A "+suiteName+" Suite data property file already exists, "
                + "do you want to replace it?";
        // If the user declines, the existing file stays and false is returned.
        boolean result=MediatorForDialogs.requestConfirmation(message, "Replace existing file?");
        if(result){
            // saveProperties creates the file again after this delete.
            propertyFile.delete();
            returnValue=saveProperties(propertyFile, suiteproperty);
            }
        }
    else{
        //stores the Suite properties in a file
        returnValue=saveProperties(propertyFile, suiteproperty);
		
        }
    return returnValue;
	}

/**
 * Finds the Exam numbers stored in the Exam files for the specified Suite.
 * 
 * @param suiteAbbreviation The abbreviation of the Suite to access.
 * @return Vector<Integer> Returns a list of Exams in the specified Suite directory.
 */
@Override
public Vector<Integer> findAllExamNumbersPerSuite(String suiteAbbreviation){
    Vector<Integer> returnValues = new Vector<>();

    File directory = new File("data");
    UtilityHandlers.verifyDataDirectory("data");
    File suitedirectory = new File(directory, suiteAbbreviation);
	
    if(!UtilityHandlers.checkForSuiteDirectory(directory, suiteAbbreviation))return returnValues;
	
    // The list holds bare names, not paths.
    String[] contentList = suitedirectory.list();                                  //Finds content within directory
    for (String aContentList : contentList) {
        if (!(new File(directory, aContentList).isDirectory())) {                   //Excludes folders
            // Matches names such as "ABC_exam_3.ser" for suite "ABC".
            if(aContentList.startsWith(suiteAbbreviation+"_exam_")&&
                        aContentList.endsWith(".ser")){
                // The numbers come back in directory-listing order, which File.list does not
                // guarantee.
                returnValues.add(getExamNumber(aContentList, suiteAbbreviation));           //get exam number and add to list
                }
            }
        }
    return returnValues;
	}

/**
 * Retrieves all the Suite abbreviations from the data directory.
 * 
 * @return Vector<String> Returns all the Suite abbreviations available.
 */
@Override
public Vector<String> getAllSuiteAbbreviations(){
    Vector<String> abbreviations=new Vector<>();
    File directory = new File("data");
    UtilityHandlers.verifyDataDirectory("data");
    String[] contentList = directory.list();
    MediatorForDialogs.printMessageToDebuggingWindow("Content List length #"+contentList.length);
	
    for (String aContentList : contentList) {  //Loops through contents of the data directory.
        String newPath = "data"+File.separator+aContentList;
        // Each subdirectory of data counts as one suite, and plain files are skipped.
        if (new File(newPath).isDirectory()) {                                      //Selects subdirectories only
            abbreviations.add(aContentList);
            }
        }
    // Natural String order is case-sensitive, so uppercase names sort before lowercase.
    if(abbreviations.size()>0)Collections.sort(abbreviations);
    else{
        String message="Sorry, the Total Tester application cannot find any installed Suites.\n" +
                "Please reinstall the Total Tester application or any accompanying Suite packages.\n\n" +
                "The application will now quit.";
        MediatorForDialogs.showDialogWindow(message, "Data Directory Not Found!");
        // With no suites the application ends once the dialog is shown.
        Mediator_Main.terminate();
        }
    return abbreviations;
	}

/**
 * Loads data to the Java Beans (and fields) of the PropertyFilesSuiteDAO.
 * 
 * @param suiteproperty The Properties loaded from the Suite's data file.
 */
	void loadSuiteProperties(Properties suiteproperty){
		loadProperties(suiteproperty);
	}

	private void loadProperties(Properties suiteproperty){			//loads each item of suiteproperty
		try{		//sets each field to the associated text from suiteproperty
            // Version is read first because it decides which keys are read and how suite exams are
            // converted; a missing or bad value leaves the previous version in place.
            version=Integer.parseInt(suiteproperty.getProperty("Version"));
		}
		catch(NumberFormatException numberFormatException){
            System.out.println(numberFormatException.getCause());
		}
		
		try{
		//sets each field to the associated text from suiteproperty
                switch (version) {
                    case 3:
                        break;
                    case 6:
                    case 62:
                        referenceSourceName=suiteproperty.getProperty("ReferenceSourceName");
                        break;
                    default:
                        // Returning here still runs the finally block, so an unsupported version
                        // can still show the error dialog.
                        return;
                    }

			// A non-numeric SuiteID throws, and every field after it keeps its old value.
			suiteID = Integer.parseInt(suiteproperty.getProperty("SuiteID"));
			suiteName = suiteproperty.getProperty("SuiteName");
			suiteAbbreviation = suiteproperty.getProperty("SuiteAbbreviation", "");
			suiteDescription = suiteproperty.getProperty("SuiteDescription");
			// Boolean.valueOf returns true only for "true" in any case; a missing key gives false.
			hintsAvailable = Boolean.valueOf(suiteproperty.getProperty("HintsAvailable"));
			referencesAvailable = Boolean.valueOf(suiteproperty.getProperty("ReferencesAvailable"));
			explanationsAvailable = Boolean.valueOf(suiteproperty.getProperty("ExplanationsAvailable"));
			containsAdaptive = Boolean.valueOf(suiteproperty.getProperty("ContainsAdaptive"));
			suiteMarketingMessage = suiteproperty.getProperty("SuiteMarketingMessage");
			moreExamsMarketingMessage = suiteproperty.getProperty("MoreExamsMarketingMessage");
			
			masterListExamNamesAndNumbers=loadHashMapInfoFromProperty(suiteproperty,
                    masterListExamNamesAndNumbers, "Exam", version);
			objectiveObjects=loadHashMapInfoFromProperty(suiteproperty,
                    objectiveObjects, "Objective", version);
			referenceObjects=loadHashMapInfoFromProperty(suiteproperty,
                    referenceObjects, "Reference", version);
			suiteExamObjects=loadHashMapInfoFromProperty(suiteproperty,
                    suiteExamObjects, "SuiteExam", version);
			
			// Conversion must follow loading, because the loaded maps hold raw strings and arrays
			// that saving cannot write.
			convertHashMaps(objectiveObjects, "Objective");
			convertHashMaps(referenceObjects, "Reference");
			convertHashMaps(suiteExamObjects, "SuiteExam");
			
		}
		catch(Exception e){		//catches any failure while reading the suite data
			System.out.println(e);
		}
		finally{
            // Runs even after an early return or a failure, and shows the dialog only if the
            // abbreviation is empty, as it is when the file has none.
            if(suiteAbbreviation.isEmpty()){
                String message="Sorry, the Suite general data file cannot be loaded.\n" +
                        "Please reinstall the Total Tester application or the Suite package if the\n" +
                        "Suite was obtained separately from the main Total Tester application.";
                MediatorForDialogs.showDialogWindow(message, "Unable to load Suite Data File!");
                }
            }
		}

	
private boolean saveProperties(File propertyFile, Properties suiteproperty){
    try {
        // FileOutputStream truncates the file anyway, so an existing file is overwritten whatever
        // createNewFile returns.
        propertyFile.createNewFile();
        MediatorForDialogs.printMessageToDebuggingWindow("Created suite.properties file for "+suiteName);
        try (FileOutputStream fileStream = new FileOutputStream(propertyFile)) {
            // store writes the comment and a timestamp line and escapes characters outside
            // Latin-1.
            suiteproperty.store(fileStream, "Suite data: "+ suiteName);
            fileStream.flush();
            }
        return true;
        }
    catch (Exception e) {
        System.out.println(e);
        return false;
        }
	}

/**
 * Creates a Properties object with the data from the current the PropertyFilesSuiteDAO.
 * 
 * @return Properties Returns the Properties object created.
 */
	private Properties createProperty(){
		//creates a new Properties object for the suite data
		Properties property = new Properties();
		//set each item on the property object
		property.setProperty("SuiteID", Long.toString(suiteID));
		// Properties rejects null values, so a text left blank in the database is written as "".
		property.setProperty("SuiteName", Objects.toString(suiteName, ""));
		property.setProperty("SuiteAbbreviation", Objects.toString(suiteAbbreviation, ""));
		property.setProperty("SuiteDescription", Objects.toString(suiteDescription, ""));
		property.setProperty("HintsAvailable", Boolean.valueOf(hintsAvailable).toString());
		property.setProperty("ReferencesAvailable", Boolean.valueOf(referencesAvailable).toString());
		property.setProperty("ExplanationsAvailable", Boolean.valueOf(explanationsAvailable).toString());
		property.setProperty("ContainsAdaptive", Boolean.valueOf(containsAdaptive).toString());
		property.setProperty("SuiteMarketingMessage", Objects.toString(suiteMarketingMessage, ""));
		property.setProperty("MoreExamsMarketingMessage", Objects.toString(moreExamsMarketingMessage, ""));
		property.setProperty("Version", Integer.toString(version));
        // Written even for version 3 suites.
        property.setProperty("ReferenceSourceName", Objects.toString(referenceSourceName, ""));
        
        addHashMapInfoIntoProperty(property, masterListExamNamesAndNumbers, "Exam");
		addHashMapInfoIntoProperty(property, objectiveObjects, "Objective");
		addHashMapInfoIntoProperty(property, referenceObjects, "Reference");
		addHashMapInfoIntoProperty(property, suiteExamObjects, "SuiteExam");
		
		return property;
		}
	
/**
 * The map passed in is never filled; a new map is built and returned, so callers must assign the
 * result.
 */
private HashMap loadHashMapInfoFromProperty(Properties suiteproperty, HashMap hashMapToFill, String propertyName, int version){
    // A missing or non-numeric count key throws here, which stops loadProperties before any later
    // map is read.
    int numberOfItems=Integer.parseInt(suiteproperty.getProperty("NumberOf"+propertyName+"s"));
    hashMapToFill = new HashMap();

    switch (propertyName) {
        case "Reference":
            // Item keys are numbered from 1; with NumberOfReferences=2 this reads ReferenceName1,
            // ReferenceNumber1, ReferenceName2 and ReferenceNumber2.
            for (int i = 0; i < numberOfItems; i++) {
                //loads for References
                String itemName=suiteproperty.getProperty(propertyName+"Name"+(i+1));
                Integer itemNumber=Integer.valueOf(suiteproperty.getProperty(propertyName+"Number"+(i+1)));
                // A repeated item number overwrites the earlier entry, so the map can hold fewer
                // items than the count says.
                hashMapToFill.put(itemNumber, itemName);
                }
            break;
            
        case "Exam":
            for (int i = 0; i < numberOfItems; i++) {
                //loads for Exams
                String itemName=suiteproperty.getProperty(propertyName+"Name"+(i+1));
                Integer itemNumber=Integer.valueOf(suiteproperty.getProperty(propertyName+"Number"+(i+1)));
                hashMapToFill.put(itemNumber, itemName);
                }
            break;
            
        case "Objective":
            for (int i = 0; i < numberOfItems; i++) {
                //loads for Objectives

                String[] objectiveArray = new String[3];            //Objectives must have these 3 items
                
                Integer itemNumber=Integer.valueOf(suiteproperty.getProperty(propertyName+"Number"+(i+1)));
                objectiveArray[0] = suiteproperty.getProperty(propertyName+"Name"+(i+1));
                objectiveArray[1] = suiteproperty.getProperty(propertyName+"SuiteExamNumber"+(i+1));
                objectiveArray[2] = suiteproperty.getProperty(propertyName+"Weight"+(i+1));

                hashMapToFill.put(itemNumber, objectiveArray);
                }
            break;
            
        case "SuiteExam":
            for (int i = 1; i < numberOfItems+1; i++) {
                //loads for Suite Exams; missing numeric values default to -1
                String[] suiteExamArray = new String[6];
                Integer itemNumber=Integer.valueOf(suiteproperty.getProperty(propertyName+"Number"+i));
                suiteExamArray[0] = suiteproperty.getProperty(propertyName+"Name"+i);
                suiteExamArray[1] = suiteproperty.getProperty(propertyName+"Abbreviation"+i);
                // A file without these keys still loads, and each missing value becomes "-1".
                suiteExamArray[2] = suiteproperty.getProperty(propertyName+"DefaultTimeLimit"+i, "-1");
                suiteExamArray[3] = suiteproperty.getProperty(propertyName+"DefaultQuestionNum"+i, "-1");
                suiteExamArray[4] = suiteproperty.getProperty(propertyName+"MaxQuestionNum"+i, "-1");
                suiteExamArray[5] = suiteproperty.getProperty(propertyName+"TotalQuestionNum"+i, "-1");
                hashMapToFill.put(itemNumber, suiteExamArray);
                }
            break;
            
        // An unknown propertyName gives an empty map.
        default:
            break;
        }
    
    return hashMapToFill;
    }

    private void addHashMapInfoIntoProperty(Properties property, HashMap hashMapToFill, String propertyName){
    // Items are renumbered from 1 in ascending key order, so the written index need not match the
    // key; keys {5, 2} give SuiteExamNumber1=2 and SuiteExamNumber2=5.
    int numberOfItems=hashMapToFill.size();

    property.setProperty("NumberOf"+propertyName+"s", Integer.toString(numberOfItems));

    String itemNumberString=propertyName+"Number";
    String itemNameString=propertyName+"Name";
    String itemSuiteExamNumberString=propertyName+"SuiteExamNumber";
    String objectiveWeightString=propertyName+"Weight";
    String suiteExamAbbreviationString=propertyName+"Abbreviation";
		
    // The keys must be Integers; any other key type fails when it is unboxed to int below.
    SortedSet<Integer> sortedSet = new TreeSet<>(hashMapToFill.keySet());
    int counter=1;
    for(int itemNameKey:sortedSet){                                     //For each key of the HashMap, in sorted order
        property.setProperty(itemNumberString+counter, Integer.toString(itemNameKey));

        switch (propertyName) {
            case "Exam":
                //put values in for Exams
                property.setProperty(itemNameString+counter, Objects.toString(hashMapToFill.get(itemNameKey), ""));
                break;

            case "Objective":
                //put values in for Objectives
                ObjectiveJavaBean_Abstract_v3 objectiveObject = (ObjectiveJavaBean_Abstract_v3) hashMapToFill.get(itemNameKey);
                property.setProperty(itemNameString+counter,
                        Objects.toString(objectiveObject.getObjectiveText(), ""));
                property.setProperty(itemSuiteExamNumberString+counter,
                        String.valueOf(objectiveObject.getSuiteExamID()));
                property.setProperty(objectiveWeightString+counter,
                        Integer.toString(objectiveObject.getObjectiveWeight()));
                break;

            case "Reference":
                //put values in for References
                ReferenceJavaBean_Abstract_v3 referenceObject = (ReferenceJavaBean_Abstract_v3) hashMapToFill.get(itemNameKey);
                property.setProperty(itemNameString+counter,
                        Objects.toString(referenceObject.getReferenceText(), ""));
                break;
                
            case "SuiteExam":
                //put values in for Suite Exams
                SuiteExamJavaBean_Abstract_v6 suiteExamObject = (SuiteExamJavaBean_Abstract_v6) hashMapToFill.get(itemNameKey);
                property.setProperty(itemNameString+counter,
                        Objects.toString(suiteExamObject.getSuiteExamName(), ""));
                property.setProperty(suiteExamAbbreviationString+counter,
                        Objects.toString(suiteExamObject.getSuiteExamAbbreviation(), ""));
                property.setProperty(propertyName+"DefaultTimeLimit"+counter,
                        Integer.toString(suiteExamObject.getDefaultTimeLimit()));
                property.setProperty(propertyName+"DefaultQuestionNum"+counter,
                        Integer.toString(suiteExamObject.getDefaultQuestionNum()));
                property.setProperty(propertyName+"MaxQuestionNum"+counter,
                        Integer.toString(suiteExamObject.getMaxQuestionNum()));
                property.setProperty(propertyName+"TotalQuestionNum"+counter,
                        Integer.toString(suiteExamObject.getTotalQuestionNum()));
                break;
            default:
                break;
            }
            counter++;
        }

    }

    /**
     * Reads the raw map and replaces the matching field with a map of beans built from it; the
     * Exam map is never converted and keeps String values.
     */
    private void convertHashMaps(HashMap hashMapToFill, String itemBase){
        SortedSet<Integer> sortedSet = new TreeSet<>(hashMapToFill.keySet());
        Object objectToConvert = null;
        HashMap returnHashMap = new HashMap();

        for(int itemID:sortedSet){
            String[] objectiveArray;
            switch(itemBase){
                case "Objective":
                    objectiveArray=(String[]) hashMapToFill.get(itemID);
                    // Suite exam number and weight must be numeric; a missing key makes parseInt
                    // throw, which ends loading through the caller's catch.
                    objectToConvert=new ObjectiveJavaBean_tt3(itemID,
                            objectiveArray[0], Integer.parseInt(objectiveArray[1]),
                            Integer.parseInt(objectiveArray[2]));
                    break;
                case "Reference":
                    String itemText=(String) hashMapToFill.get(itemID);
                    objectToConvert=new ReferenceJavaBean_tt3(itemID, itemText);
                    break;
                case "SuiteExam":
                    objectiveArray=(String[]) hashMapToFill.get(itemID);
                    // Only version 62 files supply the four numeric values; every other version
                    // uses the two-argument constructor, so the "-1" defaults filled in while
                    // loading go unused.
                    switch (version) {
                        case 62:
                            objectToConvert=new SuiteExamJavaBean_tt6(itemID,
                                    objectiveArray[0], objectiveArray[1],
                                    Integer.parseInt(objectiveArray[2]),
                                    Integer.parseInt(objectiveArray[3]),
                                    Integer.parseInt(objectiveArray[4]),
                                    Integer.parseInt(objectiveArray[5]));
                            break;
                        default:
                            objectToConvert=new SuiteExamJavaBean_tt6(itemID,
                                    objectiveArray[0], objectiveArray[1]);
                            break;
                        }
                    break;
                default:
                    break;
                }
            returnHashMap.put(itemID, objectToConvert);
            }

        switch(itemBase){
            case "Objective":
                objectiveObjects = returnHashMap;
                break;
            case "Reference":
                referenceObjects = returnHashMap;
                break;
            case "SuiteExam":
                suiteExamObjects = returnHashMap;
                break;
            default:
                break;
            }
    }
	
	
	private void setFileLocales(File directory, String baseFileName){
            File[] fileNames=UtilityHandlers.setFileLocales(directory, baseFileName);
            // The helper's array order is locale, language, general.
            propertyFileLocale = fileNames[0];                                          //Sets the locale-specific file name
            propertyFileLanguage = fileNames[1];                                        //Sets the language-specific file name
            propertyFileDefault = fileNames[2];                                         //Sets the general file name
	}

/**
 * Retrieves the Exam number from the Exam file name of the specified Suite.
 * 
 * @param fileName File name of the file to obtain an Exam number from.
 * @param suiteAbbrev The abbreviation of the Suite.
 * @return Integer Exam number from the specified file.
 */
	private Integer getExamNumber(String fileName, String suiteAbbrev){
		// For suite "ABC", "ABC_exam_12.ser" becomes "12" and returns 12; any other leftover text
		// throws NumberFormatException.
		String newString = fileName.replaceAll(suiteAbbrev+"_exam_", "");
		newString = newString.replaceAll(".ser", "");
		return Integer.valueOf(newString);
	}
	
}
