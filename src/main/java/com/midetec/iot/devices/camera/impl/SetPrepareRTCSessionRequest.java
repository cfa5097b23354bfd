/*
 * Carries the session id for the "setPrepareRTCSession" call; the id is stored as given, with no
 * check for null or empty, and is null until setSessionId is called.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setPrepareRTCSession" call.
 */
public class SetPrepareRTCSessionRequest extends Request {

    private String sessionId;

    @Override
    public String getMethod() {
        return "setPrepareRTCSession";
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
