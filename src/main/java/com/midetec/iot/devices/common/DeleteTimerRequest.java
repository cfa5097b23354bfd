/*
 * Carries the timer id for the "deleteTimer" call; the string is stored as given and is null until
 * setId is called.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

/**
 * Id of the timer to delete.
 */
public class DeleteTimerRequest extends Request {

    private String id;

    @Override
    public String getMethod() {
        return "deleteTimer";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
