/*
 * For Gson, SerializedName maps the keys device_type, device_model and device_id onto camelCase
 * fields; TDPClient parses replies into this class or a subclass given as payload class.
 */
package com.midetec.tpcommon.discovery.tdp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The fields every device puts in its TDP discovery reply: address, type, model and id.
 */
public class TDPDevice implements Serializable {

    /**
     * ip and mac bind to keys of the same name, having no SerializedName.
     */
    private String ip;

    private String mac;

    @SerializedName("device_type")
    private String deviceType;

    @SerializedName("device_model")
    private String deviceModel;

    @SerializedName("device_id")
    private String deviceId;

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
