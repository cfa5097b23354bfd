/*
 * Generic response whose claims have a type T chosen by the caller.
 */
package com.midetec.iot.authentication.jwt.impl;

import com.midetec.iot.common.Response;

/**
 * Decoded claims of a JWT token.
 */
public class DecodeJwtTokenResponse<T> extends Response {

    /**
     * Null until setClaims runs; no type check happens beyond Java's generics.
     */
    private T claims;

    public T getClaims() {
        return claims;
    }

    public void setClaims(T claims) {
        this.claims = claims;
    }
}
