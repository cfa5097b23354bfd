/*
 * The result comes back as a String, not an Authorization object, unlike the request, which
 * carries the typed model.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Response;

/**
 * Result of the "createAuthorization" call.
 */
public class CreateAuthorizationResponse extends Response {

    private String authorization;

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }
}
