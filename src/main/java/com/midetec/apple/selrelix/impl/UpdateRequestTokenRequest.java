/*
 * Request that carries one RequestToken and overrides getMethod to return the operation name
 * updateRequestToken.
 */
package com.midetec.apple.selrelix.impl;

import com.midetec.apple.selrelix.model.RequestToken;
import com.midetec.iot.common.Request;

public class UpdateRequestTokenRequest extends Request {
    private RequestToken requestToken;


    /**
     * The name is a fixed literal, so every instance reports the same value regardless of its
     * token.
     */
    @Override
    public String getMethod() {
        return "updateRequestToken";
    }

    public RequestToken getRequestToken() {
        return requestToken;
    }

    public void setRequestToken(RequestToken requestToken) {
        this.requestToken = requestToken;
    }
}
