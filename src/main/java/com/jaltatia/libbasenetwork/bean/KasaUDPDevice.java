/*
 * Serializable bean for a device id and a MAC address. The Gson names equal the field names, so
 * the JSON keys "deviceId" and "mac" fill the two fields.
 */
package com.jaltatia.libbasenetwork.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KasaUDPDevice implements Serializable {

    @SerializedName("deviceId")
    protected String deviceId;
    @SerializedName("mac")
    protected String mac;

    public String getDeviceId() {
        return deviceId;
    }

    public String getMac() {
        return mac;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
