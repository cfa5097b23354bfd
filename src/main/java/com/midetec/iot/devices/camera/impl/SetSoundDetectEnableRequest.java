/*
 * Carries the enabled flag for "setSoundDetectEnable"; unlike SetUpnpInfoRequest, the getter here
 * is getEnabled, and the flag is null until set.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setSoundDetectEnable" call.
 */
public class SetSoundDetectEnableRequest extends Request {

    private Boolean enabled;

    @Override
    public String getMethod() {
        return "setSoundDetectEnable";
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
