/*
 * Result of a pre-authorization call, carrying a Client and an Authorization object through plain
 * getters and setters; both stay null until set.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.Authorization;
import com.midetec.iot.authentication.model.Client;
import com.midetec.iot.common.Response;

public class PreAuthorizeResponse extends Response {

    /**
     * Set independently of authorization, so either may be present without the other.
     */
    private Client client;

    private Authorization authorization;

    public Authorization getAuthorization() {
        return authorization;
    }

    public Client getClient() {
        return client;
    }

    public void setAuthorization(Authorization authorization) {
        this.authorization = authorization;
    }

    public void setClient(Client client) {
        this.client = client;
    }
}
