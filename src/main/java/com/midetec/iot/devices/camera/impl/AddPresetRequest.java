/*
 * Request named "addPreset" carrying a preset index, a name and a wait time. All three are
 * nullable and set only through plain setters.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "addPreset" call.
 */
public class AddPresetRequest extends Request {

    private Integer index;
    private String name;
    private Integer waitTime;

    /**
     * Overrides Request.getMethod so that this class always reports "addPreset", whatever index,
     * name or wait time it holds.
     */
    @Override
    public String getMethod() {
        return "addPreset";
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(Integer waitTime) {
        this.waitTime = waitTime;
    }
}
