/*
 * Carries no parameters; getMethod returns the same name every time.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class GetDeliveryEmailStatusRequest extends Request {
    @Override
    public String getMethod() {
        return "getDeliveryEmailStatus";
    }
}
