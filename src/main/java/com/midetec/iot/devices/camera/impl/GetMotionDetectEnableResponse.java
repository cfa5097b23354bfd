package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

/**
 * TODO-DOC
 */
public class GetMotionDetectEnableResponse extends Response {

    private Boolean enabled;

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
