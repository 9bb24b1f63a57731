/*
 * Loads one Exam from a Java-serialized file under data/<suite>/ and saves one under
 * newdata/<suite>/, showing a dialog instead of throwing whenever a directory or file is missing
 * or unreadable. Both loaders follow the same path: store the suite and exam number in inherited
 * fields, check the data and suite directories, deserialize through EXAM_DATA_FILTER, then pass
 * the question map to verifyGraphicFiles, which reads those same fields to find the images
 * directory. Saving asks before replacing an existing file and leaves the writing itself to
 * serializeFile.
 */
package com.evralix.totaltester.tt6.dataaccessobjects;

import com.evralix.totaltester.tt.datajavabeans.ExamJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.ExamJavaBean_Abstract_v6;
import com.evralix.totaltester.tt.datajavabeans.QuestionJavaBean_Abstract_v3;
import com.evralix.totaltester.tt6.utilities.Constants;
import com.evralix.totaltester.tt6.utilities.MediatorForDialogs;
import com.evralix.totaltester.tt6.utilities.UtilityHandlers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class SerializedFilesExamDAO extends ExamDAOAdapter implements Constants {
    /**
     * Accepts only classes under java.** and com.evralix.totaltester.**, and rejects everything
     * else. A bean field of any other package's type makes loading fail. The rejection arrives as
     * an InvalidClassException, which is an IOException, so the user sees the "cannot be loaded"
     * dialog.
     */
    static final ObjectInputFilter EXAM_DATA_FILTER
            = ObjectInputFilter.Config.createFilter("java.**;com.evralix.totaltester.**;!*");
    /**
     * Loads an Exam stored as an older (v3) serialized file.
     */
    public ExamJavaBean_Abstract_v3 loadExamSerializedData_v3(String suiteAbbreviation, int examNumber) {
        // Stays null on every failure path, so a null result tells the caller that a dialog has
        // already been shown.
        ExamJavaBean_Abstract_v3 returnValue = null;

        // Stored first because verifyGraphicFiles builds the images path and its messages from
        // these inherited fields, not from parameters.
        this.suiteAbbreviation = suiteAbbreviation;
        this.examNumber = examNumber;

        File directory = new File("data");
        //Check that the data directory exists
        UtilityHandlers.verifyDataDirectory("data");

        String suitePath = "data" + File.separator + suiteAbbreviation;
        File suitedirectory = new File(suitePath);
        if (UtilityHandlers.checkForSuiteDirectory(directory, suiteAbbreviation)) {

            // Example: suite "ABC" and exam 3 give ABC_exam_3.ser inside data/ABC.
            String examFileName = suiteAbbreviation + "_exam_" + examNumber + ".ser";
            File serializedFile = new File(suitedirectory, examFileName);

            // Only exists() is checked here; a directory with that name passes, then fails when
            // FileInputStream opens it, and that IOException reaches the load-failure dialog
            // instead.
            if (serializedFile.exists()) {
                // The ObjectInputStream constructor already reads the stream header, so an empty
                // or non-serialized file fails here with an IOException and lands in the same
                // catch.
                try (FileInputStream istream = new FileInputStream(serializedFile);
                     ObjectInputStream objectStream = new ObjectInputStream(istream)) {

                    MediatorForDialogs.printMessageToDebuggingWindow("Loading Exam as serialized file (SerializedFilesExamDAO "
                                                                    + suiteAbbreviation + " Exam " + examNumber
                                                                    );
                    // Must be installed before the first readObject call, because
                    // ObjectInputStream throws IllegalStateException if a filter is set after
                    // objects have been read.
                    objectStream.setObjectInputFilter(EXAM_DATA_FILTER);
                    returnValue = (ExamJavaBean_Abstract_v3)objectStream.readObject();
                }
                catch (IOException | ClassNotFoundException e) {
                    // Stream errors, filter rejections and unknown classes all end here: the
                    // exception goes to standard output, the user sees one dialog, and returnValue
                    // stays null.
                    System.out.println("Exception " + e);
                    String message = "Sorry, the " + suiteAbbreviation + " Suite "
                                   + " Exam " + examNumber + " file cannot be loaded."
                                   + "\nPlease reinstall the Total Tester application or the Suite package if the"
                                   + "\nSuite was obtained separately from the main Total Tester application.";
                    MediatorForDialogs.showDialogWindow(message, "Cannot load Exam Data file!");
                }
            } else {
                String message = "Sorry, the " + suiteAbbreviation + " Suite "
                        + " Exam " + examNumber + " file cannot be found."
                        + "\nPlease reinstall the Total Tester application or the Suite package if the"
                        + "\nSuite was obtained separately from the main Total Tester application.";
                MediatorForDialogs.showDialogWindow(message, "Exam Data file Not Found!");
            }
        }
        //if there is not a data directory for the Suite, can't load the Exam.
        else {
            String message = "Sorry, the " + suiteAbbreviation + " Suite data directory cannot be found "
                           + " and Exam " + examNumber + " cannot be loaded."
                           + "\nPlease reinstall the Total Tester application or the Suite package if the"
                           + "\nSuite was obtained separately from the main Total Tester application.";
            MediatorForDialogs.showDialogWindow(message, "Suite Data Directory Not Found!");
        }

        // The image check runs only on an Exam that was read; its result replaces the bean's
        // question map, dropping any question whose image file is absent.
        if (returnValue != null) {
            returnValue.setQuestionBeans(verifyGraphicFiles(returnValue.getQuestionBeans()));
        }

        return returnValue;
    } //End of loadExamSerializedData_v3(String suiteAbbreviation, int examNumber)


    /**
    * Loads data as a serialized file.
    * @param suiteAbbreviation
    * @param examNumber
    * @return ExamJavaBean_Abstract_v6
     */
    public ExamJavaBean_Abstract_v6 loadExamSerializedData(String suiteAbbreviation, int examNumber) {


        // Follows the same steps as loadExamSerializedData_v3; only the bean type that is read and
        // cast differs.
        ExamJavaBean_Abstract_v6 returnValue = null;

        this.suiteAbbreviation = suiteAbbreviation;
        this.examNumber = examNumber;

        File directory = new File("data");
        //Check that the data directory exists
        UtilityHandlers.verifyDataDirectory("data");

        String suitePath = "data" + File.separator + suiteAbbreviation;
        File suitedirectory = new File(suitePath);
        // The check receives the data directory and the abbreviation; suitedirectory is only used
        // to build the exam file path.
        if (UtilityHandlers.checkForSuiteDirectory(directory, suiteAbbreviation)) {

            String examFileName = suiteAbbreviation + "_exam_" + examNumber + ".ser";
            File serializedFile = new File(suitedirectory, examFileName);

            if (serializedFile.exists()) {
                try (FileInputStream istream = new FileInputStream(serializedFile);
                     ObjectInputStream objectStream = new ObjectInputStream(istream)) {

                        MediatorForDialogs.printMessageToDebuggingWindow("Loading Exam as serialized file (SerializedFilesExamDAO "
                                                                    + suiteAbbreviation + " Exam " + examNumber
                                                                    );
                        objectStream.setObjectInputFilter(EXAM_DATA_FILTER);
                        returnValue = (ExamJavaBean_Abstract_v6)objectStream.readObject();
                }
                catch (IOException | ClassNotFoundException e) {
                    System.out.println("Exception " + e);
                    String message = "Sorry, the " + suiteAbbreviation + " Suite "
                                   + " Exam " + examNumber + " file cannot be loaded."
                                   + "\nPlease reinstall the Total Tester application or the Suite package if the"
                                   + "\nSuite was obtained separately from the main Total Tester application.";
                    MediatorForDialogs.showDialogWindow(message, "Cannot load Exam Data file!");
                }
            } else {
                String message = "Sorry, the " + suiteAbbreviation + " Suite "
                        + " Exam " + examNumber + " file cannot be found."
                        + "\nPlease reinstall the Total Tester application or the Suite package if the"
                        + "\nSuite was obtained separately from the main Total Tester application.";
                MediatorForDialogs.showDialogWindow(message, "Exam Data file Not Found!");
            }
        }
        //if there is not a data directory for the Suite, can't load the Exam.
        else {
            String message = "Sorry, the " + suiteAbbreviation + " Suite data directory cannot be found "
                           + " and Exam " + examNumber + " cannot be loaded."
                           + "\nPlease reinstall the Total Tester application or the Suite package if the"
                           + "\nSuite was obtained separately from the main Total Tester application.";
            MediatorForDialogs.showDialogWindow(message, "Suite Data Directory Not Found!");
        }

        if (returnValue != null) {
            returnValue.setQuestionBeans(verifyGraphicFiles(returnValue.getQuestionBeans()));
        }

        return returnValue;
    } //End of loadExamSerializedData(String suiteAbbreviation, int examNumber)



    /**
     * Returns true only when the bean was written; false when the user declines to replace an
     * existing file or serializeFile fails.
     */
    public boolean saveExamData(ExamJavaBean_Abstract_v6 examJavaBean) {
        boolean returnValue = false;
        boolean result = false;


        // Taken from the bean, overwriting whatever an earlier load stored in these inherited
        // fields.
        suiteAbbreviation = examJavaBean.getSuiteAbbreviation();
        examNumber = examJavaBean.getExamNumber();

        MediatorForDialogs.printMessageToDebuggingWindow("Saving Exam as serialized file (SerializedFilesExamDAO "
                            + suiteAbbreviation + " Exam " + examNumber
                            );

        // Saves go under newdata rather than data, which the loaders read; the parent directory is
        // created before the suite subdirectory.
        File directory = new File("newdata");
        if (!directory.exists()) {
            result = UtilityHandlers.makeDirectory(directory);
        }

        String suitePath = "newdata" + File.separator + suiteAbbreviation;

        MediatorForDialogs.printMessageToDebuggingWindow("New SuitePath: " +  suitePath);
        File suitedirectory = new File(suitePath);
        if (!suitedirectory.exists()) {
            MediatorForDialogs.printMessageToDebuggingWindow("No Suite Directory - creating: " +  suitedirectory);
            result = UtilityHandlers.makeDirectory(suitedirectory);
        }

        String examFileName = suiteAbbreviation + "_exam_" +  examNumber + ".ser";
        // An empty exam name leaves the suffix blank; name "Practice" with exam 3 makes the prompt
        // read "Exam #3 - Practice,".
        String examNameForMessage = "";
        examName = examJavaBean.getExamName();
        if (!examName.equals("")) {
            examNameForMessage = " - " + examName;
        }
        File serializedFile = new File(suitedirectory, examFileName);

        if (serializedFile.exists()) {
            String message =   "An Exam serialized data property file already exists, for Exam #" + examNumber
                             + examNameForMessage + ",\n"
                             + "do you want to replace it?";

            // result is reused for the user's answer; declining leaves returnValue false and the
            // existing file untouched.
            result = MediatorForDialogs.requestConfirmation(message, "Replace existing file?");

            if (result) {
                serializedFile.delete();
                returnValue = serializeFile(serializedFile, examJavaBean);
            }
        } else {
            returnValue = serializeFile(serializedFile, examJavaBean);
        }

        return returnValue;
    } //End of saveExamData(ExamJavaBean_Abstract_v6 examJavaBean)


    /**
     * Writes the whole bean graph with a single writeObject call; every class reachable from the
     * bean must be Serializable, or NotSerializableException, an IOException, is caught below and
     * false is returned.
     */
    private boolean serializeFile(File serializedFile, ExamJavaBean_Abstract_v6 examJavaBean) {

        boolean returnValue;

        try {
            // Returns false when the file already exists; the FileOutputStream opened next
            // truncates it either way, so the write goes ahead.
            serializedFile.createNewFile();

            try (FileOutputStream oStream = new FileOutputStream(serializedFile);
                 ObjectOutputStream objectStream = new ObjectOutputStream(oStream)) {

                objectStream.writeObject(examJavaBean);
                objectStream.flush();
            }

            // Reached only after try-with-resources has closed both streams, so an error while
            // closing also yields false.
            returnValue = true;
        }
        catch (IOException e) {
            MediatorForDialogs.printMessageToDebuggingWindow("Exception saving Exam as serialized File");
            System.out.println("Exception " + e);
            returnValue = false;
        }

        return returnValue;
    } //End of serializeFile(File serializedFile, ExamJavaBean_Abstract_v6 examJavaBean)


    /**
     * Used after an Exam is loaded from the serialized file to check whether the
     * question images are present; questions whose image is missing are removed.
     * @param questionBeans
     * @return the question map without the questions whose images are missing
     */
    private HashMap<Integer, QuestionJavaBean_Abstract_v3> verifyGraphicFiles(HashMap<Integer, QuestionJavaBean_Abstract_v3> questionBeans) {
        // IDs are collected here and removed after the loop, because removing from the map while
        // iterating its key set would make the iterator throw ConcurrentModificationException.
        Vector<Integer> beansToRemove = new Vector<Integer>();

        Iterator iterator = questionBeans.keySet().iterator();
        while( iterator.hasNext() ) {
            Integer questionIDInt = (Integer)iterator.next();
            QuestionJavaBean_Abstract_v3 questionJavaBean = questionBeans.get(questionIDInt);

            // Questions with an empty graphic file name are kept unchanged; only questions that
            // name an image are checked.
            if (!questionJavaBean.getGraphicFileName().equals("")) {

                // Built from the inherited suiteAbbreviation, so the loader must set it first;
                // suite "ABC" with image "q7.png" resolves to data/ABC/images/q7.png.
                File imageDirectory
                        = new File("data" + File.separator + suiteAbbreviation + File.separator + "images");

                if (imageDirectory.exists()) {

                    File graphicFile = new File(imageDirectory, questionJavaBean.getGraphicFileName());

                    if (graphicFile.exists()) {
                        questionJavaBean.setGraphicFile(graphicFile);
                    } else {
                        String message = "The image for Question " + questionJavaBean.getQuestionID() + " cannot be found "
                                + "for the Suite " + suiteAbbreviation + " Exam " + examNumber + "."
                                + "\nThe image for this question will not be available.  Please reinstall this Suite package.";
                        MediatorForDialogs.showDialogWindow(message, "Question Image Not Found!");
                        beansToRemove.add(questionIDInt);
                    }
                }
                else {
                    // Without the images directory, each question that names an image gets its own
                    // dialog and is removed, so many such questions mean many dialogs.
                    String message = "The Images directory for the Suite " + suiteAbbreviation + " cannot be found."
                                   + "\nThe image for this question will not be available.  Please reinstall this Suite package.";
                    MediatorForDialogs.showDialogWindow(message, "Suite Image Directory Not Found!");
                    beansToRemove.add(questionIDInt);
                }
            }
        }

        //If there are Questions with image files but those files don't exist in the data directory,
        //  remove them before returning the map.
        for (Integer questionIDInt : beansToRemove) {
            questionBeans.remove(questionIDInt);
        }

        // The same map instance is changed in place and returned; an empty map comes back
        // unchanged.
        return questionBeans;
    } //End of verifyGraphicFiles(HashMap<Integer, QuestionJavaBean_Abstract_v3> questionBeans)



}
