package com.jaltatia.libiotcloud.bean.cloudvideo;

/** Body of a request to start or cancel the cloud video trial of a device. */
public class TrialParamsV2 {
    private String deviceId;
    private String mac;

    public TrialParamsV2(String deviceId, String mac) {
        this.deviceId = deviceId;
        this.mac = mac;
    }
}
