/*
 * Static checks on a DeviceContext used during onboarding: whether it is an IP camera that reports
 * a model, and whether its IP address equals a default access-point address for its type.
 */
package onboarding4;

import android.text.TextUtils;

import com.midetec.iot.devices.DeviceContext;

public class DeviceTypeChecker {

    public static boolean isIpCameraWithModel(DeviceContext deviceContext) {
        if (deviceContext == null || TextUtils.isEmpty(deviceContext.getModel())) {
            return false;
        }
        switch (deviceContext.getDeviceType()) {
            case "IOT.IPCAMERA":
                return true;
            default:
                return false;
        }
    }

    /**
     * When the device.ap.address property is set it replaces every default, and the context itself
     * is not null-checked here.
     */
    public static boolean hasDefaultIpAddress(DeviceContext deviceContext) {
        switch (deviceContext.getDeviceType()) {
            case "IOT.IPCAMERA":
                return System.getProperty("device.ap.address", "192.168.0.10").equals(deviceContext.getIPAddress())
                        || System.getProperty("device.ap.address", "192.168.191.1").equals(deviceContext.getIPAddress());
            default:
                return System.getProperty("device.ap.address", "192.168.0.1").equals(deviceContext.getIPAddress());
        }
    }
}
