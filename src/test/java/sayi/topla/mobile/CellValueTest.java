/*
 * Checks that the style class is bck_ followed by the value for 0 and for the powers of two up to
 * 4096, and bck_other past that, as with 8192.
 */
package sayi.topla.mobile;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CellValueTest {

    @Test
    public void styleClassFollowsTheValue() {
        CellValue cell = new CellValue(0, "50px;", "50px;");
        assertEquals("bck_0", cell.getStyleClass());
        int[] degerler = { 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096 };
        for (int deger : degerler) {
            cell.setValue(deger);
            assertEquals("bck_" + deger, cell.getStyleClass());
        }
        cell.setValue(8192);
        assertEquals("bck_other", cell.getStyleClass());
    }
}
