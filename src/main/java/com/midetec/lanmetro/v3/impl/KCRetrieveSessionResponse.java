/*
 * Response holding one KCSession, null until setSession assigns it.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.lanmetro.v3.model.KCSession;

public class KCRetrieveSessionResponse extends Response {
    private KCSession session;

    public KCSession getSession() {
        return this.session;
    }

    public void setSession(KCSession session) {
        this.session = session;
    }
}
