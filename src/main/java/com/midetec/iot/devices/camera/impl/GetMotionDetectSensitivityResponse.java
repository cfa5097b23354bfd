/*
 * Response holding a single Sensitivity value through a getter and setter; the field is null until
 * setSensitivity is called.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.camera.Sensitivity;

public class GetMotionDetectSensitivityResponse extends Response {
    private Sensitivity sensitivity;

    public Sensitivity getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(Sensitivity sensitivity) {
        this.sensitivity = sensitivity;
    }
}
