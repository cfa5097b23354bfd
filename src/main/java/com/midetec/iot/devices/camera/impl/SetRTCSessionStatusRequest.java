/*
 * Reports whether the RTC session named by sessionId is connected, for "setRTCSessionStatus".
 * connected is a Boolean wrapper, so it has three states: true, false, or null when never set.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setRTCSessionStatus" call.
 */
public class SetRTCSessionStatusRequest extends Request {

    private Boolean connected;
    private String sessionId;

    @Override
    public String getMethod() {
        return "setRTCSessionStatus";
    }

    public Boolean getConnected() {
        return connected;
    }

    public void setConnected(Boolean connected) {
        this.connected = connected;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
