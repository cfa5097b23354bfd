/*
 * Wraps one list of AccessPoint entries, null until set. The getter hands back the same list
 * object the setter received, so callers share it.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.common.AccessPoint;

import java.util.List;

public class GetDownlinkWiFiInfoResponse extends Response {

    private List<AccessPoint> downlinkWifiInfo;

    public List<AccessPoint> getDownlinkWifiInfo() {
        return downlinkWifiInfo;
    }

    public void setDownlinkWifiInfo(List<AccessPoint> downlinkWifiInfo) {
        this.downlinkWifiInfo = downlinkWifiInfo;
    }
}
