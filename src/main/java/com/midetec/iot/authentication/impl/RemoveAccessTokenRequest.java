/*
 * Request for removeAccessToken naming the token by a Long id.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Request;

public class RemoveAccessTokenRequest extends Request {

    /**
     * Package-private, so code in this package can also reach it without the accessors.
     */
    Long accessTokenId;

    public Long getAccessTokenId() {
        return accessTokenId;
    }

    @Override
    public String getMethod() {
        return "removeAccessToken";
    }

    public void setAccessTokenId(Long accessTokenId) {
        this.accessTokenId = accessTokenId;
    }
}
