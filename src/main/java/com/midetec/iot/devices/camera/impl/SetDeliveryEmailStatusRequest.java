/*
 * Request with no payload; only its method name, setDeliveryEmailStatus, sets it apart.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class SetDeliveryEmailStatusRequest extends Request {
    @Override
    public String getMethod() {
        return "setDeliveryEmailStatus";
    }
}
