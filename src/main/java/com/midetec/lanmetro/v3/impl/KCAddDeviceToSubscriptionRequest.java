package com.midetec.lanmetro.v3.impl;

/**
 * Adds one device to the account's subscription.
 */
public class KCAddDeviceToSubscriptionRequest extends KCRequest {

    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getMethod() {
        return "addDeviceToSubscription";
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
