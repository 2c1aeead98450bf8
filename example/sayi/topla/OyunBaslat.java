/*
 * Drives the game from standard input in place of the page. main starts the application life
 * cycle, builds one SayiToplamaBean and prints its board and scores. It then maps each input
 * line's first word to one bean call and prints the page again. The loop ends when input runs out,
 * and only then is the listener stopped.
 */
package sayi.topla;

import java.util.Scanner;

import oracle.adfmf.amx.event.ActionEvent;
import oracle.adfmf.amx.event.ValueChangeEvent;

import sayi.topla.application.LifeCycleListenerImpl;
import sayi.topla.mobile.CellValue;
import sayi.topla.mobile.SayiToplamaBean;

/** Does the framework's part: starts the app, creates the page bean and hands it the commands read. */
public class OyunBaslat {
    public static void main(String[] args) {
        LifeCycleListenerImpl lifeCycleListener = new LifeCycleListenerImpl();
        lifeCycleListener.start();
        SayiToplamaBean bean = new SayiToplamaBean();
        sayfayiGoster(bean);

        Scanner girdi = new Scanner(System.in);
        while (girdi.hasNextLine()) {
            // trim drops leading blanks so the command is always the first token; an empty line
            // splits into one empty token, which matches no case.
            String[] komut = girdi.nextLine().trim().split("\\s+");
            switch (komut[0]) {
            case "up":
                bean.up(new ActionEvent());
                break;
            case "down":
                bean.down(new ActionEvent());
                break;
            case "left":
                bean.left(new ActionEvent());
                break;
            case "right":
                bean.right(new ActionEvent());
                break;
            case "new":
                bean.yeniOyun(new ActionEvent());
                break;
            case "size":
                // A bare "size" hands the bean a null new value instead of failing on a missing
                // second token.
                bean.matrisSelection(new ValueChangeEvent(komut.length > 1 ? komut[1] : null));
                break;
            case "newgame":
                System.out.println(bean.goCreateNewGame());
                break;
            case "return":
                System.out.println(bean.goReturnGame());
                break;
            }
            // The page is redrawn after every line, including lines whose command matched nothing.
            sayfayiGoster(bean);
        }
        lifeCycleListener.stop();
    }

    private static void sayfayiGoster(SayiToplamaBean bean) {
        for (Object row : bean.getTemp()) {
            for (CellValue cell : (CellValue[]) row) {
                System.out.print(cell.getValue() + " ");
            }
            System.out.println();
        }
        System.out.println("anlikPuan " + bean.getAnlikPuan() + "  toplamPuan " + bean.getToplamPuan() + "  rekor " + bean.getRekor());
    }
}
