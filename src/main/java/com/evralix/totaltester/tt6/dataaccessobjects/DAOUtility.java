package com.evralix.totaltester.tt6.dataaccessobjects;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class DAOUtility {
	/*
	 * To obtain a new Connection object,
	 * this method invokes the abstract createConnection
	 * method of whatever factory is passed in.
	 */
	public static Connection makeConnection(DAOFactory daoFactory) {
		// Stays null if the factory throws. The exception is only printed, so callers see a null
		// Connection rather than an exception and must check for it.
		Connection databaseConnection = null;
		
		try {
			databaseConnection = daoFactory.createConnection();
		} catch (ClassNotFoundException|SQLException cnfe) {
			System.err.println(cnfe);
		}
		
		return databaseConnection;
	}
	
	/*
	 * A method to verify the database connection,
	 * used when verifying new connections are good.
	 * 
	 */
	public static boolean verifyConnection(String db) {
		// Returns true only if a connection both opens and closes without error. A failure in
		// close also gives false.
		Connection databaseConnection = null;
		
		try {
			// create temporary connection to the database
			databaseConnection = createConnection(db);
			// immediately close connection
			databaseConnection.close();
			// return verified true
			return true;
		} catch (ClassNotFoundException|SQLException cnfe) {
			System.err.println(cnfe);
			return false;
		}
	}

	/*
	 * get the connection
	 * 
	 */
	private static Connection createConnection(String db) throws ClassNotFoundException, SQLException {
		// get the Connection object to the data source

		Connection databaseConnection = null;

		// Get the class name of the JDBC driver and load the driver class
		Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");

		// Get the URL of the database, then get the connection
		databaseConnection = DriverManager.getConnection(db);

		return databaseConnection;
	}
}
