/*
 * Response carrying one Sensitivity value through plain accessors; the value stays null until
 * setSensitivity is called.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.camera.Sensitivity;

public class GetBabyCryDetectionSensitivityLevelResponse extends Response {
    private Sensitivity sensitivity;

    public Sensitivity getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(Sensitivity sensitivity) {
        this.sensitivity = sensitivity;
    }
}
