/*
 * Request holding one Sensitivity value, reported under the method name
 * setMotionDetectSensitivity.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.camera.Sensitivity;

public class SetMotionDetectSensitivityRequest extends Request {
    /**
     * Null until setSensitivity is called; no default level is applied here.
     */
    private Sensitivity sensitivity;

    @Override
    public String getMethod() {
        return "setMotionDetectSensitivity";
    }

    public Sensitivity getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(Sensitivity sensitivity) {
        this.sensitivity = sensitivity;
    }
}
