package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

/**
 * Id of the away-mode event created, or of the one it conflicts with.
 */
public class CreateAwayModeScheduledEventResponse extends Response {

    private String id;
    private String conflictId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConflictId() {
        return conflictId;
    }

    public void setConflictId(String conflictId) {
        this.conflictId = conflictId;
    }
}
