/*
 * Supplies DAO objects for a database reached through an ODBC connection whose URL comes from
 * AdminSession. Each getter returns a new instance.
 */
package com.evralix.totaltester.tt6.dataaccessobjects;

import com.evralix.totaltester.tt6.admintoolgui.AdminSession;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class MSAccessDAOFactory extends DAOFactory
{
    public Connection createConnection() 
        throws ClassNotFoundException, SQLException
    {
        Connection databaseConnection = null;
        
        // Loads the JDBC-ODBC bridge driver and throws ClassNotFoundException if it is missing.
        Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
        databaseConnection = DriverManager.getConnection(AdminSession.getAccessDatabaseName());
        
        return(databaseConnection);
    }
    
    public ExamDAO getExamDAO()
    {
        return(new MSAccessExamDAO());
    }
    
    public SuiteDAO getSuiteDAO()
    {
        return(new MSAccessSuiteDAO());
    }
    
    public TotalTesterDAO getTotalTesterDAO()
    {
        return(new MSAccessTotalTesterDAO());
    }
}
