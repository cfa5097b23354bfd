/*
 * Request holding one FFSSession; getMethod returns the constant helloIotCloud, so every instance
 * names the same operation.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.device.model.FFSSession;

public class HelloIotCloudRequest extends Request {

    private FFSSession ffsSession;

    @Override
    public String getMethod() {
        return "helloIotCloud";
    }

    public FFSSession getFfsSession() {
        return ffsSession;
    }

    public void setFfsSession(FFSSession ffsSession) {
        this.ffsSession = ffsSession;
    }
}
