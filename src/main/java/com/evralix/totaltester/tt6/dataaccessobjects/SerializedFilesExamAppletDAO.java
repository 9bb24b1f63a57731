/*
 * Loads serialized exam objects from URLs resolved against the applet code base, one file per
 * suite and exam number. Both loaders store the suite and exam number in inherited fields and
 * build the same file URL. On an I/O or class failure they show a dialog and return null. The
 * older-format loader then checks each question's image through loadImage and drops questions
 * whose image fails. The current-format loader applies SerializedFilesExamDAO's deserialization
 * filter and returns the object without that check.
 */
package com.evralix.totaltester.tt6.dataaccessobjects;

import com.evralix.totaltester.tt.datajavabeans.ExamJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.ExamJavaBean_Abstract_v6;
import com.evralix.totaltester.tt.datajavabeans.QuestionJavaBean_Abstract_v3;
import com.evralix.totaltester.tt6.totaltestergui.AppletMain;
import com.evralix.totaltester.tt6.totaltestergui.Mediator_Main;
import com.evralix.totaltester.tt6.utilities.Constants;
import com.evralix.totaltester.tt6.utilities.MediatorForDialogs;

import java.awt.MediaTracker;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;

public class SerializedFilesExamAppletDAO extends ExamDAOAdapter implements Constants {
	
	@Override
	public ExamJavaBean_Abstract_v3 loadExamSerializedData_v3(String suiteAbbreviation, int examNumber) {
	    // For suite "ABC" and exam 2 this gives "ABC_exam_2.ser", fetched from the code base's
	    // data/ABC/ folder.
	    String examFileName = suiteAbbreviation + "_" + "exam_" + examNumber + ".ser";
	    ExamJavaBean_Abstract_v3 returnValue = null;
	    ObjectInputStream objectInputStream;
	    // Stored before loading because verifyGraphicFiles reads these fields for its image URLs
	    // and messages.
	    this.suiteAbbreviation = suiteAbbreviation;
	    this.examNumber = examNumber;

	    try {
	        // The base ends in "/" so that the two-argument URL constructor resolves the file name
	        // inside that directory; without it the last path segment would be replaced.
	        URL sourceURL = new URL(AppletMain.returnCodeBase().toString() + "data/" + suiteAbbreviation + "/");
            sourceURL = new URL(sourceURL, examFileName);
	      try (InputStream inStream = sourceURL.openStream()) {
	        objectInputStream = new ObjectInputStream(inStream);
	        MediatorForDialogs.printMessageToDebuggingWindow("Loading Exam as serialized file (SerializedFilesExamDAO " + suiteAbbreviation + " Exam " + examNumber);
	        // A stream holding an object of another type throws ClassCastException, which neither
	        // catch clause handles, so it reaches the caller.
	        returnValue = (ExamJavaBean_Abstract_v3)objectInputStream.readObject();
	      }
	    }
	    catch (IOException | ClassNotFoundException e) {
	      System.out.println("Exception " + e);
	      String message = "Sorry, the " + suiteAbbreviation +
	      	" Suite " + 
	        " Exam " + examNumber + " file " +
	        "cannot be loaded." + 
	        "\nPlease reinstall the Total Tester application or the Suite package if the" +
	        "Suite was obtained separately from the main Total Tester application.";
	      MediatorForDialogs.showDialogWindow(message, "Cannot load Exam Data file!");
	    }
	    // Runs only after a successful load, and application type 2 skips it. The same map is
	    // returned with the questions whose images failed removed.
	    if ((returnValue != null) && (Mediator_Main.getApplicationType() != 2) ) {
	    	verifyGraphicFiles(returnValue);
	    }
	    return returnValue;
	}

	/**
	 * Loads a current-format Exam from the code base, through the same deserialization filter as
	 * SerializedFilesExamDAO.
	 */
	@Override
	public ExamJavaBean_Abstract_v6 loadExamSerializedData(String suiteAbbreviation, int examNumber) {
	    String examFileName = suiteAbbreviation + "_" + "exam_" + examNumber + ".ser";
	    ExamJavaBean_Abstract_v6 returnValue = null;
	    this.suiteAbbreviation = suiteAbbreviation;
	    this.examNumber = examNumber;

	    try {
	      URL sourceURL = new URL(AppletMain.returnCodeBase().toString() + "data/" + suiteAbbreviation + "/");
	      sourceURL = new URL(sourceURL, examFileName);
	      try (InputStream inStream = sourceURL.openStream();
	           ObjectInputStream objectInputStream = new ObjectInputStream(inStream)) {
	        MediatorForDialogs.printMessageToDebuggingWindow("Loading Exam as serialized file (SerializedFilesExamAppletDAO " + suiteAbbreviation + " Exam " + examNumber);
	        // The filter must be set before the first readObject, because ObjectInputStream
	        // refuses a filter change once reading has started.
	        objectInputStream.setObjectInputFilter(SerializedFilesExamDAO.EXAM_DATA_FILTER);
	        returnValue = (ExamJavaBean_Abstract_v6)objectInputStream.readObject();
	      }
	    }
	    catch (IOException | ClassNotFoundException e) {
	      System.out.println("Exception " + e);
	      String message = "Sorry, the " + suiteAbbreviation + " Suite " + " Exam " + examNumber + " file cannot be loaded." +
	        "\nPlease reinstall the Total Tester application or the Suite package if the" +
	        "\nSuite was obtained separately from the main Total Tester application.";
	      MediatorForDialogs.showDialogWindow(message, "Cannot load Exam Data file!");
	    }
	    return returnValue;
	}

	/**
	 * Returns true only when the image at data/<suite>/images/<fileName> under the code base
	 * finishes loading; a malformed URL, an error or an abort gives false. ImageIcon's URL
	 * constructor waits for loading through a MediaTracker, so the status is final when checked.
	 */
	private boolean loadImage(String suiteAbbreviation, String fileName) {
		ImageIcon imageIcon = null;
		try {
			URL sourceURL = new URL(AppletMain.returnCodeBase().toString() + "data/" + suiteAbbreviation + "/images/");
            URL sourceURLImage = new URL(sourceURL, fileName);
	      imageIcon = new ImageIcon(sourceURLImage);
	    }
	    catch (Exception e) {
	      System.out.println("Exception " + e);
	    }
	    if ((imageIcon != null) && (imageIcon.getImageLoadStatus() == MediaTracker.COMPLETE)) {
	      return true;
	    }
	    return false;
	}

	/**
	 * Question IDs are collected first and removed after the loop, because removing from the
	 * HashMap while iterating its key set would throw ConcurrentModificationException. Questions
	 * with an empty file name are not checked, and each failing image shows its own dialog.
	 */
	private void verifyGraphicFiles(ExamJavaBean_Abstract_v3 examJavaBean) {
	    HashMap questionBeans = examJavaBean.getQuestionBeans();
	    Vector beansToRemove = new Vector();
	    Iterator iter;
	    boolean returnValue;
	    Iterator keyIter = questionBeans.keySet().iterator();
	    while (keyIter.hasNext()) {
	      Integer questionIDInt = (Integer)keyIter.next();
	      QuestionJavaBean_Abstract_v3 questionJavaBean = (QuestionJavaBean_Abstract_v3)questionBeans.get(questionIDInt);
	      if (!questionJavaBean.getGraphicFileName().equals("")) {
	        returnValue = loadImage(suiteAbbreviation, questionJavaBean.getGraphicFileName());
	        if (!returnValue) {
	          String message = "The image for Question " + questionJavaBean.getQuestionID() + " cannot be found for the Suite " + suiteAbbreviation + " Exam " + examNumber + ".\n" + "The image for this question will not be available.  " + "Please reinstall this Suite package.";
	          MediatorForDialogs.showDialogWindow(message, "Question Image Directory Not Found!");

	          beansToRemove.add(questionIDInt);
	        }
	      }
	    }
	    iter = beansToRemove.iterator();
	    while (iter.hasNext()) {
	      Integer questionIDInt = (Integer)iter.next();
	      questionBeans.remove(questionIDInt);
	    }
	    examJavaBean.setQuestionBeans(questionBeans);
	}
}
