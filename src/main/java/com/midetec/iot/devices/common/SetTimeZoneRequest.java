/*
 * Requests that a device switch to the given time zone id.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

/**
 * Time zone to set on a device.
 */
public class SetTimeZoneRequest extends Request {

    /**
     * Passed as text, and this class does not check it against any zone list.
     */
    private String timezoneId;

    @Override
    public String getMethod() {
        return "setTimeZone";
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }
}
