/*
 * Reports one device's network settings; the SSID is Base64 in JSON and plain text in the Java
 * field by way of Base64TypeAdapter, while the other fields map one to one.
 */
package com.jaltatia.cloud.bean.device.result;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.cloud.bean.common.Base64TypeAdapter;

import com.google.gson.annotations.JsonAdapter;

public class DeviceNetworkAttributes {

    private String deviceId;
    /**
     * Boxed Boolean read by getEasyMesh() and written by setEasyMesh(); null means not present,
     * and using a null result directly in an if throws NullPointerException on unboxing.
     */
    private Boolean isEasyMesh;
    private String networkEncryptionModel;
    /**
     * Integer rather than int, so a missing strength is null instead of 0.
     */
    private Integer networkStrength;
    private String networkType;
    /**
     * JSON key SSID, Base64-encoded on write and decoded on read.
     */
    @SerializedName("SSID")
    @JsonAdapter(Base64TypeAdapter.class)
    private String ssid;

    public String getDeviceId() {
        return deviceId;
    }

    public Boolean getEasyMesh() {
        return isEasyMesh;
    }

    public String getNetworkEncryptionModel() {
        return networkEncryptionModel;
    }

    public Integer getNetworkStrength() {
        return networkStrength;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getSsid() {
        return ssid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEasyMesh(Boolean isEasyMesh) {
        this.isEasyMesh = isEasyMesh;
    }

    public void setNetworkEncryptionModel(String networkEncryptionModel) {
        this.networkEncryptionModel = networkEncryptionModel;
    }

    public void setNetworkStrength(Integer networkStrength) {
        this.networkStrength = networkStrength;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
