package com.midetec.scenes.impl;

import com.midetec.iot.common.Request;

/**
 * Tells the scene service that a device was removed, so its controls leave the scenes.
 */
public class DeviceRemovedRequest extends Request {
    private String deviceId;

    @Override
    public String getMethod() {
        return "deviceRemoved";
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
