/*
 * Stand-in for the JDBC-ODBC bridge (sun.jdbc.odbc.JdbcOdbcDriver) and the ODBC data-source list,
 * both gone from the JDK. Loading the class registers it with DriverManager. A URL
 * jdbc:odbc:NAME is looked up in a properties file of NAME=path of an Access file, named by the
 * system property odbc.ini, and the connection is handed on to UCanAccess. An unknown NAME fails
 * as the ODBC manager does.
 */
package sun.jdbc.odbc;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class JdbcOdbcDriver implements Driver {

    private static final String PREFIX = "jdbc:odbc:";

    static {
        try {
            DriverManager.registerDriver(new JdbcOdbcDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        String name = url.substring(PREFIX.length());
        Properties dataSources = new Properties();
        String list = System.getProperty("odbc.ini");
        if (list != null) {
            try (InputStream in = new FileInputStream(list)) {
                dataSources.load(in);
            } catch (IOException e) {
                throw new SQLException("Cannot read the data source list " + list, "IM002", e);
            }
        }
        String path = dataSources.getProperty(name);
        if (path == null) {
            throw new SQLException("[Microsoft][ODBC Driver Manager] Data source name not found"
                    + " and no default driver specified: " + name, "IM002");
        }
        return DriverManager.getConnection("jdbc:ucanaccess://" + path, info);
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
