/*
 * Generic response pairing a validity flag with claims of caller-chosen type T. The two are set
 * independently.
 */
package com.midetec.iot.authentication.jwt.impl;

import com.midetec.iot.common.Response;

/**
 * Whether a JWT token is valid, with its claims.
 */
public class ValidateJwtTokenResponse<T> extends Response {

    /**
     * A boxed Boolean, so null (never set) differs from false. Unboxing a null here throws
     * NullPointerException.
     */
    private Boolean valid;
    /**
     * Nothing here clears the claims when valid is false, so both can be set at once.
     */
    private T claims;

    public Boolean getValid() {
        return valid;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public T getClaims() {
        return claims;
    }

    public void setClaims(T claims) {
        this.claims = claims;
    }
}
