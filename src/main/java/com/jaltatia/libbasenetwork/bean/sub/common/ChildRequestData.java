package com.jaltatia.libbasenetwork.bean.sub.common;

import com.google.gson.annotations.SerializedName;

/**
 * Request data for one child device of a hub, with the id of that child.
 */
public class ChildRequestData<T> {
    private T requestData;
    @SerializedName("device_id")
    private String deviceId;

    public ChildRequestData(T requestData, String deviceId) {
        this.requestData = requestData;
        this.deviceId = deviceId;
    }

    public T getRequestData() {
        return requestData;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
