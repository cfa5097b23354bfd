/*
 * Wraps a discovered device with a name and a status. Only the device is ever set, so deviceName
 * stays null and status stays 1.
 */
package app.category;

import com.jaltatia.libbasenetwork.bean.TPDiscoverDevice;

public class DiscoveredDeviceInfo {
    private TPDiscoverDevice discoverDevice;
    private String deviceName;
    private int status = 1;

    public DiscoveredDeviceInfo(TPDiscoverDevice discoverDevice){
        this.discoverDevice = discoverDevice;
    }

    public TPDiscoverDevice getDiscoverDevice() {
        return discoverDevice;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getStatus() {
        return status;
    }
}
