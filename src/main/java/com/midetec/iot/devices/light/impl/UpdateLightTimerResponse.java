/*
 * Reply to updateTimer with one conflictId string, null unless set; the field is package-private
 * rather than private.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Response;

public class UpdateLightTimerResponse extends Response {
    String conflictId;

    public String getConflictId() {
        return conflictId;
    }

    public void setConflictId(String conflictId) {
        this.conflictId = conflictId;
    }
}
