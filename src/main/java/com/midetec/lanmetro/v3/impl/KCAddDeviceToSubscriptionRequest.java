/*
 * Names a device and a subscription to link, both strings stored without checks, and reports its
 * fixed method name through getMethod; the rest of its behaviour comes from KCRequest.
 */
package com.midetec.lanmetro.v3.impl;

/**
 * Adds one device to the account's subscription.
 */
public class KCAddDeviceToSubscriptionRequest extends KCRequest {

    private String deviceId;
    private String subscriptionId;

    public String getDeviceId() {
        return deviceId;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    @Override
    public String getMethod() {
        return "addDeviceToSubscription";
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }
}
