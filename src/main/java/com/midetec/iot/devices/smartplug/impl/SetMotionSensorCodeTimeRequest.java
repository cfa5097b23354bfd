/*
 * Request carrying one Integer codeTime, which stays null until set. getMethod returns the fixed
 * name setMotionSensorCodeTime.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Request;

public class SetMotionSensorCodeTimeRequest extends Request {

    private Integer codeTime;

    public Integer getCodeTime() {
        return codeTime;
    }

    @Override
    public String getMethod() {
        return "setMotionSensorCodeTime";
    }

    public void setCodeTime(Integer codeTime) {
        this.codeTime = codeTime;
    }
}
