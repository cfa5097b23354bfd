/*
 * Holds an access token string, its expiry time and a refresh token as three independent, nullable
 * fields with plain accessors.
 */
package com.midetec.iot.authentication.model;

import java.util.Date;

/**
 * Access token as read from or sent to a device or the cloud.
 */
public class AccessToken {

    private String accessToken;
    /**
     * Date is mutable, and the getter returns the stored instance. A caller that changes it
     * therefore changes this token's expiry too.
     */
    private Date expiresOn;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Date getExpiresOn() {
        return expiresOn;
    }

    public void setExpiresOn(Date expiresOn) {
        this.expiresOn = expiresOn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
