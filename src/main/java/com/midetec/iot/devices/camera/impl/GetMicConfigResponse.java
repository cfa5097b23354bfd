/*
 * Holds the volume from the getMicConfig result as a boxed Integer, which is null until set.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

/**
 * Result of the "getMicConfig" call.
 */
public class GetMicConfigResponse extends Response {

    private Integer volume;

    public Integer getVolume() {
        return volume;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }
}
