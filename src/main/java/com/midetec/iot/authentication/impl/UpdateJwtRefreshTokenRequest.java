package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.JwtRefreshToken;
import com.midetec.iot.common.Request;

/**
 * Represents a request to update a JWT refresh token.
 * This request is used to update an existing JWT refresh token.
 */
public class UpdateJwtRefreshTokenRequest extends Request {

    /**
     * The JWT refresh token details to be updated.
     */
    private JwtRefreshToken jwtRefreshToken;

    /**
     * Gets the JWT refresh token details to be updated.
     * 
     * @return The JWT refresh token object
     */
    public JwtRefreshToken getJwtRefreshToken() {
        // Null until set, because the field has no initial value.
        return jwtRefreshToken;
    }

    /**
     * Gets the method name for this request.
     * 
     * @return The method name "updateJwtRefreshToken"
     */
    @Override
    public String getMethod() {
        // Constant operation name; altering the string changes the operation that is requested.
        return "updateJwtRefreshToken";
    }

    /**
     * Sets the JWT refresh token details to be updated.
     * 
     * @param jwtRefreshToken The JWT refresh token details to update
     */
    public void setJwtRefreshToken(JwtRefreshToken jwtRefreshToken) {
        // Stores the reference without validation; null is accepted and stored.
        this.jwtRefreshToken = jwtRefreshToken;
    }
}
