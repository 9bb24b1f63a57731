/*
 * A factory whose only working product is SerializedFilesExamAppletDAO; the suite DAO, total
 * tester DAO and connection all come back null, so callers must check them.
 */
package com.evralix.totaltester.tt6.dataaccessobjects;

import java.sql.Connection;
import java.sql.SQLException;

public class SerializedFilesDAOAppletFactory extends DAOFactory {
 	@Override
	public ExamDAO getExamDAO() {
 		return new SerializedFilesExamAppletDAO();
 	}

 	@Override
	public SuiteDAO getSuiteDAO() {
 		return null;
 	}

 	@Override
	public TotalTesterDAO getTotalTesterDAO() {
 		return null;
 	}

	@Override
	public Connection createConnection() throws ClassNotFoundException, SQLException {
		return null;
	}
}
