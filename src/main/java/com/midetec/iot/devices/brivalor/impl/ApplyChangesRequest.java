/*
 * Request whose method name is always "applyChanges". It carries one Integer delay, which stays
 * null unless set, since no default is given here.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "applyChanges" call.
 */
public class ApplyChangesRequest extends Request {

    private Integer delay;

    @Override
    public String getMethod() {
        return "applyChanges";
    }

    public Integer getDelay() {
        return delay;
    }

    public void setDelay(Integer delay) {
        this.delay = delay;
    }
}
