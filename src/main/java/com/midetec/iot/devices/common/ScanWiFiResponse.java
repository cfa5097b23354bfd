/*
 * Carries the result of a Wi-Fi scan: the access points found and a WPA3 flag.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

import java.util.List;

/**
 * Access points a device found, and whether it supports WPA3.
 */
public class ScanWiFiResponse extends Response {

    private List<AccessPoint> accessPoints;
    /**
     * A boxed Boolean, so an absent flag stays null, and unboxing it in a condition would throw
     * NullPointerException.
     */
    private Boolean wpa3Support;

    public List<AccessPoint> getAccessPoints() {
        return accessPoints;
    }

    public void setAccessPoints(List<AccessPoint> accessPoints) {
        this.accessPoints = accessPoints;
    }

    public Boolean getWpa3Support() {
        return wpa3Support;
    }

    public void setWpa3Support(Boolean wpa3Support) {
        this.wpa3Support = wpa3Support;
    }
}
