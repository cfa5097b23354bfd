/*
 * Holds the reply to "setPrepareRTCSession": the device id, the session id it answers for, and
 * whether the speaker is occupied. No field is checked or defaulted, so any field the reply leaves
 * out is null.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

/**
 * Result of the "setPrepareRTCSession" call.
 */
public class SetPrepareRTCSessionResponse extends Response {

    private String deviceId;
    private String sessionId;
    /**
     * Boolean wrapper: null means the reply did not say, which is not the same as false.
     */
    private Boolean speakerOccupied;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Boolean getSpeakerOccupied() {
        return speakerOccupied;
    }

    public void setSpeakerOccupied(Boolean speakerOccupied) {
        this.speakerOccupied = speakerOccupied;
    }
}
