/*
 * Requests that the button LED be switched on or off.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

/**
 * Turns the button LED on (1) or off (0).
 */
public class SetButtonLedRequest extends Request {

    private Integer enable;

    /**
     * Returns the same fixed method name for every instance.
     */
    @Override
    public String getMethod() {
        return "setButtonLed";
    }

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }
}
