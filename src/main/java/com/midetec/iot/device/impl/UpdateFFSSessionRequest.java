/*
 * Request that reports "updateFFSSession" and carries one FFSSession, the same type the retrieve
 * and update responses hold; the session is null until set.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.device.model.FFSSession;

public class UpdateFFSSessionRequest extends Request {
    private FFSSession ffsSession;

    public FFSSession getFfsSession() {
        return ffsSession;
    }

    @Override
    public String getMethod() {
        return "updateFFSSession";
    }

    public void setFfsSession(FFSSession ffsSession) {
        this.ffsSession = ffsSession;
    }
}
