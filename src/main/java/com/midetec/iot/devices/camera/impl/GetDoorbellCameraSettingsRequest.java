/*
 * Carries no parameters; its only behavior is the fixed method name from getMethod.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class GetDoorbellCameraSettingsRequest extends Request {
    @Override
    public String getMethod() {
        return "getDoorbellCameraSettings";
    }
}
