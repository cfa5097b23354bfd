/*
 * Parameterless request whose getMethod returns one fixed string.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class GetConnectStatusRequest extends Request {
    @Override
    public String getMethod() {
        return "getConnectStatus";
    }
}
