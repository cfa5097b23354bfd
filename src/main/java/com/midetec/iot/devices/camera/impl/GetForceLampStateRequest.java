/*
 * Request that reports getForceLampState as its method name and declares no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class GetForceLampStateRequest extends Request {
    @Override
    public String getMethod() {
        return "getForceLampState";
    }
}
