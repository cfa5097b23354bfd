/*
 * Holds the client id and e-mail sent with logout as two independent strings. Each stays null
 * until its setter is called, and neither is checked.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "logout" call.
 */
public class LogoutRequest extends Request {

    private String clientId;
    private String email;

    @Override
    public String getMethod() {
        return "logout";
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
