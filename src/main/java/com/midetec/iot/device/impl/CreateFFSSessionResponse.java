/*
 * Response carrying one FFSSession, which getFfsSession returns as null until setFfsSession stores
 * a value.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.device.model.FFSSession;

public class CreateFFSSessionResponse extends Response {
    private FFSSession ffsSession;

    public FFSSession getFfsSession() {
        return ffsSession;
    }

    public void setFfsSession(FFSSession ffsSession) {
        this.ffsSession = ffsSession;
    }
}
