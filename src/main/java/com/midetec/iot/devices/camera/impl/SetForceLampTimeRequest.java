/*
 * Request carrying one SpotlightTime value under the method name setForceLampTime.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.camera.SpotlightTime;

public class SetForceLampTimeRequest extends Request {
    /**
     * Null until setValue is called; stored as passed, with no checks.
     */
    private SpotlightTime value;

    @Override
    public String getMethod() {
        return "setForceLampTime";
    }

    public SpotlightTime getValue() {
        return value;
    }

    public void setValue(SpotlightTime value) {
        this.value = value;
    }
}
