package com.jaltatia.libtpmediastatistics.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The camera a statistics feedback is about: its id, model, local-only flag, MD5 id and software
 * version, as PreviewMediaRepository copies them from the device.
 */
public class StatisticsCameraDevice {

    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("model")
    private String model;
    @SerializedName("local_only")
    private boolean localOnly;
    @SerializedName("device_id_md5")
    private String deviceIdMD5;
    @SerializedName("software_version")
    private String softwareVersion;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setLocalOnly(boolean localOnly) {
        this.localOnly = localOnly;
    }

    public void setDeviceIdMD5(String deviceIdMD5) {
        this.deviceIdMD5 = deviceIdMD5;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }
}
