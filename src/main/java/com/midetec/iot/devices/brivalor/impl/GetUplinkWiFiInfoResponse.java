/*
 * Wraps one list of AccessPoint entries, null until set. The getter returns the very list object
 * passed to the setter, so callers share it.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.common.AccessPoint;

import java.util.List;

public class GetUplinkWiFiInfoResponse extends Response {

    private List<AccessPoint> uplinkWifiInfo;

    public List<AccessPoint> getUplinkWifiInfo() {
        return uplinkWifiInfo;
    }

    public void setUplinkWifiInfo(List<AccessPoint> uplinkWifiInfo) {
        this.uplinkWifiInfo = uplinkWifiInfo;
    }
}
