/*
 * Requests a device reboot after an optional delay.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

/**
 * Delay in seconds before a device reboots.
 */
public class RebootRequest extends Request {

    private Integer delay;

    /**
     * Returns a fixed method name, the same for every instance.
     */
    @Override
    public String getMethod() {
        return "reboot";
    }

    public Integer getDelay() {
        return delay;
    }

    public void setDelay(Integer delay) {
        this.delay = delay;
    }
}
