/*
 * Request holding one FFSSession; getMethod returns the constant checkFFSBindStatus, so the
 * operation name stays the same whatever session is set.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.device.model.FFSSession;

public class CheckFFSBindStatusRequest extends Request {

    private FFSSession ffsSession;

    @Override
    public String getMethod() {
        return "checkFFSBindStatus";
    }

    public FFSSession getFfsSession() {
        return ffsSession;
    }

    public void setFfsSession(FFSSession ffsSession) {
        this.ffsSession = ffsSession;
    }
}
