/*
 * Describes one network entry: nested capability and provisioner objects, frequency and function
 * type strings, signal strength and SSID; nested objects are stored by reference and returned as
 * is.
 */
package com.jaltatia.cloud.bean.device.result;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.cloud.bean.common.Base64TypeAdapter;

import com.google.gson.annotations.JsonAdapter;

public class DeviceTSSV2AvailableNetwork {

    private DeviceTSSV2NetworkCapability capability;
    /**
     * A string, not a number, so no parsing or unit conversion happens here.
     */
    private String frequency;
    private String functionType;
    private DeviceTSSV2ProvisionerResult provisioner;
    /**
     * Stored under the JSON key RSSI; boxed, so an absent value is null rather than 0.
     */
    @SerializedName("RSSI")
    private Integer rssi;
    /**
     * JSON key SSID, Base64-encoded on write and decoded on read by Base64TypeAdapter, so Java
     * code sees the plain name.
     */
    @SerializedName("SSID")
    @JsonAdapter(Base64TypeAdapter.class)
    private String ssid;

    public DeviceTSSV2NetworkCapability getCapability() {
        return capability;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getFunctionType() {
        return functionType;
    }

    public DeviceTSSV2ProvisionerResult getProvisioner() {
        return provisioner;
    }

    public Integer getRssi() {
        return rssi;
    }

    public String getSsid() {
        return ssid;
    }

    public void setCapability(DeviceTSSV2NetworkCapability capability) {
        this.capability = capability;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setFunctionType(String functionType) {
        this.functionType = functionType;
    }

    public void setProvisioner(DeviceTSSV2ProvisionerResult provisioner) {
        this.provisioner = provisioner;
    }

    public void setRssi(Integer rssi) {
        this.rssi = rssi;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
