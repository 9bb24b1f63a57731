package com.evralix.totaltester.tt6.dataaccessobjects;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Data Access Object factory for Total Tester. Supplies the DAOs that work with properties files.
 */
public class PropertyFilesDAOFactory extends DAOFactory {
    /**
     * Takes no arguments; state comes from DAOFactory.
     */
    public PropertyFilesDAOFactory() {
        super();
    }

    @Override
    public ExamDAO getExamDAO() {
        // No exam DAO is supplied here, so callers get null.
        return null;
    }

    @Override
    public SuiteDAO getSuiteDAO() {
        return new PropertyFilesSuiteDAO();
    }

    @Override
    public TotalTesterDAO getTotalTesterDAO() {
        return new PropertyFilesTotalTesterDAO();
    }

    @Override
    public Connection createConnection() throws ClassNotFoundException, SQLException {
        // Always null; no JDBC connection comes from this factory.
        return null;
    }
}
