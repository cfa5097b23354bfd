/*
 * Carries an app id and a user id for the sendHeartbeat call; getMethod returns the fixed method
 * name. Both ids are plain strings and stay null until set.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "sendHeartbeat" call.
 */
public class SendHeartbeatRequest extends Request {

    private String appId;
    private String userId;

    @Override
    public String getMethod() {
        return "sendHeartbeat";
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
