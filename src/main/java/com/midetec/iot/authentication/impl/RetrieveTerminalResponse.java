/*
 * Response holding a single terminal as a UserContextImpl, the same element type
 * ListTerminalsResponse lists; null until set.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.context.UserContextImpl;

public class RetrieveTerminalResponse extends Response {

    private UserContextImpl terminal;

    public UserContextImpl getTerminal() {
        return terminal;
    }

    public void setTerminal(UserContextImpl terminal) {
        this.terminal = terminal;
    }
}
