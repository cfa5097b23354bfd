/*
 * Carries one Integer, frequency, for the "setSelmeTra" call; the value is stored unchecked and
 * stays null until setFrequency is called.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setSelmeTra" call.
 */
public class SetSelmeTraRequest extends Request {

    private Integer frequency;

    @Override
    public String getMethod() {
        return "setSelmeTra";
    }

    public Integer getFrequency() {
        return frequency;
    }

    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }
}
