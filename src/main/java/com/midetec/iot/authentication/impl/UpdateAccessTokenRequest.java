/*
 * Request for updateAccessToken pairing an access token id with a token string; both fields start
 * null and are set independently, and neither setter checks the other.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Request;

public class UpdateAccessTokenRequest extends Request {

    private Long accessTokenId;

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public Long getAccessTokenId() {
        return accessTokenId;
    }

    @Override
    public String getMethod() {
        return "updateAccessToken";
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccessTokenId(Long accessTokenId) {
        this.accessTokenId = accessTokenId;
    }
}
