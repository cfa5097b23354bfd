package com.jaltatia.cloud.bean.passthrough.params;

import com.google.gson.JsonElement;

/**
 * Body of a cloud passthrough: the target device and the request to hand to it, as the result's responseData mirrors.
 */
public class PassThroughParams {
    private String deviceId;
    private JsonElement requestData;

    public PassThroughParams() {
    }

    public PassThroughParams(String deviceId, JsonElement requestData) {
        this.deviceId = deviceId;
        this.requestData = requestData;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public JsonElement getRequestData() {
        return requestData;
    }

    public void setRequestData(JsonElement requestData) {
        this.requestData = requestData;
    }
}
