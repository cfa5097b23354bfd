/*
 * Carries an app id for the getVideoOnDemandStatus call; getMethod returns the fixed method name,
 * and appId is null until set.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "getVideoOnDemandStatus" call.
 */
public class GetVideoOnDemandStatusRequest extends Request {

    private String appId;

    @Override
    public String getMethod() {
        return "getVideoOnDemandStatus";
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
