/*
 * Request that reports getNightVisionMode as its method name and declares no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class GetNightVisionModeRequest extends Request {
    @Override
    public String getMethod() {
        return "getNightVisionMode";
    }
}
