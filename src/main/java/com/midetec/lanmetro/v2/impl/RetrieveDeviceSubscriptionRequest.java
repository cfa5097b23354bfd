/*
 * Asks for one device's subscription by a device id, which is stored as given; getMethod supplies
 * the fixed method name.
 */
package com.midetec.lanmetro.v2.impl;

import com.midetec.iot.common.Request;

/**
 * Asks for the subscription of one device.
 */
public class RetrieveDeviceSubscriptionRequest extends Request {

    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getMethod() {
        return "retrieveDeviceSubscription";
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
