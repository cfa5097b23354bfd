/*
 * Request that reports getMicConfig as its method name and declares no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class GetMicConfigRequest extends Request {
    @Override
    public String getMethod() {
        return "getMicConfig";
    }
}
