/*
 * Request for the createSession method holding one session, built on the common Request base with
 * Lombok accessors.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Request;
import com.midetec.lanmetro.v3.model.KCSession;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class KCCreateSessionRequest extends Request {

    private KCSession session;

    @Override
    public String getMethod() {
        return "createSession";
    }
}
