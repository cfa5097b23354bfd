package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Request;

/**
 * TODO-DOC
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
