/*
 * The top-level object the builder serializes for a connect request. requestData carries the
 * layout-specific params, deviceId is filled only when the config mode is not 1, and shareList is
 * filled only when the share type is 1.
 */
package com.jaltatia.libtpp2pstun.bean.request.cloudp2pconnect;

import com.google.gson.annotations.SerializedName;

public class StunRequestContent {

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("requestData")
    private StunRequestParams requestData;

    @SerializedName("shareList")
    private String shareList;

    public String getDeviceId() {
        return deviceId;
    }

    public StunRequestParams getRequestData() {
        return requestData;
    }

    public String getShareList() {
        return shareList;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRequestData(StunRequestParams requestData) {
        this.requestData = requestData;
    }

    public void setShareList(String shareList) {
        this.shareList = shareList;
    }
}
