/*
 * Request with no payload; only its method name, setDeliveryVideoClipEnable, sets it apart.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class SetDeliveryVideoClipEnableRequest extends Request {
    @Override
    public String getMethod() {
        return "setDeliveryVideoClipEnable";
    }
}
