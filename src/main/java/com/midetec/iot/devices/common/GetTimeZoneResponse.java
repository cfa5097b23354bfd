/*
 * Holds a device's time zone as an id and a UTC offset, both kept as unparsed text.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

/**
 * Time zone a device is set to.
 */
public class GetTimeZoneResponse extends Response {

    private String timezoneId;
    /**
     * Stored as a String with no parsing, so its format is whatever was set.
     */
    private String utcOffset;

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public String getUtcOffset() {
        return utcOffset;
    }

    public void setUtcOffset(String utcOffset) {
        this.utcOffset = utcOffset;
    }
}
