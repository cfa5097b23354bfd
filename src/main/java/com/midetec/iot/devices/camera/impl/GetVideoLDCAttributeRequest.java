/*
 * Supplies getVideoLDCAttribute as the method name via getMethod, adding no fields to Request.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class GetVideoLDCAttributeRequest extends Request {
    @Override
    public String getMethod() {
        return "getVideoLDCAttribute";
    }
}
