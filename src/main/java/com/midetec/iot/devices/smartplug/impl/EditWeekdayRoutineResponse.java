/*
 * Reply holding a single conflictId string, which stays null until setConflictId assigns it.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Response;

public class EditWeekdayRoutineResponse extends Response {

    private String conflictId;

    public String getConflictId() {
        return conflictId;
    }

    public void setConflictId(String conflictId) {
        this.conflictId = conflictId;
    }
}
