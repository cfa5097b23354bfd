/*
 * Request for setSoundDetectSensitivity carrying one Sensitivity value, which is null until
 * setSensitivity is called.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.camera.Sensitivity;

public class SetSoundDetectSensitivityRequest extends Request {
    private Sensitivity sensitivity;

    @Override
    public String getMethod() {
        return "setSoundDetectSensitivity";
    }

    public Sensitivity getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(Sensitivity sensitivity) {
        this.sensitivity = sensitivity;
    }
}
