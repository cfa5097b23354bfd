/*
 * Request carrying one nullable Double percentage, with getMethod returning the call name it is
 * sent under.
 */
package com.midetec.iot.devices.dimmable.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setPercentage" call.
 */
public class SetPercentageRequest extends Request {

    /**
     * Boxed, so it stays null until set.
     */
    private Double percentage;

    @Override
    public String getMethod() {
        return "setPercentage";
    }

    public Double getPercentage() {
        return percentage;
    }

    public void setPercentage(Double percentage) {
        this.percentage = percentage;
    }
}
