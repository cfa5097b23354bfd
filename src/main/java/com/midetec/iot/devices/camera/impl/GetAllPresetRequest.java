/*
 * Request with no fields of its own; getMethod returns a fixed name.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class GetAllPresetRequest extends Request {

    @Override
    public String getMethod() {
        return "getAllPreset";
    }
}
