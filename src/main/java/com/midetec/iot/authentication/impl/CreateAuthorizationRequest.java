/*
 * Pairs an Authorization model with an implicitAuth flag under the method name
 * createAuthorization; both are plain fields with no validation or defaults.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.Authorization;
import com.midetec.iot.common.Request;

/**
 * Parameters of the "createAuthorization" call.
 */
public class CreateAuthorizationRequest extends Request {

    private Authorization authorization;
    /**
     * Boxed Boolean, so the flag has three states: true, false, or null when never set.
     */
    private Boolean implicitAuth;

    @Override
    public String getMethod() {
        return "createAuthorization";
    }

    public Authorization getAuthorization() {
        return authorization;
    }

    public void setAuthorization(Authorization authorization) {
        this.authorization = authorization;
    }

    public Boolean getImplicitAuth() {
        return implicitAuth;
    }

    public void setImplicitAuth(Boolean implicitAuth) {
        this.implicitAuth = implicitAuth;
    }
}
