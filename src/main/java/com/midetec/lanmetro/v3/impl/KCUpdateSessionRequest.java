/*
 * Request for updateSession, carrying one KCSession; unlike the KCRequest subclasses here, it
 * extends the common Request type directly.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Request;
import com.midetec.lanmetro.v3.model.KCSession;

public class KCUpdateSessionRequest extends Request {
    private KCSession session;

    @Override
    public String getMethod() {
        return "updateSession";
    }

    public KCSession getSession() {
        return this.session;
    }

    public void setSession(KCSession session) {
        this.session = session;
    }
}
