/*
 * Pairs an index with a value for a motion-sensor sensitivity call and reports its fixed method
 * name; both are nullable Integers.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setMotionSensorTriggerSensitivity" call.
 */
public class SetMotionSensorTriggerSensitivityRequest extends Request {

    /**
     * Neither index nor value is range-checked here, so any int, or null, is stored and returned
     * unchanged.
     */
    private Integer index;
    private Integer value;

    @Override
    public String getMethod() {
        return "setMotionSensorTriggerSensitivity";
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
