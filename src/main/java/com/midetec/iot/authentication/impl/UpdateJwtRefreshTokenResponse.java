package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.JwtRefreshToken;
import com.midetec.iot.common.Response;

/**
 * Response object containing the updated JWT refresh token.
 * This response encapsulates the result of updating a JWT refresh token.
 */
public class UpdateJwtRefreshTokenResponse extends Response {
    
    /**
     * The updated JWT refresh token object.
     */
    private JwtRefreshToken jwtRefreshToken;
    
    /**
     * Gets the updated JWT refresh token.
     * 
     * @return The JWT refresh token object
     */
    public JwtRefreshToken getJwtRefreshToken() {
        // Returns null when no token was put into the response, since the field starts unset.
        return jwtRefreshToken;
    }
    
    /**
     * Sets the updated JWT refresh token in the response.
     * 
     * @param jwtRefreshToken The JWT refresh token to include in the response
     */
    public void setJwtRefreshToken(JwtRefreshToken jwtRefreshToken) {
        // Assigns the given token directly, with no check for null.
        this.jwtRefreshToken = jwtRefreshToken;
    }
}
