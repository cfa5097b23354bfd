package com.jaltatia.libbasenetwork.bean.sub.common;

import com.google.gson.annotations.SerializedName;

/**
 * Response data of one child device of a hub, with the id of that child.
 */
public class ChildResponseData<T> {
    private T responseData;
    @SerializedName("device_id")
    private String deviceId;

    public ChildResponseData(T responseData, String deviceId) {
        this.responseData = responseData;
        this.deviceId = deviceId;
    }

    public T getResponseData() {
        return responseData;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
