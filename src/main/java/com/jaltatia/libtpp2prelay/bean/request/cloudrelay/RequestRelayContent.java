/*
 * Top-level object that buildCloudRelayRequestBody serializes: deviceId, the requestData params
 * and shareList. deviceId is left unset when mode is 1, and shareList is left unset unless share
 * type is 1, so either can be null.
 */
package com.jaltatia.libtpp2prelay.bean.request.cloudrelay;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestRelayContent {

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("requestData")
    private RequestRelayParams requestData;

    /**
     * Parsed from the callback's share list JSON string into plain strings.
     */
    @SerializedName("shareList")
    private List<String> shareList;

    public String getDeviceId() {
        return deviceId;
    }

    public RequestRelayParams getRequestData() {
        return requestData;
    }

    public List<String> getShareList() {
        return shareList;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRequestData(RequestRelayParams requestData) {
        this.requestData = requestData;
    }

    public void setShareList(List<String> shareList) {
        this.shareList = shareList;
    }
}
