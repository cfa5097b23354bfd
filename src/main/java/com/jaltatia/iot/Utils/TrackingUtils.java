package com.jaltatia.iot.Utils;

import android.text.TextUtils;

import app.wifi.DeviceInfoManager;
import cloud.BleUtils;

public class TrackingUtils {

    /**
     * Quoted comparison because the current SSID is compared against the category wrapped in
     * double quotes. The event is sent unless BLE is enabled and the SSID matches.
     */
    public static void trackOnce(final String category, final String action, final String label) {
        boolean x = TextUtils.equals("\"" + category + "\"", DeviceInfoManager.getInstance().getCurrentSsid());

        if (!BleUtils.isEnabled() || !x) {
            DeviceInfoManager.getInstance().connect(category, action, label);
        }
    }

    /**
     * Sends the event only when BLE is not enabled.
     */
    public static void trackEvent(final String category, final String action, final String label) {
        if (!BleUtils.isEnabled()) {
            DeviceInfoManager.getInstance().connect(category, action, label);
        }
    }
}
