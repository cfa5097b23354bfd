package com.midetec.lanmetro.v3.impl;

/**
 * Adds one device to the account's free trial.
 */
public class KCAddDeviceToFreeTrialRequest extends KCRequest {

    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getMethod() {
        return "addDeviceToFreeTrial";
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
