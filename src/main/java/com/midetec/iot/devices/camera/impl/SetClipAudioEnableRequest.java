/*
 * Carries a boxed Boolean enabled flag for the setClipAudioEnable call; it stays null until
 * setEnabled runs.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setClipAudioEnable" call.
 */
public class SetClipAudioEnableRequest extends Request {

    private Boolean enabled;

    @Override
    public String getMethod() {
        return "setClipAudioEnable";
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
