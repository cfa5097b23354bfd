/*
 * Supplies getUpnpStatus as the method name via getMethod, adding no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class GetUpnpStatusRequest extends Request {
    @Override
    public String getMethod() {
        return "getUpnpStatus";
    }
}
