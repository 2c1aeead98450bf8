/*
 * Backs a mobile number-merging grid game: it builds a square board of CellValue tiles, hands each
 * swipe to a CellValueControl that shifts and merges them, and publishes the results through
 * property-change setters. matrisPrepair runs from the constructor and the new-game actions. It
 * sizes tiles from the screen, places two starting 2s, loads the stored best score and rekor from
 * the SKOR table and creates the controller. Each move handler lets the controller move the tiles,
 * may add a new tile, and copies back cells and the running score; ekraniHazirla then rebuilds the
 * row arrays and may raise rekor with a bonus. When the controller reports no move left, the score
 * is saved to SKOR and the page navigates to the game-over view. A separate set of private methods
 * shifts and merges the int grid sayilar directly.
 */
package sayi.topla.mobile;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import javax.el.ValueExpression;

import oracle.adf.model.datacontrols.device.DeviceManager;
import oracle.adf.model.datacontrols.device.DeviceManagerFactory;
import oracle.adfmf.amx.event.ActionEvent;
import oracle.adfmf.amx.event.ValueChangeEvent;
import oracle.adfmf.framework.api.AdfmfContainerUtilities;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;

import sayi.topla.application.DBConnectionFactory;

public class SayiToplamaBean {
    /**
     * Set to false by every move handler.
     */
    private boolean random = true; //random sayi atama
    private int tableHeight; //dinamik tablo icin height
    private int tableWidth; //dinamik tablo icin width
    private int matris = 3; //matris boyutu
    private int toplamPuan = 0; //ne kadar skor toplandi
    /**
     * Threshold for the score bonus in ekraniHazirla, doubled each time the largest tile reaches
     * it; from 512 on, new tiles can be 4 as well as 2. getTotalSkor replaces it with REKOR_VALUE
     * or resets it to 64.
     */
    private int rekor = 64; //toplanabilecek en büyük sayıyı öğren
    private boolean kayitVar= false; // veritabanında skor kaydı var mı
    private int anlikPuan = 0; //birleştirme sonrası anlık puanı
    /**
     * matrisPrepair replaces this with a fresh matris-by-matris array, so its size follows matris
     * only after that call.
     */
    private int [][] sayilar = new int[matris][matris]; //oyunun başındaki random değer atanacaksa
    private Object[] temp = new Object[matris]; //bu kısım sadece dinamik tabloyu hazırlayabilmek için
    private Integer [] dizi = new Integer[matris]; //bu kısım sadece dinamik tabloyu hazırlayabilmek için

    /**
     * Every setter below fires its change through this object.
     */
    private transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    /**
     * Board that the page and the controller work on; null until matrisPrepair fills it, and every
     * entry is non-null after that.
     */
    private CellValue[][] cells = null;
    private Map mapList = new HashMap();
    /**
     * Created by matrisPrepair over cells; the move handlers and ekraniHazirla call it, so
     * matrisPrepair must have run first.
     */
    private CellValueControl cellValueControl = null;

    /**
     * Reads the board size from the feature preference as text. A missing or non-numeric value
     * raises an exception that is printed and ignored, leaving matris at 3, and matrisPrepair then
     * builds the board at whatever size stands.
     */
    public SayiToplamaBean() {
        try {
            ValueExpression ve = AdfmfJavaUtilities.getValueExpression("#{preferenceScope.feature.sayi.topla.SayiToplama.sayiToplamaPreference.matris}", String.class);
            Object matrisSize = ve.getValue(AdfmfJavaUtilities.getAdfELContext());
            this.setMatris(Integer.parseInt(matrisSize.toString()));
        } catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
        this.matrisPrepair();
    }

    /**
     * Reads only the first SKOR row. With a row, BEST_VALUE goes to toplamPuan, REKOR_VALUE goes
     * to rekor, and kayitVar becomes true so that later saves update. Without one, anlikPuan is
     * zeroed and rekor reset to 64, while toplamPuan and kayitVar keep their values. Any exception
     * is printed and swallowed.
     */
    private void getTotalSkor() {
        try {
            Connection conn = DBConnectionFactory.getConnection();
            String sqlQuery = "select * from SKOR";
            PreparedStatement pStmt = conn.prepareStatement(sqlQuery);
            ResultSet rs = pStmt.executeQuery();

            if (rs.next()) {
                this.setToplamPuan(rs.getInt("BEST_VALUE"));
                this.setRekor(rs.getInt("REKOR_VALUE"));
                this.setKayitVar(true);
            } else
            {
                this.setAnlikPuan(0);
                this.setRekor(64);
            }
            pStmt.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Persists the game result and is called by oyunuBitir. The in-memory toplamPuan is not
     * changed here; it is reloaded only when matrisPrepair calls getTotalSkor. Exceptions are
     * printed and swallowed.
     */
    private void setSkorAndRekor() {
        try {
            Connection conn = DBConnectionFactory.getConnection();
            // With no record, the current anlikPuan is stored as the best score and later saves
            // update that row. With a record, the update has no WHERE clause, so it rewrites every
            // SKOR row with the larger of anlikPuan and toplamPuan, together with the current rekor.
            if (!this.kayitVar) {
                String insertSQL = "Insert into SKOR (BEST_VALUE, REKOR_VALUE) values (?,?)";
                PreparedStatement pStmt = conn.prepareStatement(insertSQL);
                pStmt.setInt(1, this.getAnlikPuan());
                pStmt.setInt(2, this.getRekor());
                pStmt.execute();
                pStmt.close();
                this.setKayitVar(true);
            } else {
                String updateSQL = "update SKOR set BEST_VALUE=?, REKOR_VALUE=?";
                PreparedStatement pStmt = conn.prepareStatement(updateSQL);

                // Example: anlikPuan 300 with toplamPuan 250 stores 300, while anlikPuan 200 keeps
                // 250.
                if (this.getAnlikPuan() > this.getToplamPuan())
                    pStmt.setInt(1, this.getAnlikPuan());
                else
                    pStmt.setInt(1, this.getToplamPuan());

                pStmt.setInt(2, this.getRekor());
                pStmt.execute();
                pStmt.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init() {

    }

    /**
     * Listeners registered on the previous object are not moved over, and the change event is
     * fired through the new one.
     */
    public void setPropertyChangeSupport(PropertyChangeSupport propertyChangeSupport) {
        PropertyChangeSupport oldPropertyChangeSupport = this.propertyChangeSupport;
        this.propertyChangeSupport = propertyChangeSupport;
        this.propertyChangeSupport.firePropertyChange("propertyChangeSupport",
                                                      oldPropertyChangeSupport,
                                                      propertyChangeSupport);
    }

    public PropertyChangeSupport getPropertyChangeSupport() {
        return propertyChangeSupport;
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        this.propertyChangeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        this.propertyChangeSupport.removePropertyChangeListener(l);
    }

    /**
     * Scans sayilar, not cells, and returns true at the first 0; a grid with no zero gives false.
     */
    private boolean isEmtyCell() {
        for (int i = 0; i < matris; i++) {
            for (int j = 0; j < matris; j++) {
                if(sayilar[i][j]==0){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Puts one tile on a random cell whose value is 0, drawing positions until it finds one, so
     * the board is expected to hold such a cell.
     */
    private void randomSayiAtama() {
        Random r = new Random();
        int i;
        int j;

        do {
            i = r.nextInt(matris);
            j = r.nextInt(matris);
            // Below a rekor of 512, the first empty cell drawn gets a 2 and the method returns.
            if (this.cells[i][j].getValue() == 0 && this.getRekor() < 512) {
                this.cells[i][j].setValue(2);
                return;
            }
        } while (this.cells[i][j].getValue() != 0 || this.getRekor() < 512);

        // rekor 512'ye ulaşınca boş hücreye 2 ya da 4 atanır
        this.cells[i][j].setValue(ikiUzeriSayiUret(1 + r.nextInt(2)));
    }

    /**
     * Returns 2 to the power x by repeated doubling: x of 1 gives 2, x of 2 gives 4, and x of 0 or
     * less gives 1. From x of 31 upward the int overflows.
     */
    private int ikiUzeriSayiUret(int x) {
        int sayi1 = 1;
        for (int i = 0; i < x; i++) {
            sayi1 = sayi1 * 2;
        }

        return sayi1;
    }

    /**
     * Handles an upward swipe by calling the controller's goUp once for each index from 0 to
     * matris-1. cells and anlikPuan are copied back from the controller before ekraniHazirla,
     * which may add the rekor bonus on top, so this order matters.
     */
    public void up(ActionEvent actionEvent) {
        random = false;
        // Cleared first so that isYasla reflects only this move; if the controller leaves it
        // false, no tile is added.
        cellValueControl.setYasla(false);
        cellValueControl.setCells(this.cells);
        for (int rowIndex = 0; rowIndex < matris; rowIndex++)
            cellValueControl.goUp(rowIndex);

        if (cellValueControl.isYasla())
            randomSayiAtama();

        this.setCells(cellValueControl.getCells());
        this.setSayilar(sayilar);
        this.setAnlikPuan(cellValueControl.getCurrentToplam());
        this.ekraniHazirla();

        // Saving and the jump to the goGameOver page run only when isHamleVar returns false.
        boolean hamleVar = cellValueControl.isHamleVar(cells);

        if (!hamleVar)
        this.oyunuBitir();

        // Pushes the pending property changes to the page; this also runs after oyunuBitir.
        AdfmfJavaUtilities.flushDataChangeEvent();
    }
    
      /**
       * Saves the score first, then asks the container to navigate the current feature to the
       * goGameOver outcome.
       */
      private void oyunuBitir() {
            this.setSkorAndRekor();
            AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureName(),
                "adf.mf.api.amx.doNavigation",
                new Object[] { "goGameOver" });
      
        }
    /**
     * Same flow as up, but calls the controller's goDown for each index; saving and the game-over
     * jump again depend on isHamleVar.
     */
    public void down(ActionEvent actionEvent) {
        random = false;
        cellValueControl.setYasla(false);
        cellValueControl.setCells(this.cells);
        for (int rowIndex = 0; rowIndex < matris; rowIndex++)
            cellValueControl.goDown(rowIndex);

        if (cellValueControl.isYasla())
            randomSayiAtama();

        this.setCells(cellValueControl.getCells());
        this.setSayilar(sayilar);
        this.setAnlikPuan(cellValueControl.getCurrentToplam());
        this.ekraniHazirla();
        boolean hamleVar = cellValueControl.isHamleVar(cells);

        if (!hamleVar)
        this.oyunuBitir();
        
        AdfmfJavaUtilities.flushDataChangeEvent();
    }

    /**
     * Same flow as up, but calls the controller's goRight for each index.
     */
    public void right(ActionEvent actionEvent) {
        random = false;
        cellValueControl.setYasla(false);
        cellValueControl.setCells(this.cells);
        for (int rowIndex = 0; rowIndex < matris; rowIndex++)
            cellValueControl.goRight(rowIndex);

        if (cellValueControl.isYasla())
            randomSayiAtama();

        this.setCells(cellValueControl.getCells());
        this.setSayilar(sayilar);
        this.setAnlikPuan(cellValueControl.getCurrentToplam());
        this.ekraniHazirla();

        boolean hamleVar = cellValueControl.isHamleVar(cells);

        if (!hamleVar)
            this.oyunuBitir();
        
        AdfmfJavaUtilities.flushDataChangeEvent();
    }

    /**
     * Same flow as up, but calls the controller's goLeft for each index.
     */
    public void left(ActionEvent actionEvent) {
        random = false;
        cellValueControl.setYasla(false);
        cellValueControl.setCells(this.cells);

        for (int rowIndex = 0; rowIndex < matris; rowIndex++)
            cellValueControl.goLeft(rowIndex);

        if (cellValueControl.isYasla())
            randomSayiAtama();

        this.setCells(cellValueControl.getCells());
        this.setSayilar(sayilar);
        this.setAnlikPuan(cellValueControl.getCurrentToplam());
        this.ekraniHazirla();

        boolean hamleVar = cellValueControl.isHamleVar(cells);

        if (!hamleVar)
        this.oyunuBitir();
        
        AdfmfJavaUtilities.flushDataChangeEvent();
    }

    /**
     * Merges pairs within one row of sayilar, scanning right from b_index+1. It skips zeros and
     * compares each non-zero value with the anchor b_value. An equal value doubles into the
     * anchor's cell and its own cell is zeroed; that emptied cell becomes the anchor with value 0,
     * so the merged tile is not compared again in this call. A different value becomes the new
     * anchor. Example: row 2,2,2 from index 0 becomes 4,0,2. Zeros stay where they are, and goLeft
     * packs the row afterwards.
     */
    private void toplamKontrolL(int rowIndex, int b_index, int b_value) {
        int sayac = b_index + 1;

        while (sayac < matris) {
            int sayac_value = sayilar[rowIndex][(sayac)];
            if (sayac_value == 0) {
                sayac++;
                continue;
            }

            if (b_value == sayac_value) {
                sayilar[rowIndex][b_index] = sayac_value * 2;
                sayilar[rowIndex][(sayac)] = 0;
                if (sayac < matris) {
                    b_index = (sayac);
                    b_value = sayilar[rowIndex][b_index];
                }
                sayac++;
            } else {
                b_value = sayilar[rowIndex][(sayac++)];
                b_index = (sayac - 1);
            }
        }
    }

    /**
     * Mirror of toplamKontrolL that scans toward index 0 and keeps the doubled value in the
     * right-hand anchor cell. Example: row 2,2,2 from index 2 becomes 2,0,4.
     */
    private void toplamKontrolR(int rowIndex, int b_index, int b_value) {
        int sayac = b_index - 1;

        while (sayac >= 0) {
            int sayac_value = sayilar[rowIndex][(sayac)];
            if (sayac_value == 0) {
                sayac--;
                continue;
            }

            if (b_value == sayac_value) {
                sayilar[rowIndex][b_index] = sayac_value * 2;
                sayilar[rowIndex][(sayac)] = 0;
                if (sayac != -1) {
                    if (sayac < matris) {
                        b_index = (sayac);
                        b_value = sayilar[rowIndex][b_index];
                    }
                }
                sayac--;
            } else {
                b_value = sayilar[rowIndex][(sayac--)];
                b_index = (sayac + 1);
            }
        }
    }

    /**
     * Same as toplamKontrolR but along a column: rowIndex picks the column, b_index and sayac are
     * row numbers, and the scan runs toward row 0 with each merge kept in the lower cell.
     */
    private void toplamKontrolDown(int rowIndex, int b_index, int b_value) {
        int sayac = b_index - 1;
        while (sayac >= 0) {
            int sayac_value = sayilar[(sayac)][rowIndex];
            if (sayac_value == 0) {
                sayac--;
                continue;
            }

            if (b_value == sayac_value) {
                sayilar[b_index][rowIndex] = sayac_value * 2;
                sayilar[(sayac)][rowIndex] = 0;

                if (sayac != -1) {
                    if (sayac < matris) {
                        b_index = (sayac);
                        b_value = sayilar[b_index][rowIndex];
                    }
                }
                sayac--;
            } else {
                b_value = sayilar[(sayac--)][rowIndex];
                b_index = (sayac + 1);
            }
        }
    }

    /**
     * Column counterpart of toplamKontrolL: rowIndex picks the column, and the scan runs from row
     * b_index+1 toward the last row with each merge kept in the upper cell.
     */
    private void toplamKontrolUp(int rowIndex, int b_index, int b_value) {
        int sayac = b_index + 1;
        while (sayac < matris) {
            int sayac_value = sayilar[(sayac)][rowIndex];
            if (sayac_value == 0) {
                sayac++;
                continue;
            }

            if (b_value == sayac_value) {
                sayilar[b_index][rowIndex] = sayac_value * 2;
                sayilar[(sayac)][rowIndex] = 0;

                if (sayac != -1) {
                    if (sayac < matris) {
                        b_index = (sayac);
                        b_value = sayilar[b_index][rowIndex];
                    }
                }
                sayac++;
            } else {
                b_value = sayilar[(sayac++)][rowIndex];
                b_index = (sayac - 1);
            }
        }
    }

    /**
     * Writes the map's values into the row from index 0, in the order the entry iterator returns
     * them, then zeros the remaining cells up to matris. Example: matris 4 with values 4 and 8
     * gives 4,8,0,0.
     */
    private void reTainAllRowLeft(Map sirala, int rowIndex) {
        Iterator iterator = sirala.entrySet().iterator();
        int i = 0;

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            Integer value = new Integer(entry.getValue().toString());
            sayilar[rowIndex][i] = value;
            i++;
        }
        while (i < matris) {
            sayilar[rowIndex][i] = 0;
            i++;
        }
    }

    /**
     * Column form of reTainAllRowLeft: values fill the column from row 0 and the rows below them
     * are zeroed.
     */
    private void reTainAllRowUp(Map sirala, int rowIndex) {
        Iterator iterator = sirala.entrySet().iterator();
        int i = 0;

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            Integer value = new Integer(entry.getValue().toString());
            sayilar[i][rowIndex] = value;
            i++;
        }
        while (i < matris) {
            sayilar[i][rowIndex] = 0;
            i++;
        }
    }

    /**
     * Runs toplamKontrolR from every index, right to left, then collects the non-zero cells into a
     * map keyed by index. reTainAllRowRight then packs them against the right edge.
     */
    private void goRight(int rowIndex) {
        int b_index = 0, b_value = 0;
        for (int i = matris; i > 0; i--) {
            b_index = (i - 1);
            b_value = sayilar[rowIndex][b_index];
            toplamKontrolR(rowIndex, b_index, b_value);
        }
        Map m = new HashMap();
        for (int i = 0; i < matris; i++) {
            if (sayilar[rowIndex][i] != 0)
                m.put(new Integer(i), new Integer(sayilar[rowIndex][i]));
        }

        this.reTainAllRowRight(m, rowIndex);
    }


    /**
     * Column version for an upward move: rowIndex picks the column, toplamKontrolUp runs from each
     * row top to bottom, and reTainAllRowUp packs the non-zero values toward row 0.
     */
    private void goUp(int rowIndex) {
        int b_index = 0, b_value = 0;
        int[] dizi = new int[matris];
        for (int j = 0; j < matris; j++)
            dizi[j] = sayilar[j][rowIndex];
        for (int i = 0; i < matris; i++) {
            b_index = (i);
            b_value = sayilar[b_index][rowIndex];
            toplamKontrolUp(rowIndex, b_index, b_value);
        }

        Map m = new HashMap();
        for (int i = 0; i < matris; i++) {
            if ((sayilar[(i)][rowIndex]) != 0)
                m.put(new Integer(i), new Integer(sayilar[(i)][rowIndex]));
        }

        this.reTainAllRowUp(m, rowIndex);
    }

    /**
     * Runs toplamKontrolL from every index, left to right, then packs the non-zero cells toward
     * index 0 through reTainAllRowLeft. Example: 0,2,2 merges to 0,4,0 and packs to 4,0,0.
     */
    private void goLeft(int rowIndex) {
        int b_index = 0, b_value = 0;
        int[] dizi = new int[matris];
        for (int j = 0; j < matris; j++)
            dizi[j] = sayilar[j][rowIndex];
        for (int i = 0; i < matris; i++) {
            b_index = (i);
            b_value = sayilar[rowIndex][b_index];
            toplamKontrolL(rowIndex, b_index, b_value);
        }

        Map m = new HashMap();
        for (int i = 0; i < matris; i++) {
            if ((sayilar[rowIndex][i]) != 0)
                m.put(new Integer(i), new Integer(sayilar[rowIndex][i]));
        }

        this.reTainAllRowLeft(m, rowIndex);
    }

    /**
     * Column version for a downward move: toplamKontrolDown runs from the last row upward, then
     * reTainAllRowDown packs the non-zero values toward row matris-1.
     */
    private void goDown(int rowIndex) {
        int b_index = 0, b_value= 0;
        int[] dizi = new int[matris];
        for (int j = 0; j < matris; j++) {
            dizi[j] = sayilar[j][rowIndex];
        }
        for (int i = matris; i > 0; i--) {

            b_index = (i - 1);
            b_value = sayilar[b_index][rowIndex];
            toplamKontrolDown(rowIndex, b_index, b_value);
        }

        Map m = new HashMap();
        for (int i = 0; i < matris; i++) {
            if (sayilar[i][rowIndex] != 0) {
                m.put(new Integer(i), new Integer(sayilar[i][rowIndex]));
            }
        }

        this.reTainAllRowDown(m, rowIndex);
    }


    /**
     * Copies the map's values into dizi in iterator order, then writes dizi from its last element
     * into the row from the right edge, keeping that order, and zeros the cells to their left.
     * Example: matris 4 with dizi 4,8 sets index 3 to 8 and index 2 to 4; i then runs 3 and 4,
     * zeroing indexes 1 and 0.
     */
    private void reTainAllRowRight(Map sirala, int rowIndex) {
        Iterator iterator = sirala.entrySet().iterator();
        int i = 0;
        int[] dizi = new int[sirala.size()];

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            Integer value = new Integer(entry.getValue().toString());
            dizi[i] = value;
            i++;
        }

        for (i = 1; i <= dizi.length; i++) 
            sayilar[rowIndex][matris - i] = dizi[dizi.length - i];
        
        while (i <= matris) {
            sayilar[rowIndex][matris - i] = 0;
            i++;
        }
    }


    /**
     * Column form of reTainAllRowRight: values are packed against row matris-1 in iterator order,
     * and the rows above them are zeroed.
     */
    private void reTainAllRowDown(Map sirala, int rowIndex) {
        Iterator iterator = sirala.entrySet().iterator();
        int i = 0;
        int[] dizi = new int[sirala.size()];

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            Integer value = new Integer(entry.getValue().toString());
            dizi[i] = value;
            i++;
        }

        for (i = 1; i <= dizi.length; i++) {
            sayilar[(matris - i)][rowIndex] = dizi[dizi.length - i];
        }

        while (i <= matris) {
            sayilar[(matris - i)][rowIndex] = 0;
            i++;
        }
    }

    public void setSayilar(int[][] sayilar) {
        int[][] oldSayilar = this.sayilar;
        this.sayilar = sayilar;
        propertyChangeSupport.firePropertyChange("sayilar", oldSayilar, sayilar);
    }

    public int[][] getSayilar() {
        return sayilar;
    }

    /**
     * Only stores the size. sayilar, cells and the controller keep their old dimensions until
     * matrisPrepair rebuilds them, while the move loops already use the new matris.
     */
    public void setMatris(int matris) {
        int oldMatris = this.matris;
        this.matris = matris;
        propertyChangeSupport.firePropertyChange("matris", oldMatris, matris);
    }

    public int getMatris() {
        return matris;
    }

    /**
     * A null new value is ignored, and a non-numeric one makes parseInt throw
     * NumberFormatException before anything changes. Otherwise the board is rebuilt at the new
     * size and the change is pushed to the page.
     */
    public void matrisSelection(ValueChangeEvent valueChangeEvent) {
        Object object = valueChangeEvent.getNewValue();
        if (object != null) {
            setMatris(Integer.parseInt(object.toString()));
            this.matrisPrepair();
            AdfmfJavaUtilities.flushDataChangeEvent();
        }
    }

    /**
     * Starts a new game at the current matris and discards any earlier board. anlikPuan restarts
     * at 0, and getTotalSkor reloads the stored values.
     */
    private void matrisPrepair() {
        DeviceManager ds = DeviceManagerFactory.getDeviceManager();
        this.setTableHeight(ds.getScreenHeight());
        this.setTableWidth(ds.getScreenWidth());

        sayilar = new int[matris][matris];
        cells = new CellValue[matris][matris];
        int rowA = 0, colA = 0, rowB = 0, colB=0;
        Random r = new Random();

        // Draws until the two positions share neither row nor column, so the two starting 2s never
        // sit in one line; such a pair exists only when matris is at least 2.
        do {
            rowA = r.nextInt(matris);
            colA = r.nextInt(matris);
            rowB = r.nextInt(matris);
            colB = r.nextInt(matris);
        } while (rowA == rowB || colA == colB);

        sayilar[rowA][colA] = 2;
        sayilar[rowB][colB] = 2;
        String height = "";
        String widht = "";
        
        // Each tile side is three quarters of the shorter screen side divided by matris, in whole
        // pixels. Example: width 480, height 800 and matris 3 give 480*3/4 = 360, then 360/3 =
        // 120, so the size is 120px;.
        if (this.getTableHeight() >= this.getTableWidth()) {
            height = this.getTableWidth() * 3 / 4 / this.getMatris() + "px;";
            widht = this.getTableWidth() * 3 / 4 / this.getMatris() + "px;";
        } else {
            height = this.getTableHeight() * 3 / 4 / this.getMatris() + "px;";
            widht = this.getTableHeight() * 3 / 4 / this.getMatris() + "px;";
        }

        cells[rowA][colA] = new CellValue(2, height, widht);
        cells[rowB][colB] = new CellValue(2, height, widht);

        for (int i = 0; i < matris; i++) {
            for (int j = 0; j < matris; j++) {
                // Only the two start cells were set above, so every other position is still null
                // and gets a 0 tile of the same size.
                if (cells[i][j] == null || cells[i][j].getValue() == 0)
                    cells[i][j] = new CellValue(0, height, widht);
            }
        }

        // List of indexes 0 to matris-1, stored through setDizi.
        Integer [] dizi = new Integer[matris];

        for (int i = 0; i < matris; i++) 
            dizi[i] = i;
        
        this.setDizi(dizi);
        this.setAnlikPuan(0);
        // Must run before ekraniHazirla below, which compares the largest tile with the rekor
        // loaded here.
        this.getTotalSkor();
        this.setSayilar(sayilar);

        // The controller has to exist before ekraniHazirla, which may add the rekor bonus to the
        // controller's total.
        cellValueControl = new CellValueControl(cells);
        this.ekraniHazirla();
        this.setCells(cells);
    }

    /**
     * Builds temp as one new CellValue array per row, holding the same CellValue objects as cells.
     * Along the way it finds the largest tile value, starting from 0.
     */
    private void ekraniHazirla() {
        Object[] tempArray = new Object[this.matris];
        int enbuyukDeger = 0;
        CellValue[] row = null;
        for (int i = 0; i < matris; i++) {
            row = new CellValue[matris];
            for (int j = 0; j < matris; j++) {
                if (cells[i][j].getValue() >= enbuyukDeger) {
                    enbuyukDeger = cells[i][j].getValue();
                }
                row[j] = cells[i][j];
            }
            System.out.println();
            tempArray[i] = row;
        }
        this.setTemp(tempArray);
        // At most one doubling per call. Reaching the current rekor doubles it and adds the new
        // rekor to anlikPuan. Example: rekor 64 and a 64 cell give rekor 128 and anlikPuan + 128;
        // the next doubling then needs a 128 cell. The bonus also goes into the controller's
        // total, which the next move reads back into anlikPuan.
        if (enbuyukDeger >= this.rekor) {
            this.setRekor(this.getRekor() * 2);
            cellValueControl.setCurrentToplam(cellValueControl.getCurrentToplam() + this.getRekor());
            this.setAnlikPuan(this.getAnlikPuan() + this.getRekor());
        }
    }

    /**
     * Rebuilds the board and returns the newGame navigation outcome.
     */
    public String goCreateNewGame() {

        this.matrisPrepair();
        return "newGame";
    }

    /**
     * Returns the return_game outcome without touching game state.
     */
    public String goReturnGame() {

        return "return_game";
    }

    /**
     * Entries of mapList as an array; the field starts as an empty HashMap, so this is empty until
     * setMapList supplies a filled map.
     */
    public Object[] getMapToArray() {
        return getMapList().entrySet().toArray();
    }

    public void setDizi(Integer[] dizi) {
        Integer[] oldDizi = this.dizi;
        this.dizi = dizi;
        propertyChangeSupport.firePropertyChange("dizi", oldDizi, dizi);
    }

    public Integer[] getDizi() {
        return dizi;
    }

    public void setCells(CellValue[][] cells) {
        CellValue[][] oldCells = this.cells;
        this.cells = cells;
        propertyChangeSupport.firePropertyChange("cells", oldCells, cells);
    }

    public CellValue[][] getCells() {
        return cells;
    }

    public void setTemp(Object[] temp) {
        Object[] oldTemp = this.temp;
        this.temp = temp;
        propertyChangeSupport.firePropertyChange("temp", oldTemp, temp);
    }

    public Object[] getTemp() {
        return temp;
    }

    public void setMapList(Map mapList) {
        Map oldMapList = this.mapList;
        this.mapList = mapList;
        propertyChangeSupport.firePropertyChange("mapList", oldMapList, mapList);
    }

    public Map getMapList() {
        return mapList;
    }

    public void setTableHeight(int tableHeight) {
        int oldTableHeight = this.tableHeight;
        this.tableHeight = tableHeight;
        propertyChangeSupport.firePropertyChange("tableHeight", oldTableHeight,
                                                 tableHeight);
    }

    public int getTableHeight() {
        return tableHeight;
    }

    public void setTableWidth(int tableWidth) {
        int oldTableWidth = this.tableWidth;
        this.tableWidth = tableWidth;
        propertyChangeSupport.firePropertyChange("tableWidth", oldTableWidth,
                                                 tableWidth);
    }

    public int getTableWidth() {
        return tableWidth;
    }

    public void setToplamPuan(int toplamPuan) {
        int oldToplamPuan = this.toplamPuan;
        this.toplamPuan = toplamPuan;
        propertyChangeSupport.firePropertyChange("toplamPuan", oldToplamPuan,
                                                 toplamPuan);
    }

    public int getToplamPuan() {
        return toplamPuan;
    }

    public void setRekor(int rekor) {
        int oldRekor = this.rekor;
        this.rekor = rekor;
        propertyChangeSupport.firePropertyChange("rekor", oldRekor, rekor);
    }

    public int getRekor() {
        return rekor;
    }

    public void setAnlikPuan(int anlikPuan) {
        int oldAnlikPuan = this.anlikPuan;
        this.anlikPuan = anlikPuan;
        propertyChangeSupport.firePropertyChange("anlikPuan", oldAnlikPuan,
                                                 anlikPuan);
    }

    public int getAnlikPuan() {
        return anlikPuan;
    }

    /**
     * Action-listener form of goCreateNewGame: rebuilds the board but returns no outcome and does
     * not flush the change to the page.
     */
    public void yeniOyun(ActionEvent actionEvent) {
        this.matrisPrepair();
    }

    /**
     * Decides between insert and update in setSkorAndRekor.
     */
    public void setKayitVar(boolean kayitVar) {
        boolean oldKayitVar = this.kayitVar;
        this.kayitVar = kayitVar;
        propertyChangeSupport.firePropertyChange("kayitVar", oldKayitVar,
                                                 kayitVar);
    }

    public boolean isKayitVar() {
        return kayitVar;
    }
}
