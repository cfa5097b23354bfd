/*
 * Holds the app id, user id and start time for "setStartPlayback"; it shares appId and userId with
 * SetPausePlaybackRequest but adds startTime.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setStartPlayback" call.
 */
public class SetStartPlaybackRequest extends Request {

    private String appId;
    /**
     * A Long wrapper with no unit fixed by this class; it is null when the caller sets no start
     * time.
     */
    private Long startTime;
    private String userId;

    @Override
    public String getMethod() {
        return "setStartPlayback";
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
