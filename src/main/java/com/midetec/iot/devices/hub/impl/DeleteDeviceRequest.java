/*
 * Request for the deleteDevice call, carrying a deviceId and a reset flag.
 */
package com.midetec.iot.devices.hub.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "deleteDevice" call.
 */
public class DeleteDeviceRequest extends Request {

    private String deviceId;
    /**
     * Boxed Boolean, so it has three states: true, false, or null when never set.
     */
    private Boolean reset;

    @Override
    public String getMethod() {
        return "deleteDevice";
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Boolean getReset() {
        return reset;
    }

    public void setReset(Boolean reset) {
        this.reset = reset;
    }
}
