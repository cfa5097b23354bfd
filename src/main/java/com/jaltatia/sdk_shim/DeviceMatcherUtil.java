package com.jaltatia.sdk_shim;

import com.midetec.iot.devices.DeviceContext;

import java.util.List;

import app.device.util.DeviceUtils;

/**
 * Matches a device against a list of capability (trait) ids.
 */
public class DeviceMatcherUtil {

    /**
     * The device, or its virtual child, that has the first capability of the list it supports;
     * null when it has none of them.
     */
    public static DeviceContext findMatch(DeviceContext device, List<String> capabilities) {
        for (String capability : capabilities) {
            DeviceContext match = DeviceUtils.findDeviceWithTrait(device, capability);
            if (match != null) {
                return match;
            }
        }
        return null;
    }
}
