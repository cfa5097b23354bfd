/*
 * The top-level object serialized for a readiness check, shaped like the connect content.
 * requestData holds the layout-specific params, deviceId is filled only when the config mode is
 * not 1, and shareList only when the share type is 1.
 */
package com.jaltatia.libtpp2pstun.bean.request.cloudstunisready;

import com.google.gson.annotations.SerializedName;

public class CheckStunContent {
    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("requestData")
    private CheckStunParams requestData;

    @SerializedName("shareList")
    private String shareList;

    public String getDeviceId() {
        return deviceId;
    }

    public CheckStunParams getRequestData() {
        return requestData;
    }

    public String getShareList() {
        return shareList;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRequestData(CheckStunParams requestData) {
        this.requestData = requestData;
    }

    public void setShareList(String shareList) {
        this.shareList = shareList;
    }
}
