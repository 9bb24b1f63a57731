/*
 * Static file-system helpers: they check that the suite and data directories exist, showing a
 * message dialog through MediatorForDialogs when one is missing, create a directory, build the
 * list of locale-specific property files to try, and produce a random ordering of indices.
 * Diagnostic messages go to the debugging window through MediatorForDialogs.
 */
package com.evralix.totaltester.tt6.utilities;

import com.evralix.totaltester.tt6.totaltestergui.Mediator_Main;

import java.io.File;
import java.util.Locale;
import java.util.Vector;

public class UtilityHandlers{

		/**
		 * Looks for a subdirectory named by suiteAbbreviation inside directory; when it is
		 * missing, the user is told and false is returned, leaving the caller to decide whether to
		 * stop.
		 */
		public static boolean checkForSuiteDirectory(File directory, String suiteAbbreviation){
			File suitedirectory	= new File(directory, suiteAbbreviation);
			if(!suitedirectory.exists()){
				String message	= "Sorry, the Suite data directory cannot be found."
									+"\nPlease reinstall the Total Tester application or the Suite package if the "
									+"Suite was obtained separately from the main Total Tester application.";
				MediatorForDialogs.showDialogWindow(message,"Suite Directory Not Found!");
				return false;
			} else{
				return true;
			}
		}

		/**
		 * Returns true only if mkdir created the directory.
		 */
		public static boolean makeDirectory(File directory){
			try{
				// mkdir creates only the last path element, so it also returns false when the
				// directory already exists or its parent is missing; an exception such as a
				// SecurityException is printed and reported as false.
				boolean created = directory.mkdir();
				MediatorForDialogs.printMessageToDebuggingWindow(created ? "Created directory" : "Could not create directory " + directory);
				return created;
			} catch(Exception e){
				System.out.println(e);
				return false;
			}
		}

		public static void verifyDataDirectory(String fileName){
			File directory 			= new File(fileName);
			// When the directory is missing, the message is shown and then Mediator_Main.terminate
			// is called, in line with the message's notice that the application will quit.
			if(!directory.exists()){
				String message	= "Sorry, the Total Tester Data directory cannot be found."
								+"\nPlease reinstall the Total Tester application.\n\nThe application will now quit.";
				MediatorForDialogs.showDialogWindow(message,"Data Directory Not Found!");
				Mediator_Main.terminate();
			}
		}

		public static File[] setFileLocales(File directory, String baseFileName){
			String localeCountry	= Locale.getDefault().getCountry();
			String localeLanguage	=Locale.getDefault().getLanguage();
			MediatorForDialogs.printMessageToDebuggingWindow("country: " + localeCountry + " language: " + localeLanguage);
			Locale currentLocale	=new Locale(localeLanguage, localeCountry);
			MediatorForDialogs.printMessageToDebuggingWindow(currentLocale.toString());


			// The names run from most to least specific and are returned in that order, without
			// checking which files exist: for base "messages" with language "en" and country "US",
			// the array holds messages_en_US.properties, messages_en.properties and
			// messages.properties, all inside directory.
			String fileNameLocale	=baseFileName+"_"+localeLanguage+"_"+localeCountry+".properties";
			String fileNameLanguage	=baseFileName+"_"+localeLanguage+".properties";
			String fileNameDefault	=baseFileName+".properties";
			
			File propertyFileLocale		=new File(directory, fileNameLocale);
			File propertyFileLanguage	=new File(directory, fileNameLanguage);
			File propertyFileDefault	=new File(directory, fileNameDefault);
			File[] returnFileArray={propertyFileLocale,propertyFileLanguage,propertyFileDefault};
			return returnFileArray;
		}
	/****************************************************
	* This method asks for an integer and 
	* will randomize the integers from 0 up to (but not including) that integer.
	* It will return an array of those randomized integers.
	*****************************************************/
	 /**
     * Method:randomizeList
     * Description: Returns the integers 0 to numberToRandomize-1 in random order
     * @param numberToRandomize the total number to be randomized
     * @return the returnList the randomized list
     */
	public static int[] randomizeList(int numberToRandomize){
		// Draws without replacement: each pass picks a random index into the values still left and
		// removes that value, so every number from 0 to numberToRandomize-1 appears exactly once.
		// For 3, drawing indices 1, 1, 0 from [0,1,2] gives [1,2,0]. A count of zero yields an
		// empty array, and a negative count throws a NegativeArraySizeException.
		Vector<Integer> originalList = new Vector<Integer>();
		int[] returnList = new int[numberToRandomize];
		for(int i=0;i<numberToRandomize;i++){originalList.add(i);}
		for(int i=0;i<numberToRandomize;i++){
			int randomValue	=0;
			do{
			// Math.random is below 1, so the index always falls between 0 and size-1.
			randomValue=(int) (Math.random()*originalList.size());
		}while(randomValue>originalList.size());
			returnList[i]=originalList.remove(randomValue);}
		return returnList;
	}	
}
