/*
 * Request with no fields; getMethod returns a constant.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class GetDndEnableRequest extends Request {
    @Override
    public String getMethod() {
        return "getDndEnable";
    }
}
