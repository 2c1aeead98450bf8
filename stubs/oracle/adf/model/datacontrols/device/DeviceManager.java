// Stand-in for the ADF Mobile framework: the screen size from screen.width and screen.height.
package oracle.adf.model.datacontrols.device;

public class DeviceManager {
    public int getScreenWidth() {
        return Integer.getInteger("screen.width", 360);
    }

    public int getScreenHeight() {
        return Integer.getInteger("screen.height", 640);
    }
}
