package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Response;

/**
 * TODO-DOC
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
