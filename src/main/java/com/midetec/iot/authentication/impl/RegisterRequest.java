/*
 * Wraps a single Client for the register call. The setter keeps the given reference rather than a
 * copy, so later edits to that Client show here.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.authentication.model.Client;

/**
 * Parameters of the "register" call.
 */
public class RegisterRequest extends Request {

    private Client client;

    @Override
    public String getMethod() {
        return "register";
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }
}
