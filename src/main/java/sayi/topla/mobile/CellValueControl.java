/*
 * Applies slide-and-merge tile moves to a square grid of CellValue objects shared with the caller,
 * changing tile values in place so that each tile's listeners are notified. A move handles one
 * line at a time: goUp and goDown take a column and goLeft and goRight take a row, each through a
 * parameter named rowIndex. Every go method copies the line, fills its slots from the leading edge
 * with the matching toplamKontrol helper, then compares the line with the copy and sets yasla if
 * anything moved. Merges add to currentToplam, which fires its own change event, and isHamleVar
 * reports whether any move remains.
 */
package sayi.topla.mobile;

import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;

public class CellValueControl {
    /**
     * Indexed as cells[row][column]; the row and column loops both run to matris, so the grid must
     * be square.
     */
    private CellValue[][] cells = null;
    private int matris;
    /**
     * Set to true when a move changes a line; this class never sets it back to false.
     */
    private boolean yasla = false;   
    /**
     * Running score: the sum of every merged tile value produced so far.
     */
    private int currentToplam = 0;
    private transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);


    public CellValueControl(CellValue[][] cells) {
        super();
        this.cells = cells;
        // Row count, taken once here and not updated by setCells.
        matris = cells.length;

    }
    public void goUp(int rowIndex) 
    {
      int b_index = 0;
      // Snapshot of the column before the move, which randomSayiColumn compares against to detect
      // a change.
      int[] dizi = new int[matris];

      for (int j = 0; j < matris; j++) 
      {
          dizi[j] = cells[j][rowIndex].getValue();
      }
      
      // Slots are filled from the top down, so each helper call only pulls from tiles below the
      // slots that earlier calls have settled.
      for(int i = 0; i < matris; i++ )
      {
          b_index = i;
          CellValue b_value = cells[b_index][rowIndex];
          toplamKontrolUp(rowIndex, b_index, b_value);
      }
      randomSayiColumn(dizi,rowIndex );

      }
    /**
     * Fills slot b_index of the column by pulling tiles from below it. For the column 2,0,2,4 read
     * top to bottom, slot 0 skips the 0, meets the 2 and merges into 4 (adding 4 to the score),
     * giving 4,0,0,4. Slot 1 is then 0, so the bottom 4 slides up, giving 4,4,0,0. The two 4s do
     * not merge because slot 0 is already finished.
     */
    private void toplamKontrolUp(int rowIndex, int b_index, CellValue b_value) 
    {
         int sayac = b_index+1;
         // The last slot has nothing below it to pull.
         if(sayac==matris)
         {
             return;
         }
      do
      {
          CellValue sayac_value = cells[sayac][rowIndex]; 
          // Empty cells are skipped without being moved.
          if(sayac_value.getValue() == 0)  
          {
              sayac++;            
          }
          else
          {
              if(b_value.getValue()==0)
              {
                   // The slot is empty, so the tile moves up; because b_value is 0, the sum is
                   // just the moving tile's value.
                   cells[b_index][rowIndex].setValue(sayac_value.getValue() + b_value.getValue());  
                   cells[sayac][rowIndex].setValue(0);
                   b_value = cells[b_index][rowIndex]; 
                   // Scanning restarts just past the slot so that the moved tile can still merge:
                   // 0,2,2 becomes 2,0,2 and then 4,0,0 within the same call.
                   sayac = b_index+1;
              }
              else if(b_value.getValue() == sayac_value.getValue())
              { 
                 int toplam = sayac_value.getValue() + b_value.getValue();
                 setCurrentToplam(getCurrentToplam() + toplam);
                 cells[b_index][rowIndex].setValue(toplam);   
                 cells[sayac][rowIndex].setValue(0);
                 // The slot is done: a later call starts past it, so the merged tile cannot merge
                 // again in this move.
                 return;
              }
              else
              {
                 // The values differ, so the slot keeps its tile and the next call fills the next
                 // slot.
                 return;
              }
          }
      }
      while(sayac<matris);
    }
    /**
     * Returns true as soon as any cell holds 0.
     */
    private boolean isEmtyCell(CellValue[][] cellValues)
    {
        for(int i=0;i<matris;i++)
        {
            for(int j=0;j<matris;j++)
            {
                if(cellValues[i][j].getValue()==0) 
                    return true;
            }
        }
        return false;
    }
    /**
     * Returns true when the row's first cell is 0 and a later cell is not, or when two equal tiles
     * have only zeros between them. isHamleVar calls it only on grids with no zero, where it
     * reduces to checking neighbouring pairs: 2,4,4 gives true and 2,4,2 gives false.
     */
    private boolean isLeftOrRight(int rowIndex,CellValue[][] cells)
    {
         int sayac = 1;
         int  b_index = 0;
         CellValue b_value =  cells[rowIndex][b_index];
         do
         {
         CellValue sayac_value = cells[rowIndex][sayac];    
            if(sayac_value.getValue() == 0)  
            {
                sayac++;            
            }
            else
            {
                if(b_value.getValue()==0)
                {
                     b_value = cells[rowIndex][b_index]; 
                     sayac = b_index+1;
                     return true;
                }
                else if(b_value.getValue() == sayac_value.getValue())
                { 
                   b_index++;
                   b_value = cells[rowIndex][b_index]; 
                   sayac=b_index+1;
                   return true;
                }
                else{
                  b_value =  cells[rowIndex][sayac];
                  b_index = sayac;
                  sayac++;
            }
        }
        }
        while(sayac<matris);
        
        return false;
    }
    /**
     * Runs the same scan as isLeftOrRight, but down the column chosen by rowIndex.
     */
    private boolean isDownOrUp(int rowIndex,CellValue[][] cells)
    {
         int sayac = 1;
         int  b_index = 0;
         CellValue b_value =  cells[b_index][rowIndex];
         do
         {
         CellValue sayac_value = cells[sayac][rowIndex];    
            if(sayac_value.getValue() == 0)  
            {
                sayac++;            
            }
            else
            {
                if(b_value.getValue()==0)
                {
                     b_value = cells[b_index][rowIndex]; 
                     sayac = b_index+1;
                     return true;
                }
                else if(b_value.getValue() == sayac_value.getValue())
                { 
                   b_index++;
                   b_value = cells[b_index][rowIndex]; 
                   sayac=b_index+1;
                   return true;
                }
                else{
                  b_value =  cells[sayac][rowIndex];
                  b_index = sayac;
                  sayac++;
            }
        }
        }
        while(sayac<matris);
         
          return false;
      }

    /**
     * An empty cell means a move remains, so true is returned without scanning. On a full grid the
     * rows are checked first, and the columns only if no row has an equal neighbouring pair: 2,4
     * over 4,2 gives false, while 2,2 over 4,8 gives true. The helpers index the grid by matris,
     * so it must be at least that size.
     */
    public boolean isHamleVar(CellValue[][] cellValues) 
    {
      boolean rightleft = false;
      boolean downUp = false;
        if(isEmtyCell(cellValues)==false)
        {
            for (int i = 0; i < cellValues.length; i++) 
            {       
                if(isLeftOrRight(i,cellValues))
                {
                    rightleft = true;
                    break;
                }
            }
            if(rightleft==false)
            {
                
                for (int i = 0; i < cellValues.length; i++) 
                {       
                    if(isDownOrUp(i, cellValues))
                    {
                        downUp = true;
                        break;
                    }
                }
                
            }
            return (downUp || rightleft);
        }  
       return true; 
    }

    /**
     * Only sets yasla on the first difference from the snapshot; no cell is changed.
     */
    private void randomSayiRow(int[] dizi, int rowIndex) 
    {
        for (int i = 0; i < matris; i++) 
        {
            if (cells[rowIndex][i].getValue() != dizi[i]) 
            {
                setYasla(true);
                    break;
            }
        }

    }
  

    private void randomSayiColumn(int[] dizi, int rowIndex) 
    {
        for (int i = 0; i < matris; i++) 
        {
            if (cells[i][rowIndex].getValue() != dizi[i]) 
            {
                setYasla(true);
                    break;
            }   
       }
   }
  
    
    public void goDown(int rowIndex) 
    {    
        int b_index = 0;
        int[] dizi = new int[matris];
        
        for (int j = 0; j < matris; j++) 
        {
            dizi[j] = cells[j][rowIndex].getValue();
        }
        // Slots are visited from index matris-1 up to 0, the mirror of goUp.
        for(int i = matris; i > 0; i-- )
        {
            b_index = i-1;
            CellValue b_value = cells[b_index][rowIndex];             
            toplamKontrolDown(rowIndex, b_index, b_value);
        }
        randomSayiColumn(dizi,rowIndex );

    }
    /**
     * Mirror of toplamKontrolUp with the scan running toward index 0.
     */
    private void toplamKontrolDown(int rowIndex, int b_index, CellValue b_value) 
    {
         int sayac = b_index-1;
         // The top slot, index 0, has nothing above it to pull.
         if(sayac==-1)
         {
             return;
         }
        do
        {
           CellValue sayac_value = cells[sayac][rowIndex]; 
           if(sayac_value.getValue() == 0)  
           {
               sayac--;            
           }
           else
           {
             if(b_value.getValue()==0)
             {
                 cells[b_index][rowIndex].setValue(sayac_value.getValue() + b_value.getValue());  
                 cells[sayac][rowIndex].setValue(0);
                 b_value = cells[b_index][rowIndex]; 
                 sayac = b_index-1;//sonraki 
             }
             else if(b_value.getValue() == sayac_value.getValue())
             { 
                 int toplam= sayac_value.getValue() + b_value.getValue();
                 // A merge adds the new tile's value to the score: two 8s add 16.
                 setCurrentToplam(getCurrentToplam() + toplam);
                 cells[b_index][rowIndex].setValue(toplam);   
                 cells[sayac][rowIndex].setValue(0);
                 return;
             }
             else
             {
                return;
             }
            }
         }
        while(sayac>=0);
    }
         
    public void goRight(int rowIndex) 
    {
      int b_index = 0;
      int[] dizi = new int[matris];

      for (int j = 0; j < matris; j++) {
          dizi[j] = cells[rowIndex][j].getValue();
      }
      // Slots are filled right to left, each one pulling from the tiles on its left.
      for(int i = matris; i > 0; i-- )
      {
          b_index = i-1;
          CellValue b_value = cells[rowIndex][b_index];
          toplamKontrolR(rowIndex, b_index, b_value);
        }
    randomSayiRow(dizi, rowIndex);
   }

    /**
     * Row counterpart of toplamKontrolDown that scans leftward. The row 2,2,2 becomes 0,2,4: the
     * rightmost pair merges first, and the leftover 2 then slides into the middle slot.
     */
    private void toplamKontrolR(int rowIndex, int b_index, CellValue b_value) 
    {
         int sayac = b_index-1;
         if(sayac==-1)
         {
             return;
         }
        do{
             CellValue sayac_value = cells[rowIndex][sayac]; 
             if(sayac_value.getValue() == 0)  
             {
                 sayac--;            
             }
             else
             {
                 if(b_value.getValue()==0)  
                 {
                     cells[rowIndex][b_index].setValue(sayac_value.getValue() + b_value.getValue());  
                     cells[rowIndex][sayac].setValue(0);
                     b_value = cells[rowIndex][b_index];  
                     sayac = b_index-1;   
                 }
                 else if(b_value.getValue() == sayac_value.getValue())
                 { 
                     int toplam = sayac_value.getValue() + b_value.getValue();
                     setCurrentToplam(getCurrentToplam() + toplam);
                     cells[rowIndex][b_index].setValue(toplam);
                     cells[rowIndex][sayac].setValue(0);
                     return;
                 }
                 else
                 {
                     return;
                }
            }
            
        }
        while(sayac>=0);
    }
  
  public void goLeft(int rowIndex)     
  {
      int b_index = 0;
      int[] dizi = new int[matris];

      for (int j = 0; j < matris; j++) {
          dizi[j] = cells[rowIndex][j].getValue();
      }
          // Slots are filled left to right, each one pulling from the tiles on its right.
          for(int i = 0; i < matris; i++ ) 
      {
          b_index = i;
          CellValue b_value = cells[rowIndex][b_index]; 
          toplamKontrolL(rowIndex, b_index, b_value);
      }
    
         randomSayiRow(dizi, rowIndex);
  }
    
    /**
     * Row counterpart of toplamKontrolUp. The row 4,4,8 becomes 8,0,8 when slot 0 merges, then
     * 8,8,0 when the 8 slides into slot 1; the two 8s stay apart for this move.
     */
    private void   toplamKontrolL(int rowIndex, int b_index, CellValue b_value)
    {
         int sayac = b_index+1;
         if(sayac==matris)
         {
             return;
         }
       do
       {
         CellValue sayac_value = cells[rowIndex][sayac];    
         if(sayac_value.getValue() == 0)  
         {
             sayac++;            
         }
         else
         {
            if(b_value.getValue()==0)
            {
                 cells[rowIndex][b_index].setValue(sayac_value.getValue() + b_value.getValue());  
                 cells[rowIndex][sayac].setValue(0);
                 b_value = cells[rowIndex][b_index]; 
                 sayac = b_index+1;
            }
            else if(b_value.getValue() == sayac_value.getValue())
            { 
                 int toplam = sayac_value.getValue() + b_value.getValue(); 
                 setCurrentToplam(getCurrentToplam() + toplam);
                 cells[rowIndex][b_index].setValue(toplam);
                 cells[rowIndex][sayac].setValue(0);
                 return;
              }
           else{
                 return;
        
               }
            }  
       }
       while(sayac<matris);
    }
    
    public void setYasla(boolean yasla) {
        this.yasla = yasla;
    }

    public boolean isYasla() {
        return yasla;
    }
    /**
     * matris is not recomputed here, so a replacement grid must be the same size as the one given
     * to the constructor.
     */
    public void setCells(CellValue[][] cells) {
        this.cells = cells;
    }

    public CellValue[][] getCells() {
        return cells;
    }
    public void setCurrentToplam(int currentToplam) {
        int oldCurrentToplam = this.currentToplam;
        this.currentToplam = currentToplam;
        propertyChangeSupport.firePropertyChange("currentToplam",oldCurrentToplam, currentToplam);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.removePropertyChangeListener(l);
    }

    public int getCurrentToplam() {
        return currentToplam;
    }
    
    
}
