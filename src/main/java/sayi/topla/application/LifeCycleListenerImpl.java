package sayi.topla.application;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.adfmf.application.LifeCycleListener;

/**
 * This class implements the life-cycle listener for the application lifecycle
 * events. Extend this class to add behavior to any of the following 
 * lifecycle methods:
 * start - Called when the application lifecycle is started
 * stop - Called when the application is shut down
 * activate - Called when the framework is activated
 * deactivate - Called when the framework is deactivated
 */
public class LifeCycleListenerImpl implements LifeCycleListener {

    /**
     * A failing query on SKOR is treated as the sign that the bundled database has not been copied
     * yet. Any SQLException leads to InitDB; any other exception is only printed.
     */
    public void start() {
        try {
            Connection connection = DBConnectionFactory.getConnection();
            String sqlQuery = "select * from SKOR";
            PreparedStatement pStmt = connection.prepareStatement(sqlQuery);
            pStmt.executeQuery();
            pStmt.close();
            if (connection == null) {
                InitDB();
            }
        } catch (SQLException sq) {
            InitDB();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
       
    }

    public void activate() {
    }

    public void deactivate() {
    }

    private void InitDB() {
        try {
            copyDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void copyDataBase() throws IOException {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        // Path of the database packaged with the application, read through the context class
        // loader.
        String inputFileName = ".adf/META-INF/SAYITOPLAMA.db"; //database name here
        InputStream myInput = cl.getResourceAsStream(inputFileName);
        if (myInput == null) {
            System.err.println("###### Could not look up : " + inputFileName);
        } else {
            String outFileName = DBConnectionFactory.getDatabasePath();
            // FileOutputStream truncates an existing file, so the bundled copy replaces the file
            // already in the directory.
            // Both streams are closed on the way out, also when a read or write fails.
            try (myInput; OutputStream myOutput = new FileOutputStream(outFileName)) {
                byte[] buffer = new byte[1024];
                int length;
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
                myOutput.flush();
            }
        }
    }

}
