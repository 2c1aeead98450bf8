/*
 * Runs SayiToplamaBean against a real SQLite file installed once in a temporary app directory. The
 * board size comes from a preference system property and the screen size from screen.width and
 * screen.height. Each test starts from an empty SKOR table and no size preference, lays out exact
 * boards with setCells and reads back cells, scores and printed output.
 */
package sayi.topla.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static sayi.topla.mobile.CellValueControlTest.tahta;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.ResultSet;

import oracle.adfmf.amx.event.ActionEvent;
import oracle.adfmf.amx.event.ValueChangeEvent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import sayi.topla.application.DBConnectionFactory;
import sayi.topla.application.LifeCycleListenerImpl;

public class SayiToplamaBeanTest {
    /**
     * AdfmfJavaUtilities splits the part after preferenceScope at each dot into nested maps, so
     * this property becomes the matris preference that sets the board size.
     */
    private static final String MATRIS = "preferenceScope.feature.sayi.topla.SayiToplama.sayiToplamaPreference.matris";

    @BeforeClass
    public static void uygulamayiBaslat() throws Exception {
        // This runs once per class; DBConnectionFactory keeps its first connection, so every test
        // works on this one file.
        System.setProperty("app.dir", Files.createTempDirectory("app").toString());
        new LifeCycleListenerImpl().start();
    }

    @Before
    public void skorTemizle() throws Exception {
        DBConnectionFactory.getConnection().prepareStatement("delete from SKOR").execute();
        System.clearProperty(MATRIS);
    }

    private static int toplam(CellValue[][] cells) {
        int toplam = 0;
        for (CellValue[] row : cells)
            for (CellValue cell : row)
                toplam += cell.getValue();
        return toplam;
    }

    @Test
    public void openingTakesTheSizeFromThePreferenceAndTheScoreFromSkor() throws Exception {
        System.setProperty("screen.width", "700");
        System.setProperty("screen.height", "400");
        SayiToplamaBean bean = new SayiToplamaBean();
        assertEquals("no preference keeps 3", 3, bean.getCells().length);
        // With a 700 by 400 screen and 3 cells per row, each cell gets 100px; as its width.
        assertEquals("100px;", bean.getCells()[2][2].getWidth());
        // With SKOR empty, rekor starts at 64 and no saved row is reported.
        assertEquals(64, bean.getRekor());
        assertFalse(bean.isKayitVar());

        System.setProperty(MATRIS, "4");
        DBConnectionFactory.getConnection().prepareStatement("Insert into SKOR (BEST_VALUE, REKOR_VALUE) values (100, 256)").execute();
        bean = new SayiToplamaBean();
        assertEquals(4, bean.getTemp().length);
        // A fresh board holds starting tiles totalling 4, while toplamPuan and rekor come from the
        // inserted row's BEST_VALUE and REKOR_VALUE.
        assertEquals(4, toplam(bean.getCells()));
        assertEquals(100, bean.getToplamPuan());
        assertEquals(256, bean.getRekor());
        assertTrue(bean.isKayitVar());
    }

    @Test
    public void eachMoveSlidesMergesAndAddsATileOnlyWhenTheBoardChanged() {
        SayiToplamaBean bean = new SayiToplamaBean();
        bean.setCells(tahta(new int[][] { { 4, 0, 0 }, { 2, 0, 0 }, { 0, 0, 0 } }));
        bean.left(new ActionEvent());
        // 4 and 2 already sit against the left edge, so nothing moved, no tile was added and the
        // sum stays 6.
        assertEquals(6, toplam(bean.getCells()));

        bean.setCells(tahta(new int[][] { { 0, 0, 0 }, { 2, 2, 0 }, { 0, 0, 0 } }));
        bean.right(new ActionEvent());
        assertEquals(4, bean.getCells()[1][2].getValue());
        bean.setCells(tahta(new int[][] { { 0, 2, 0 }, { 0, 2, 0 }, { 0, 0, 0 } }));
        bean.down(new ActionEvent());
        assertEquals(4, bean.getCells()[2][1].getValue());
        bean.setCells(tahta(new int[][] { { 0, 0, 0 }, { 0, 2, 0 }, { 0, 2, 0 } }));
        bean.up(new ActionEvent());
        assertEquals(4, bean.getCells()[0][1].getValue());
        // Three merges of 2 and 2 have added 4 each; setCells swaps the board but keeps the score.
        assertEquals(12, bean.getAnlikPuan());

        bean.setCells(tahta(new int[][] { { 32, 32, 0 }, { 4, 0, 0 }, { 0, 0, 0 } }));
        bean.left(new ActionEvent());
        assertEquals(64 + 4 + 2, toplam(bean.getCells()));
        // 32 and 32 merge into 64, so a new 2 appears (64 + 4 + 2). The 64 equals the old rekor,
        // which becomes 128, and the score gains 64 plus 128.
        assertEquals(128, bean.getRekor());
        assertEquals(12 + 64 + 128, bean.getAnlikPuan());
        bean.setCells(tahta(new int[][] { { 2, 2, 0 }, { 0, 0, 0 }, { 0, 0, 0 } }));
        bean.left(new ActionEvent());
        assertEquals("the rekor bonus stays in the score", 12 + 64 + 128 + 4, bean.getAnlikPuan());
    }

    @Test
    public void gameOverSavesTheScoreAndAsksForTheGameOverPage() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream yazilan = new ByteArrayOutputStream();
        SayiToplamaBean bean = new SayiToplamaBean();
        // invokeContainerJavaScriptFunction prints its call, so System.out is captured to see
        // whether goGameOver was invoked.
        System.setOut(new PrintStream(yazilan, true));
        bean.setCells(tahta(new int[][] { { 2, 2, 4 }, { 4, 8, 2 }, { 2, 4, 8 } }));
        // After 2,2 merge, 4 and 4 sit side by side in the top row, so a move is still left.
        bean.left(new ActionEvent());
        assertFalse(yazilan.toString().contains("goGameOver"));
        bean.setCells(tahta(new int[][] { { 2, 2, 16 }, { 16, 2, 4 }, { 2, 4, 16 } }));
        // Here the top row becomes 4,16, the new tile fills the only empty cell, and no move is
        // left.
        bean.left(new ActionEvent());
        System.setOut(out);
        assertTrue(yazilan.toString().contains("goGameOver"));

        // The row is read by the new game, so the next save updates it with the larger score.
        bean.yeniOyun(new ActionEvent());
        bean.setCells(tahta(new int[][] { { 8, 8, 32 }, { 32, 2, 4 }, { 2, 4, 32 } }));
        // The score restarts with yeniOyun, so the single 8+8 merge scores 16, beating the first
        // game's 4 + 4.
        bean.left(new ActionEvent());
        ResultSet rs = DBConnectionFactory.getConnection().prepareStatement("select BEST_VALUE, count(*) from SKOR").executeQuery();
        assertEquals(16, rs.getInt(1));
        assertEquals(1, rs.getInt(2));
    }

    @Test
    public void matrisSelectionRebuildsTheBoardAndIgnoresNull() {
        SayiToplamaBean bean = new SayiToplamaBean();
        bean.matrisSelection(new ValueChangeEvent("5"));
        assertEquals(5, bean.getCells().length);
        CellValue[][] cells = bean.getCells();
        bean.matrisSelection(new ValueChangeEvent(null));
        assertSame(cells, bean.getCells());
    }

    @Test
    public void theGameOverPageStartsANewGameOrGoesBack() {
        SayiToplamaBean bean = new SayiToplamaBean();
        bean.setCells(tahta(new int[][] { { 8, 4, 2 }, { 4, 8, 4 }, { 2, 4, 8 } }));
        // goCreateNewGame returns its navigation outcome and replaces the board with a fresh one
        // whose tiles total 4.
        assertEquals("newGame", bean.goCreateNewGame());
        assertEquals(4, toplam(bean.getCells()));
        assertEquals("return_game", bean.goReturnGame());
    }
}
