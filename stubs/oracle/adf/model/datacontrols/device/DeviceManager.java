// Stand-in for the ADF Mobile framework: the device, whose screen size in pixels comes from the
// system properties screen.width and screen.height (a portrait phone by default).
package oracle.adf.model.datacontrols.device;

public class DeviceManager {
    public int getScreenWidth() {
        return Integer.getInteger("screen.width", 360);
    }

    public int getScreenHeight() {
        return Integer.getInteger("screen.height", 640);
    }
}
