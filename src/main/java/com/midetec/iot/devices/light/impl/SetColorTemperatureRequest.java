/*
 * Request that sets a light's colour temperature, with a transition period alongside; both are
 * boxed Integers, null until set and passed on without range checks, and getMethod gives the fixed
 * call name.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setColorTemperature" call.
 */
public class SetColorTemperatureRequest extends Request {

    private Integer temperature;
    /**
     * Set separately from temperature, so a caller can set only the temperature and leave this
     * null.
     */
    private Integer transitionPeriod;

    @Override
    public String getMethod() {
        return "setColorTemperature";
    }

    public Integer getTemperature() {
        return temperature;
    }

    public void setTemperature(Integer temperature) {
        this.temperature = temperature;
    }

    public Integer getTransitionPeriod() {
        return transitionPeriod;
    }

    public void setTransitionPeriod(Integer transitionPeriod) {
        this.transitionPeriod = transitionPeriod;
    }
}
