/*
 * Request for the brightness calibration call, carrying a maximum and a minimum threshold as
 * nullable Integers.
 */
package com.midetec.iot.devices.dimmablesmartswitch.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "calibrateBrightness" call.
 */
public class CalibrateBrightnessRequest extends Request {

    /**
     * Neither setter checks its value, so range and order between max and min rest with the caller
     * and the device.
     */
    private Integer maxThreshold;
    private Integer minThreshold;

    @Override
    public String getMethod() {
        return "calibrateBrightness";
    }

    public Integer getMaxThreshold() {
        return maxThreshold;
    }

    public void setMaxThreshold(Integer maxThreshold) {
        this.maxThreshold = maxThreshold;
    }

    public Integer getMinThreshold() {
        return minThreshold;
    }

    public void setMinThreshold(Integer minThreshold) {
        this.minThreshold = minThreshold;
    }
}
