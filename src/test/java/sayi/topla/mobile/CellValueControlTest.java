/*
 * Exercises CellValueControl on square boards built from int matrices. Each goLeft, goRight, goUp
 * or goDown call moves one row or column of the board the control was built with. getCurrentToplam
 * adds up the tiles made by merges, isYasla tells whether anything moved, and isHamleVar judges
 * whatever board it is given.
 */
package sayi.topla.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CellValueControlTest {

    /**
     * The outer length is used for both sizes, so the input must be square.
     */
    static CellValue[][] tahta(int[][] degerler) {
        CellValue[][] cells = new CellValue[degerler.length][degerler.length];
        for (int i = 0; i < degerler.length; i++)
            for (int j = 0; j < degerler.length; j++)
                cells[i][j] = new CellValue(degerler[i][j], "50px;", "50px;");
        return cells;
    }

    static int[][] degerler(CellValue[][] cells) {
        int[][] degerler = new int[cells.length][cells.length];
        for (int i = 0; i < cells.length; i++)
            for (int j = 0; j < cells.length; j++)
                degerler[i][j] = cells[i][j].getValue();
        return degerler;
    }

    /**
     * Transposes, so sliding a column up can be checked against sliding the same numbers as a row
     * to the left.
     */
    static int[][] cevir(int[][] degerler) {
        int[][] cevrik = new int[degerler.length][degerler.length];
        for (int i = 0; i < degerler.length; i++)
            for (int j = 0; j < degerler.length; j++)
                cevrik[j][i] = degerler[i][j];
        return cevrik;
    }

    @Test
    public void tilesSlideOverGapsAndMergeOnceAMove() {
        // Row by row: 4,4 become 8 but do not join the 8 already there; 2,2,2,2 pair into 4,4;
        // 2,0,0,2 meet across the gap; and in 2,2,4 the new 4 stays apart from the old one.
        int[][] satirlar = { { 2, 4, 4, 8 }, { 2, 2, 2, 2 }, { 2, 0, 0, 2 }, { 2, 2, 4, 0 } };
        int[][] beklenen = { { 2, 8, 8, 0 }, { 4, 4, 0, 0 }, { 4, 0, 0, 0 }, { 4, 4, 0, 0 } };
        CellValueControl sola = new CellValueControl(tahta(satirlar));
        CellValueControl yukari = new CellValueControl(tahta(cevir(satirlar)));
        for (int i = 0; i < 4; i++) {
            sola.goLeft(i);
            yukari.goUp(i);
        }
        assertArrayEquals(beklenen, degerler(sola.getCells()));
        assertArrayEquals(beklenen, cevir(degerler(yukari.getCells())));
        // The merges make 8, then 4 and 4, then 4, then 4: 24 in all.
        assertEquals(8 + 8 + 4 + 4, sola.getCurrentToplam());
        assertEquals(24, yukari.getCurrentToplam());
        assertTrue(sola.isYasla());

        // Only the first row of a 5 by 5 board is filled, showing the same rules on a longer row.
        int[][] uzunSatir = new int[5][5];
        uzunSatir[0] = new int[] { 0, 2, 4, 4, 8 };
        CellValueControl uzun = new CellValueControl(tahta(uzunSatir));
        uzun.goLeft(0);
        assertArrayEquals(new int[] { 2, 8, 8, 0, 0 }, degerler(uzun.getCells())[0]);
    }

    @Test
    public void rightAndDownMergeTheTilesNearestTheEdgeFirst() {
        // Moving right, the pair nearest the right edge merges first: 2,2,2 ends as 2,4, and in
        // 8,4,4,2 the 2 already at the edge stays put.
        CellValueControl control = new CellValueControl(tahta(new int[][] { { 0, 2, 2, 2 }, { 8, 4, 4, 2 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 } }));
        control.goRight(0);
        control.goRight(1);
        assertArrayEquals(new int[] { 0, 0, 2, 4 }, degerler(control.getCells())[0]);
        assertArrayEquals(new int[] { 0, 8, 8, 2 }, degerler(control.getCells())[1]);

        // Neither column can move: the 2 already sits at the bottom, and 8 over 4 cannot merge.
        control = new CellValueControl(tahta(new int[][] { { 0, 8 }, { 2, 4 } }));
        control.goDown(0);
        control.goDown(1);
        assertArrayEquals(new int[][] { { 0, 8 }, { 2, 4 } }, degerler(control.getCells()));
        assertFalse("unequal neighbours stay, so nothing changed", control.isYasla());
        assertEquals(0, control.getCurrentToplam());
    }

    @Test
    public void isHamleVarIsFalseOnlyWhenNoMoveIsLeft() {
        // The control's own board is empty, and each call checks only the board passed in. The
        // cases are an empty cell, then a full board with no equal neighbours, then equal
        // neighbours side by side, then equal neighbours one above the other.
        CellValueControl control = new CellValueControl(tahta(new int[2][2]));
        assertTrue(control.isHamleVar(tahta(new int[][] { { 2, 4 }, { 4, 0 } })));
        assertFalse(control.isHamleVar(tahta(new int[][] { { 2, 4 }, { 4, 2 } })));
        assertTrue(control.isHamleVar(tahta(new int[][] { { 2, 4 }, { 8, 8 } })));
        assertTrue(control.isHamleVar(tahta(new int[][] { { 2, 4 }, { 2, 8 } })));
    }
}
