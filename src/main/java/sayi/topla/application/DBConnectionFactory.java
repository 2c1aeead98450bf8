package sayi.topla.application;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.adfmf.framework.api.AdfmfJavaUtilities;

/**
 * Opens the SQLite file SAYITOPLAMA.db in the application directory, the file that
 * LifeCycleListenerImpl copies there. The callers never close it, so one connection stays open.
 */
public class DBConnectionFactory {
    private static Connection conn = null;

    public static Connection getConnection() throws SQLException {
        if (conn == null) {
            String url =
                "jdbc:sqlite:" + AdfmfJavaUtilities.getDirectoryPathRoot(1) + "/SAYITOPLAMA.db";
            conn = DriverManager.getConnection(url);
        }
        return conn;
    }
}
