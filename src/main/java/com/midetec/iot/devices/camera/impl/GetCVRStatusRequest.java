/*
 * Parameterless request; getMethod always returns the same fixed name.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class GetCVRStatusRequest extends Request {
    @Override
    public String getMethod() {
        return "getCVRStatus";
    }
}
