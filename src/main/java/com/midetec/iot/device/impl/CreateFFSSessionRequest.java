/*
 * Request holding one FFSSession; getMethod returns the constant createFFSSession, so the
 * operation name stays the same whatever session is set.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.device.model.FFSSession;

public class CreateFFSSessionRequest extends Request {

    private FFSSession ffsSession;

    @Override
    public String getMethod() {
        return "createFFSSession";
    }

    public FFSSession getFfsSession() {
        return ffsSession;
    }

    public void setFfsSession(FFSSession ffsSession) {
        this.ffsSession = ffsSession;
    }
}
