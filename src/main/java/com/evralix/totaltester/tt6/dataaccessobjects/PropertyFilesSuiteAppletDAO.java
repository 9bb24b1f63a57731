package com.evralix.totaltester.tt6.dataaccessobjects;

import com.evralix.totaltester.tt.datajavabeans.ObjectiveJavaBean_tt3;
import com.evralix.totaltester.tt.datajavabeans.ReferenceJavaBean_tt3;
import com.evralix.totaltester.tt6.totaltestergui.AppletMain;
import com.evralix.totaltester.tt6.utilities.Constants;
import com.evralix.totaltester.tt6.utilities.MediatorForDialogs;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Data Access Object that handles loading the suite data file.
 */
public class PropertyFilesSuiteAppletDAO extends PropertyFilesSuiteDAO implements Constants {

    // ***************** Method to load the Properties object. **********************
    @Override
    public void loadSuiteData(String suiteAbbreviation) {
        try {
            // The trailing "/" makes the next line resolve the file inside the suite folder rather
            // than replace the last segment: suite "ABC" gives code base +
            // data/ABC/ABC_en_US.properties.
            URL sourceURL = new URL(AppletMain.returnCodeBase().toString() + "data/" + suiteAbbreviation + "/");
            sourceURL = new URL(sourceURL, suiteAbbreviation + "_en_US.properties");
            Properties ttproperty = new Properties();
            try (InputStream inStream = sourceURL.openStream()) {
                // Properties.load on a byte stream reads the text as ISO-8859-1.
                ttproperty.load(inStream);
            }

            // Fields change only after the whole file has been read; a failure before this point
            // leaves them as they were. The file has the format PropertyFilesSuiteDAO parses.
            loadSuiteProperties(ttproperty);
        } catch (Exception e) {
            System.out.println(e);
            String message = "Sorry, the Suite general data file cannot be found.";
            MediatorForDialogs.showDialogWindow(message, "Suite Data Not Found!");
        }
    }

    @Override
    public Vector findAllExamNumbersPerSuite(String suiteAbbreviation) {
        return AppletMain.getExamNumbersBySuite(suiteAbbreviation);
    }

    @Override
    public Vector getAllSuiteAbbreviations() {
        return AppletMain.getSuiteAbbreviations();
    }

    // ******************* Utility Methods **********************
    private void loadProperties(Properties suiteproperty) {
        try {
            // A missing or non-numeric SuiteID throws here and skips every later assignment, which
            // keep their previous values.
            suiteID = Integer.parseInt(suiteproperty.getProperty("SuiteID"));
            suiteName = suiteproperty.getProperty("SuiteName");
            suiteAbbreviation = suiteproperty.getProperty("SuiteAbbreviation", "");
            suiteDescription = suiteproperty.getProperty("SuiteDescription");
            // A missing key or any text other than "true" (case ignored) gives false.
            hintsAvailable = Boolean.parseBoolean(suiteproperty.getProperty("HintsAvailable"));
            referencesAvailable = Boolean.parseBoolean(suiteproperty.getProperty("ReferencesAvailable"));
            explanationsAvailable = Boolean.parseBoolean(suiteproperty.getProperty("ExplanationsAvailable"));
            containsAdaptive = Boolean.parseBoolean(suiteproperty.getProperty("ContainsAdaptive"));
            suiteMarketingMessage = suiteproperty.getProperty("SuiteMarketingMessage");
            moreExamsMarketingMessage = suiteproperty.getProperty("MoreExamsMarketingMessage");
            version = Integer.parseInt(suiteproperty.getProperty("Version"));

            // *************** Here we start looping through the property file so we can get all of the Exam property lines. *****************
            masterListExamNamesAndNumbers = loadHashMapInfoFromProperty(suiteproperty, masterListExamNamesAndNumbers, "Exam");

            // ******************************************************************************************************************************************************************************************************
            // Here we start looping through the property file so we can get all of the Objective property lines
            // ******************************************************************************************************************************************************************************************************
            objectiveObjects = loadHashMapInfoFromProperty(suiteproperty, objectiveObjects, "Objective");

            // ******************************************************************************************************************************************************************************************************
            // Here we start looping through the property file so we can get all of the Reference property lines
            // ******************************************************************************************************************************************************************************************************
            referenceObjects = loadHashMapInfoFromProperty(suiteproperty, referenceObjects, "Reference");

            // ******************************************************************************************************************************************************************************************************
            // Here we convert the HashMaps of Objectives/References to descriptions into a hashmap of Objective/Reference JavaBeans
            // ******************************************************************************************************************************************************************************************************
            convertHashMaps(objectiveObjects, "Objective");
            // These must run after the matching loads; they replace the number-to-text maps with
            // number-to-bean maps.
            convertHashMaps(referenceObjects, "Reference");
        } catch (Exception e) {
            // a missing suite is reported once by the finally block
            System.out.println(e);
        } finally {
            // Runs after a parse failure too; the dialog shows only while suiteAbbreviation is
            // still empty.
            if (this.suiteAbbreviation.equals("")) {
                String message = "Sorry, the Suite general data file cannot be loaded.\nPlease reinstall the Total Tester application or the Suite package if the\nSuite was obtained separately from the main Total Tester application.";
                MediatorForDialogs.showDialogWindow(message, "Unable to load Suite Data File!");
            }
        }
    }

    /**
     * Keys are numbered from 1: with NumberOfObjectives=2 it reads ObjectiveName1/ObjectiveNumber1
     * and ObjectiveName2/ObjectiveNumber2. The passed map is ignored and a new one returned. A
     * repeated number keeps the later name.
     */
    private HashMap loadHashMapInfoFromProperty(Properties suiteproperty, HashMap hashMapToFill, String propertyName) {
        // A missing or non-numeric count throws, which the caller catches.
        int numberOfItems = Integer.parseInt(suiteproperty.getProperty("NumberOf" + propertyName + "s"));
        hashMapToFill = new HashMap();
        for (int i = 0; i < numberOfItems; i++) {
            // A missing name key stores null under its number.
            String itemName = suiteproperty.getProperty(propertyName + "Name" + (i + 1));
            MediatorForDialogs.printMessageToDebuggingWindow("Loading props - ItemName: " + itemName);
            Integer itemNumber = Integer.valueOf(suiteproperty.getProperty(propertyName + "Number" + (i + 1)));
            MediatorForDialogs.printMessageToDebuggingWindow("Loading props - ItemNumber: " + itemNumber.intValue());
            hashMapToFill.put(itemNumber, itemName);
        }
        return hashMapToFill;
    }

    // ********************* Convert HashMaps *********************
    private void convertHashMaps(HashMap hashMapToFill, String itemBase) {

        // Open up the Set that contains the unique keys and then open up an Iterator on the Set
        SortedSet sortedSet = new TreeSet(hashMapToFill.keySet());
        // Keys are visited in ascending order, but the HashMap built below does not keep that
        // order.
        Iterator keyIter = sortedSet.iterator();

        Object objectToConvert = null;
        HashMap returnHashMap = new HashMap();

        // Loop through the Set of Objective numbers and then retrieve each Objective or Reference description based on its unique number.
        while (keyIter.hasNext()) {
            Integer itemID = (Integer) keyIter.next();
            String itemText = (String) hashMapToFill.get(itemID);
            if ("Objective".equals(itemBase)) {
                objectToConvert = new ObjectiveJavaBean_tt3(itemID.intValue(), itemText);
            }
            if ("Reference".equals(itemBase)) {
                objectToConvert = new ReferenceJavaBean_tt3(itemID.intValue(), itemText);
            }
            returnHashMap.put(itemID, objectToConvert);
        }

        // The result goes to the field, not the argument, so the map passed in is only read.
        if ("Objective".equals(itemBase)) {
            objectiveObjects = returnHashMap;
        }
        if ("Reference".equals(itemBase)) {
            referenceObjects = returnHashMap;
        }
    }
}
