package com.jaltatia.libtapocameranetwork.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The child camera identifiers a request covers, under the key "device_id" as in SingleChildCameraDeviceId. */
public class MultiChildCameraDeviceId {
    @SerializedName("device_id")
    private final List<String> deviceId;

    public MultiChildCameraDeviceId(List<String> deviceId) {
        this.deviceId = deviceId;
    }

    public List<String> getDeviceId() {
        return deviceId;
    }
}
