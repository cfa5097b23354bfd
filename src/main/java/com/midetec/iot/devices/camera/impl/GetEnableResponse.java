package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

/**
 * TODO-DOC
 */
public class GetEnableResponse extends Response {

    private Boolean enable;

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }
}
