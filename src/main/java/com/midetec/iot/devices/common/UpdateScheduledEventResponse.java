/*
 * Response subtype that adds one conflictId string, which stays null until setConflictId is
 * called.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

public class UpdateScheduledEventResponse extends Response{
    String conflictId;
    public String getConflictId() {
        return conflictId;
    }
    public void setConflictId(String conflictId) {
        this.conflictId = conflictId;
    }
}
