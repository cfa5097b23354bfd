/*
 * Holds the app and user ids sent with the "setPausePlayback" call; both are plain strings stored
 * as given, and either stays null unless its setter is called.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setPausePlayback" call.
 */
public class SetPausePlaybackRequest extends Request {

    private String appId;
    private String userId;

    @Override
    public String getMethod() {
        return "setPausePlayback";
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
