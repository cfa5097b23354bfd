/*
 * Response that holds one FFSSession, the same type UpdateFFSSessionRequest sends; it is null
 * until setFfsSession runs.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.device.model.FFSSession;

public class RetrieveFFSSessionResponse extends Response {
    private FFSSession ffsSession;

    public FFSSession getFfsSession() {
        return ffsSession;
    }

    public void setFfsSession(FFSSession ffsSession) {
        this.ffsSession = ffsSession;
    }
}
