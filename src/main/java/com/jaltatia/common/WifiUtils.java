package com.jaltatia.common;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import app.core.WifiNetworkManager;

public class WifiUtils {
    /**
     * The SSID of the network the phone is connected to, without its quotes; empty when there is
     * no manager or connection.
     */
    public static String getConnectedSsid(WifiManager wifiManager) {
        if (wifiManager == null) {
            return "";
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null || wifiInfo.getSSID() == null
                || "<unknown ssid>".equals(wifiInfo.getSSID())) {
            return "";
        }
        return WifiNetworkManager.getInstance().stripQuotes(wifiInfo.getSSID());
    }
}
