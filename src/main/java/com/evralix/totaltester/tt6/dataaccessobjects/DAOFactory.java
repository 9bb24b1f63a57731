package com.evralix.totaltester.tt6.dataaccessobjects;

import java.sql.Connection;
import java.sql.SQLException;

public abstract class DAOFactory {
	// abstract methods dictating interface into data access objects
	public abstract ExamDAO getExamDAO();
	public abstract SuiteDAO getSuiteDAO();
	public abstract TotalTesterDAO getTotalTesterDAO();
	// in order to make a connection to the database
	public abstract Connection createConnection() throws ClassNotFoundException, SQLException;

	// There will be a method for each DAO that can be
	// created. The concrete factories will have to
	// implement these methods.

	// method to obtain the factory instance
	public static DAOFactory getDAOFactory(int whichFactory) {
	// Codes 1 to 6 each map to one concrete factory. Any other code returns null, so callers must
	// check the result before use.
	switch (whichFactory) {
		case 1      : return new MSAccessDAOFactory();

		case 2	: return new SerializedFilesDAOFactory();

		case 3		: return new PropertyFilesDAOFactory();

		case 4	: return new MSAccessOldDB_DAOFactory();

		case 5		: return new PropertyFilesDAOAppletFactory();

		case 6		: return new SerializedFilesDAOAppletFactory();
		
		default		  : return null;
      }
	}
}
