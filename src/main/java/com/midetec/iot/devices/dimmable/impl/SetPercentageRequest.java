package com.midetec.iot.devices.dimmable.impl;

import com.midetec.iot.common.Request;

/**
 * TODO-DOC
 */
public class SetPercentageRequest extends Request {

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
