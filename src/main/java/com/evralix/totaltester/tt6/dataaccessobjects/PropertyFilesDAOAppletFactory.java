package com.evralix.totaltester.tt6.dataaccessobjects;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Data Access Object factory for the AppletMain object of Total Tester. Supplies the DAOs that read the
 * properties files for the applet.
 */
public class PropertyFilesDAOAppletFactory extends DAOFactory {
    /**
     * Takes no arguments; state comes from DAOFactory.
     */
    public PropertyFilesDAOAppletFactory() {
        super();
    }

    @Override
    public ExamDAO getExamDAO() {
        // This factory supplies no exam DAO, so callers get null.
        return null;
    }

    @Override
    public SuiteDAO getSuiteDAO() {
        return new PropertyFilesSuiteAppletDAO();
    }

    @Override
    public TotalTesterDAO getTotalTesterDAO() {
        return new PropertyFilesTotalTesterAppletDAO();
    }

    @Override
    public Connection createConnection() throws ClassNotFoundException, SQLException {
        // Always null; no JDBC connection comes from this factory.
        return null;
    }
}
