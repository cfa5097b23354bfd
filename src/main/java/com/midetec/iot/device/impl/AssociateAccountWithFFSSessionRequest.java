/*
 * Request that holds a single FFSSession and names its operation through getMethod, which always
 * returns associateAccountWithFFSSession.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.device.model.FFSSession;

public class AssociateAccountWithFFSSessionRequest extends Request {

    private FFSSession ffsSession;

    @Override
    public String getMethod() {
        return "associateAccountWithFFSSession";
    }

    public FFSSession getFfsSession() {
        return ffsSession;
    }

    public void setFfsSession(FFSSession ffsSession) {
        this.ffsSession = ffsSession;
    }
}
