/*
 * Response holding the list of AccessPoint entries under wifiInfoList, null until set; the setter
 * stores the list reference as passed.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

import java.util.List;

public class GetWiFiInfoResponse extends Response{
    private List<AccessPoint> wifiInfoList;

    public List<AccessPoint> getWifiInfoList() {
        return wifiInfoList;
    }

    public void setWifiInfoList(List<AccessPoint> wifiInfoList) {
        this.wifiInfoList = wifiInfoList;
    }
}
