/*
 * Carries a provisionee device ID, an SSID and an optional network type; Base64TypeAdapter encodes
 * the SSID when Gson writes it and decodes it when Gson reads it, so Java code sets and reads
 * plain text.
 */
package com.jaltatia.cloud.bean.device.params;

import com.jaltatia.cloud.bean.common.Base64TypeAdapter;

import com.google.gson.annotations.JsonAdapter;

public class DeviceProvisioneeNotifyParams {

    private String provisioneeDeviceId;
    /**
     * Has no SerializedName, so its JSON key comes from the field name SSID as written, subject to
     * any naming policy on the Gson instance.
     */
    @JsonAdapter(Base64TypeAdapter.class)
    private String SSID;
    private String networkType;

    public DeviceProvisioneeNotifyParams() {
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getProvisioneeDeviceId() {
        return provisioneeDeviceId;
    }

    public String getSSID() {
        return SSID;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setProvisioneeDeviceId(String provisioneeDeviceId) {
        this.provisioneeDeviceId = provisioneeDeviceId;
    }

    public void setSSID(String ssid) {
        this.SSID = ssid;
    }

    /**
     * Leaves networkType null.
     */
    public DeviceProvisioneeNotifyParams(String provisioneeDeviceId, String ssid) {
        this.provisioneeDeviceId = provisioneeDeviceId;
        this.SSID = ssid;
    }

    public DeviceProvisioneeNotifyParams(String provisioneeDeviceId, String ssid, String networkType) {
        this.provisioneeDeviceId = provisioneeDeviceId;
        this.SSID = ssid;
        this.networkType = networkType;
    }
}
