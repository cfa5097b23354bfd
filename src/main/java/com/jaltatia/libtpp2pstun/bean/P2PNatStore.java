/*
 * Keeps NAT discovery results in one shared, lazily created instance: the app's LAN IP, the app's
 * NAT type (which is -1 until set), and a NAT type per device id.
 */
package com.jaltatia.libtpp2pstun.bean;

import java.util.concurrent.ConcurrentHashMap;

import app.p2p.config.StatusCodes;

public class P2PNatStore {
    private static P2PNatStore store;
    private String appLanIp;
    private int appNatType;
    private ConcurrentHashMap<String, Integer> deviceNatTypeMap;

    private P2PNatStore() {
        appNatType = -1;
        deviceNatTypeMap = new ConcurrentHashMap<>();
    }

    public static P2PNatStore getInstance() {
        if (null == store) {
            store = new P2PNatStore();
        }
        return store;
    }

    public String getAppLanIp() {
        return appLanIp;
    }

    public int getAppNatType() {
        return appNatType;
    }

    /**
     * Devices that were never set return StatusCodes.fourteen; a null device id throws
     * NullPointerException here and in setDeviceNatType, because ConcurrentHashMap rejects null
     * keys.
     */
    public int getDeviceNatType(String deviceId) {
        Integer deviceNatType = deviceNatTypeMap.get(deviceId);
        if (null == deviceNatType) {
            return StatusCodes.fourteen;
        }
        return deviceNatType;
    }

    public void setAppLanIp(String appLanIp) {
        this.appLanIp = appLanIp;
    }

    public void setAppNatType(int appNatType) {
        this.appNatType = appNatType;
    }

    public void setDeviceNatType(String deviceId, int natType) {
        deviceNatTypeMap.put(deviceId, natType);
    }

}
