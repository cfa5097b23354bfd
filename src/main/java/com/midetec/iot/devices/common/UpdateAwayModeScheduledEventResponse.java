/*
 * Response adding one String, conflictId, which is package-private, so code in the same package
 * can also set it directly.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

public class UpdateAwayModeScheduledEventResponse extends Response {

    String conflictId;

    public String getConflictId() {
        return conflictId;
    }

    public void setConflictId(String conflictId) {
        this.conflictId = conflictId;
    }
}
