/*
 * Requests a relay switch, optionally over a transition period.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

/**
 * Relay state to set (1 on, 0 off), with an optional transition time.
 */
public class SetRelayStateRequest extends Request {

    private Integer state;
    /**
     * Independent of state and null unless set, so a request can carry a state alone.
     */
    private Integer transitionPeriod;

    /**
     * Fixed method name for every instance.
     */
    @Override
    public String getMethod() {
        return "setRelayState";
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getTransitionPeriod() {
        return transitionPeriod;
    }

    public void setTransitionPeriod(Integer transitionPeriod) {
        this.transitionPeriod = transitionPeriod;
    }
}
