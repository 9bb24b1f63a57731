/*
 * Opens connections to the older Access database through the JDBC-ODBC bridge, with the connection
 * string taken from AdminSession, and hands out the exam and suite DAOs that read it.
 */
package com.evralix.totaltester.tt6.dataaccessobjects;

import com.evralix.totaltester.tt6.admintoolgui.AdminSession;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/*
This factory creates MS Access database connections.
 */
public class MSAccessOldDB_DAOFactory extends DAOFactory
{
    public Connection createConnection() throws ClassNotFoundException, SQLException
    {
        Connection databaseConnection = null;
        //Load the JDBC-ODBC Bridge Driver
        Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
        // The session value is passed as the JDBC URL; a bad value or unreachable database
        // surfaces as SQLException to the caller.
        databaseConnection = DriverManager.getConnection(AdminSession.getAccessOldDatabaseName());
        return databaseConnection;
    }

    public TotalTesterDAO getTotalTesterDAO()
    {
        return null;
    }

    public ExamDAO getExamDAO()
    {
        return new MSAccessOldDB_ExamDAO();
    }

    public SuiteDAO getSuiteDAO()
    {
        return new MSAccessOldDB_SuiteDAO();
    }
}
