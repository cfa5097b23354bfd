/*
 * Response holding one SpotlightTime value through a plain getter and setter; the value stays null
 * until setValue is called.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.camera.SpotlightTime;

public class GetForceLampTimeResponse extends Response {
    private SpotlightTime value;

    public SpotlightTime getValue() {
        return value;
    }

    public void setValue(SpotlightTime value) {
        this.value = value;
    }
}
