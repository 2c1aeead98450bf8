package sayi.topla.application;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.adfmf.framework.api.AdfmfJavaUtilities;

/** The SQLite file that LifeCycleListenerImpl copies to the app directory; its callers never close it. */
public class DBConnectionFactory {
    private static Connection conn = null;

    static String getDatabasePath() {
        return AdfmfJavaUtilities.getDirectoryPathRoot(1) + "/SAYITOPLAMA.db";
    }

    public static Connection getConnection() throws SQLException {
        if (conn == null) {
            conn = DriverManager.getConnection("jdbc:sqlite:" + getDatabasePath());
        }
        return conn;
    }
}
