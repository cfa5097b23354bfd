package com.jaltatia.hellotp.features.device.region;

import com.midetec.iot.devices.DeviceContext;

/**
 * Tells a device's sales region from the code in parentheses at the end of its model, as in "HS100(US)".
 */
public class DeviceRegionResolver {

    public static boolean isRegionMatch(DeviceContext deviceContext, String region) {
        if (deviceContext == null || region == null) {
            return false;
        }
        String model = deviceContext.getDeviceModel();
        if (model == null) {
            return false;
        }
        int open = model.lastIndexOf('(');
        int close = model.lastIndexOf(')');
        return open >= 0 && close > open && region.equalsIgnoreCase(model.substring(open + 1, close).trim());
    }
}
