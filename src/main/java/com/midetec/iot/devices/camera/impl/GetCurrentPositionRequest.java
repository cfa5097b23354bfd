/*
 * Request with no fields; only the fixed name from getMethod sets it apart.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class GetCurrentPositionRequest extends Request {
    @Override
    public String getMethod() {
        return "getCurrentPosition";
    }
}
