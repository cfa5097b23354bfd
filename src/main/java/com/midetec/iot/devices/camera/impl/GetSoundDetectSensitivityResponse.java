/*
 * Carries the Sensitivity value from a sound-detection sensitivity reply in a single field that is
 * null until set.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.camera.Sensitivity;

public class GetSoundDetectSensitivityResponse extends Response {
    private Sensitivity sensitivity;

    public Sensitivity getSensitivity() {
        return this.sensitivity;
    }

    public void setSensitivity(Sensitivity sensitivity) {
        this.sensitivity = sensitivity;
    }
}
