/*
 * Gathers provisionee, provisioner and sync details as plain fields filled only through setters,
 * since the class declares no constructor and so has only the implicit empty one; every field
 * starts null. The SSID is the one field transformed during serialization.
 */
package com.jaltatia.cloud.bean.device.params;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.cloud.bean.common.Base64TypeAdapter;

import com.google.gson.annotations.JsonAdapter;

public class DeviceTSSV2ProvisioneeNotifyParams {

    private String attributes;
    private String deviceId;
    private String functionType;
    private String owner;
    private String provisionerDeviceId;
    /**
     * The Java name ssid maps to the JSON key SSID, and Base64TypeAdapter encodes it on write and
     * decodes it on read, so setSsid takes plain text.
     */
    @SerializedName("SSID")
    @JsonAdapter(Base64TypeAdapter.class)
    private String ssid;
    /**
     * Boxed Boolean, so it can stay null to mean "not given"; unboxing a null getSync() result
     * into a boolean throws NullPointerException.
     */
    private Boolean sync;
    private String syncDeviceMac;
    private String systemMode;

    public String getAttributes() {
        return attributes;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFunctionType() {
        return functionType;
    }

    public String getOwner() {
        return owner;
    }

    public String getProvisionerDeviceId() {
        return provisionerDeviceId;
    }

    public String getSsid() {
        return ssid;
    }

    public Boolean getSync() {
        return sync;
    }

    public String getSyncDeviceMac() {
        return syncDeviceMac;
    }

    public String getSystemMode() {
        return systemMode;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFunctionType(String functionType) {
        this.functionType = functionType;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setProvisionerDeviceId(String provisionerDeviceId) {
        this.provisionerDeviceId = provisionerDeviceId;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    public void setSyncDeviceMac(String syncDeviceMac) {
        this.syncDeviceMac = syncDeviceMac;
    }

    public void setSystemMode(String systemMode) {
        this.systemMode = systemMode;
    }
}
