/*
 * Holds a single nullable Integer enable value for a motion-sensor call and reports the literal
 * method name that getMethod returns for every instance.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setMotionSensorEnableRequest" call.
 */
public class SetMotionSensorEnableRequest extends Request {

    private Integer enable;

    @Override
    public String getMethod() {
        return "setMotionSensorEnableRequest";
    }

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }
}
