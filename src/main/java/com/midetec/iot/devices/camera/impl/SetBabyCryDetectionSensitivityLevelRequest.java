/*
 * Request holding one Sensitivity value for baby cry detection, reported under the method name
 * setBabyCryDetectionSensitivityLevel.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.camera.Sensitivity;

public class SetBabyCryDetectionSensitivityLevelRequest extends Request {
    /**
     * Null until setSensitivity is called; the field keeps whatever is passed, null included.
     */
    private Sensitivity sensitivity;

    @Override
    public String getMethod() {
        return "setBabyCryDetectionSensitivityLevel";
    }

    public Sensitivity getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(Sensitivity sensitivity) {
        this.sensitivity = sensitivity;
    }
}
