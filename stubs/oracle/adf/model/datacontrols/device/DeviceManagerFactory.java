// Stand-in for the ADF Mobile framework: hands out the device stand-in.
package oracle.adf.model.datacontrols.device;

public class DeviceManagerFactory {
    public static DeviceManager getDeviceManager() {
        return new DeviceManager();
    }
}
