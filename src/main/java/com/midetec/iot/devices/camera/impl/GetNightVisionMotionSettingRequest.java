/*
 * Request whose method name, getNightVisionModeAndMotionDetectSettings, differs from its class
 * name; it declares no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class GetNightVisionMotionSettingRequest extends Request {
    @Override
    public String getMethod() {
        return "getNightVisionModeAndMotionDetectSettings";
    }
}
