/*
 * Top-level object that buildCheckRelayIsReadyBody serializes: deviceId, the requestData params
 * and shareList. The builder leaves deviceId unset when mode is 1 and leaves shareList unset
 * unless share type is 1, so both can be null.
 */
package com.jaltatia.libtpp2prelay.bean.request.checkrelayready;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckRelayContent {

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("requestData")
    private CheckRelayParams requestData;

    /**
     * Filled from the callback's share list JSON string, parsed into plain strings.
     */
    @SerializedName("shareList")
    private List<String> shareList;

    public String getDeviceId() {
        return deviceId;
    }

    public CheckRelayParams getRequestData() {
        return requestData;
    }

    public List<String> getShareList() {
        return shareList;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRequestData(CheckRelayParams requestData) {
        this.requestData = requestData;
    }

    public void setShareList(List<String> shareList) {
        this.shareList = shareList;
    }
}
