/*
 * Request whose getMethod always returns "cancel" and which carries one authorization id, null
 * until setAuthorizationId is called.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Request;

public class CancelRequest extends Request{

    private Long authorizationId;

    public Long getAuthorizationId() {
        return authorizationId;
    }

    @Override
    public String getMethod() {
        return "cancel";
    }

    public void setAuthorizationId(Long authorizationId) {
        this.authorizationId = authorizationId;
    }
}
