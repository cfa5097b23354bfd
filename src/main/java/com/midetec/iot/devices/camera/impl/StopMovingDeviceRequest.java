/*
 * Request with no parameters whose getMethod names stopMovingDevice.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class StopMovingDeviceRequest extends Request {

    @Override
    public String getMethod() {
        return "stopMovingDevice";
    }
}
