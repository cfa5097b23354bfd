/*
 * Wraps the list of Timer objects a device returns.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

import java.util.List;

/**
 * Timers of a device.
 */
public class GetTimersResponse extends Response {

    private List<Timer> timers;

    /**
     * Returns the stored list itself, not a copy, and null when unset.
     */
    public List<Timer> getTimers() {
        return timers;
    }

    public void setTimers(List<Timer> timers) {
        this.timers = timers;
    }
}
