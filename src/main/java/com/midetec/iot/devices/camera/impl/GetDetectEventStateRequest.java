/*
 * Request with a fixed method name that also carries an optional Long timestamp, which stays null
 * unless setTimestamp is called.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class GetDetectEventStateRequest extends Request {
    private Long timestamp;

    @Override
    public String getMethod() {
        return "getDetectEventState";
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
