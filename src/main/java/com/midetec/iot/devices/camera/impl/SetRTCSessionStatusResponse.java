/*
 * Response carrying a device ID and a speaker-occupied flag, each with a plain getter and setter.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetRTCSessionStatusResponse extends Response {
    private String deviceId;
    /**
     * Boxed Boolean, so it stays null when never set instead of defaulting to false.
     */
    private Boolean speakerOccupied;

    public String getDeviceId() {
        return deviceId;
    }

    public Boolean getSpeakerOccupied() {
        return speakerOccupied;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSpeakerOccupied(Boolean speakerOccupied) {
        this.speakerOccupied = speakerOccupied;
    }
}
