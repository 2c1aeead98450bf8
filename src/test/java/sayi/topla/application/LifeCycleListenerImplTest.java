/*
 * Checks that start puts a non-empty SAYITOPLAMA.db in the directory named by app.dir. When
 * started again, it leaves the existing file alone, so a row inserted between the two starts is
 * still there.
 */
package sayi.topla.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;

import org.junit.Test;

public class LifeCycleListenerImplTest {

    @Test
    public void startInstallsTheBundledDatabaseOnceAndKeepsItsRows() throws Exception {
        File appDir = Files.createTempDirectory("app").toFile();
        // This is set before start, since the database path is built from app.dir.
        System.setProperty("app.dir", appDir.getPath());

        new LifeCycleListenerImpl().start();
        assertTrue(new File(appDir, "SAYITOPLAMA.db").length() > 0);
        DBConnectionFactory.getConnection().prepareStatement("Insert into SKOR (BEST_VALUE, REKOR_VALUE) values (12, 128)").execute();

        new LifeCycleListenerImpl().start();
        ResultSet rs = DBConnectionFactory.getConnection().prepareStatement("select * from SKOR").executeQuery();
        assertTrue(rs.next());
        assertEquals(12, rs.getInt("BEST_VALUE"));
        assertEquals(128, rs.getInt("REKOR_VALUE"));
    }
}
