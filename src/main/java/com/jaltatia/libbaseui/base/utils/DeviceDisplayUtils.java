package com.jaltatia.libbaseui.base.utils;

import android.content.Context;

import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;

/**
 * Display texts of legacy-protocol devices in the device lists.
 */
public class DeviceDisplayUtils {

    /** The room a legacy-protocol device is placed in, or an empty string. */
    public static String getDeviceLocationText(Context context, BaseALIoTDevice device) {
        return DeviceIconUtils.getRoomName(device);
    }
}
