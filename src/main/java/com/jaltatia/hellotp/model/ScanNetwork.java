/*
 * A Serializable holder that pairs the access points found by a scan with whether WPA3 is
 * supported. Either field can be null. Because wpa3Support is a Boolean, null is a third case
 * alongside true and false.
 */
package com.jaltatia.hellotp.model;

import com.midetec.iot.devices.common.AccessPoint;

import java.io.Serializable;
import java.util.List;

/**
 * This class contains scanned network information.
 */
public class ScanNetwork implements Serializable {

    private List<AccessPoint> accessPointList;
    private Boolean wpa3Support;

    public ScanNetwork() {
    }

    public List<AccessPoint> getAccessPointList() {
        return accessPointList;
    }

    public Boolean getWpa3Support() {
        return wpa3Support;
    }

    public void setAccessPointList(List<AccessPoint> accessPointList) {
        this.accessPointList = accessPointList;
    }

    public void setWpa3Support(Boolean wpa3Support) {
        this.wpa3Support = wpa3Support;
    }

    public ScanNetwork(Boolean wpa3Support, List<AccessPoint> accessPointList) {
        this.wpa3Support = wpa3Support;
        this.accessPointList = accessPointList;
    }
}
