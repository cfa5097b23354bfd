/*
 * Request with no parameters whose only behavior is the constant name returned by getMethod.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class GetBabyCryDetectionSensitivityLevelRequest extends Request {

    @Override
    public String getMethod() {
        return "getBabyCryDetectionSensitivityLevel";
    }
}
