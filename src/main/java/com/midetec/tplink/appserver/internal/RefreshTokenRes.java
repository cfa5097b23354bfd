package com.midetec.tplink.appserver.internal;

/**
 * Result of a token refresh: the new token.
 */
class RefreshTokenRes {
    private String token;

    public String getToken() {
        return token;
    }
}
