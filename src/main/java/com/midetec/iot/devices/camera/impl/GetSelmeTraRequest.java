package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Asks the device for its power frequency under the method name "getSelmeTra".
 */
public class GetSelmeTraRequest extends Request {
    @Override
    public String getMethod() {
        return "getSelmeTra";
    }
}
