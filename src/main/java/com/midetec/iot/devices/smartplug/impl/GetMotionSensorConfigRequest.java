/*
 * Request with no parameters whose getMethod returns the name getMotionSensorConfig.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Request;

public class GetMotionSensorConfigRequest extends Request {

    @Override
    public String getMethod() {
        return "getMotionSensorConfig";
    }
}
