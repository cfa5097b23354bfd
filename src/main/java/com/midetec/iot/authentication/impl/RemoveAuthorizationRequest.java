/*
 * Request for removeAuthorization that names the authorization to remove by a nullable Long id,
 * left null until setAuthorizationId is called.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Request;

public class RemoveAuthorizationRequest extends Request {
    private Long authorizationId;

    public Long getAuthorizationId() {
        return authorizationId;
    }

    @Override
    public String getMethod() {
        return "removeAuthorization";
    }

    public void setAuthorizationId(Long authorizationId) {
        this.authorizationId = authorizationId;
    }
}
