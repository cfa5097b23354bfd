/*
 * Wraps one package-private list of RssiInfo, null until set. The accessors store and return the
 * same list object, not a copy.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.common.RssiInfo;

import java.util.List;

public class GetUplinkWiFiRSSIResponse extends Response {

    List<RssiInfo> rssiInfoList;

    public List<RssiInfo> getRssiInfoList() {
        return rssiInfoList;
    }

    public void setRssiInfoList(List<RssiInfo> rssiInfoList) {
        this.rssiInfoList = rssiInfoList;
    }
}
