/*
 * Holds a single boxed Integer frequency from the getSelmeTra result, which is null until set.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

/**
 * Result of the "getSelmeTra" call.
 */
public class GetSelmeTraResponse extends Response {

    private Integer frequency;

    public Integer getFrequency() {
        return frequency;
    }

    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }
}
