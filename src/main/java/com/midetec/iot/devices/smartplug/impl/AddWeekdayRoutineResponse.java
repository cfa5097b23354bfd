/*
 * Holds the reply to adding a weekday routine: two string fields, each set and read on its own,
 * with nothing checked or derived.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Response;

/**
 * Result of the "addWeekdayRoutine" call.
 */
public class AddWeekdayRoutineResponse extends Response {

    /**
     * Stays null unless the reply sets it, and is kept apart from id.
     */
    private String conflictId;
    private String id;

    public String getConflictId() {
        return conflictId;
    }

    public void setConflictId(String conflictId) {
        this.conflictId = conflictId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
