/*
 * Carries the id of the weekday routine to delete; getMethod fixes the method name this request is
 * sent under.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "deleteWeekdayRoutine" call.
 */
public class DeleteWeekdayRoutineRequest extends Request {

    private String id;

    @Override
    public String getMethod() {
        return "deleteWeekdayRoutine";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
