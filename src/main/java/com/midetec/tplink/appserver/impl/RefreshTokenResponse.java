/*
 * Holds only the new token string, which stays null if the reply omits it.
 */
package com.midetec.tplink.appserver.impl;

/**
 * The new account token.
 */
public class RefreshTokenResponse extends AppServerResponse
{
    private String token;

    public String getToken()
    {
        return token;
    }

    public void setToken(String token)
    {
        this.token = token;
    }
}
