/*
 * Adds a conflictId string to Response, with a plain getter and setter and null as its default.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

public class UpdateTimerResponse extends Response {
    String conflictId;

    public String getConflictId() {
        return conflictId;
    }

    public void setConflictId(String conflictId) {
        this.conflictId = conflictId;
    }
}
