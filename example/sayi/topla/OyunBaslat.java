package sayi.topla;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import oracle.adfmf.amx.event.ActionEvent;
import oracle.adfmf.amx.event.ValueChangeEvent;

import sayi.topla.application.LifeCycleListenerImpl;
import sayi.topla.mobile.CellValue;
import sayi.topla.mobile.SayiToplamaBean;

/**
 * Does the framework's part: starts the application, creates the page bean, shows its board and
 * hands it the commands read from standard input, one a line.
 */
public class OyunBaslat {
    public static void main(String[] args) throws IOException {
        LifeCycleListenerImpl lifeCycleListener = new LifeCycleListenerImpl();
        lifeCycleListener.start();
        SayiToplamaBean bean = new SayiToplamaBean();
        sayfayiGoster(bean);

        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
        String satir;
        while ((satir = reader.readLine()) != null) {
            String[] komut = satir.trim().split("\\s+");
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
                bean.matrisSelection(new ValueChangeEvent(komut.length > 1 ? komut[1] : null));
                break;
            case "newgame":
                System.out.println(bean.goCreateNewGame());
                break;
            case "return":
                System.out.println(bean.goReturnGame());
                break;
            default:
                System.out.println("up, down, left, right, new, size N, newgame, return");
            }
            sayfayiGoster(bean);
        }
        lifeCycleListener.stop();
    }

    private static void sayfayiGoster(SayiToplamaBean bean) {
        for (Object row : bean.getTemp()) {
            StringBuffer satir = new StringBuffer();
            for (CellValue cell : (CellValue[]) row) {
                satir.append(cell.getValue()).append(' ');
            }
            System.out.println(satir.toString().trim());
        }
        System.out.println("anlikPuan " + bean.getAnlikPuan() + "  toplamPuan " + bean.getToplamPuan() + "  rekor " + bean.getRekor());
    }
}
