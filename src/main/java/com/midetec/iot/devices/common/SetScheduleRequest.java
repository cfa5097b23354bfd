/*
 * Requests that scheduling on a device be turned on or off.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

/**
 * Turns scheduling on (1) or off (0).
 */
public class SetScheduleRequest extends Request {

    /**
     * Boxed, so null marks an unset value apart from 0.
     */
    private Integer enable;

    @Override
    public String getMethod() {
        return "setSchedule";
    }

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }
}
