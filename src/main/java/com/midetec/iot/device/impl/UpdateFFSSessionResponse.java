/*
 * Response that holds one FFSSession of the same type the update request sends; it is null until
 * setFfsSession runs.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.device.model.FFSSession;

public class UpdateFFSSessionResponse extends Response {
    private FFSSession ffsSession;

    public FFSSession getFfsSession() {
        return this.ffsSession;
    }

    public void setFfsSession(FFSSession ffsSession) {
        this.ffsSession = ffsSession;
    }

}
