/*
 * Gson fills this bean from the decrypted encrypt_info JSON, mapping each snake_case key onto its
 * camelCase field; the bean has getters and no setters.
 */
package com.jaltatia.libtdp.bean.camera;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The decrypted encrypt_info of a camera's TDP reply.
 */
public class TDPCameraEncryptResult implements Serializable {
    @SerializedName("connect_ssid")
    private String connectSsid;
    @SerializedName("connect_type")
    private String connectType;
    @SerializedName("device_id")
    private String deviceId;
    /**
     * A primitive int, so a missing http_port reads as 0 rather than null.
     */
    @SerializedName("http_port")
    private int httpPort;
    @SerializedName("last_alarm_time")
    private String lastAlarmTime;
    @SerializedName("last_alarm_type")
    private String lastAlarmType;
    /**
     * Has no SerializedName, so Gson matches the JSON key "owner" by the field name itself.
     */
    private String owner;
    @SerializedName("sd_status")
    private String sdStatus;

    public String getConnectSsid() {
        return connectSsid;
    }

    public String getConnectType() {
        return connectType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public String getLastAlarmTime() {
        return lastAlarmTime;
    }

    public String getLastAlarmType() {
        return lastAlarmType;
    }

    public String getOwner() {
        return owner;
    }

    public String getSdStatus() {
        return sdStatus;
    }
}
