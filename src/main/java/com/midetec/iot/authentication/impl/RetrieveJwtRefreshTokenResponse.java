/*
 * Response wrapping one JwtRefreshToken object, held by reference and null until the setter runs.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.JwtRefreshToken;
import com.midetec.iot.common.Response;

public class RetrieveJwtRefreshTokenResponse extends Response {
    private JwtRefreshToken jwtRefreshToken;

    public JwtRefreshToken getJwtRefreshToken() {
        return jwtRefreshToken;
    }

    public void setJwtRefreshToken(JwtRefreshToken jwtRefreshToken) {
        this.jwtRefreshToken = jwtRefreshToken;
    }
}
