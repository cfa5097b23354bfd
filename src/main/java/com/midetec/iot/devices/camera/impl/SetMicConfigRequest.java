/*
 * Carries the volume as a boxed Integer for the setMicConfig call; it stays null until set.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setMicConfig" call.
 */
public class SetMicConfigRequest extends Request {

    private Integer volume;

    @Override
    public String getMethod() {
        return "setMicConfig";
    }

    public Integer getVolume() {
        return volume;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }
}
