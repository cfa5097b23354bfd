/*
 * Parameterless request; getMethod returns the same fixed name.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class GetEnableRequest extends Request {
    @Override
    public String getMethod() {
        return "getEnable";
    }
}
