/*
 * Holds the rectify status from a getPtzRectifyState reply as a single string, null until set.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class GetPtzRectifyStateResponse extends Response {
    private String rectifyStatus;

    public String getRectifyStatus() {
        return this.rectifyStatus;
    }

    public void setRectifyStatus(String rectifyStatus) {
        this.rectifyStatus = rectifyStatus;
    }
}
