/*
 * Request that carries one RequestToken and overrides getMethod to return the operation name
 * createRequestToken.
 */
package com.midetec.apple.selrelix.impl;

import com.midetec.apple.selrelix.model.RequestToken;
import com.midetec.iot.common.Request;

public class CreateRequestTokenRequest extends Request {
    private RequestToken requestToken;


    /**
     * The name is a fixed literal, so every instance reports the same value whether or not a token
     * is set.
     */
    @Override
    public String getMethod() {
        return "createRequestToken";
    }

    public RequestToken getRequestToken() {
        return requestToken;
    }

    public void setRequestToken(RequestToken requestToken) {
        this.requestToken = requestToken;
    }
}
