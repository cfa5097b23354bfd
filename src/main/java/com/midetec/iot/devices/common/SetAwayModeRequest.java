/*
 * Requests that a device turn away mode on or off.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

/**
 * Turns away mode on (1) or off (0).
 */
public class SetAwayModeRequest extends Request {

    /**
     * Boxed, so an unset value stays null instead of 0, which would read as off.
     */
    private Integer enable;

    @Override
    public String getMethod() {
        return "setAwayMode";
    }

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }
}
