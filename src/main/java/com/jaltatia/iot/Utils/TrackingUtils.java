/*
 * Calls DeviceInfoManager.connect with the category and action whenever Bluetooth is off.
 * trackOnce also calls it when the connected SSID differs from the category wrapped in double
 * quotes.
 */
package com.jaltatia.iot.Utils;

import android.text.TextUtils;

import app.core.AppController;
import app.wifi.DeviceInfoManager;
import ble.BluetoothUtils;

public class TrackingUtils {

    public static void trackOnce(final String category, final String action, final String label) {
        // Wraps category in double quotes before comparing, so category Home matches an SSID value
        // of "Home".
        boolean x = TextUtils.equals("\"" + category + "\"", DeviceInfoManager.getInstance().getConnectedSsid());

        if (!BluetoothUtils.isBluetoothEnabled(AppController.getApplication()) || !x) {
            DeviceInfoManager.getInstance().connect(category, action, null);
        }
    }

    public static void trackEvent(final String category, final String action, final String label) {
        if (!BluetoothUtils.isBluetoothEnabled(AppController.getApplication())) {
            DeviceInfoManager.getInstance().connect(category, action, null);
        }
    }
}
