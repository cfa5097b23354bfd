/*
 * Carries the refresh token along with the app type and terminal id. Each is a plain string that
 * stays null until set, and getMethod returns a constant method name.
 */
package com.midetec.tplink.appserver.impl;

/**
 * Trades a refresh token for a new account token.
 */
public class RefreshTokenRequest extends AppServerRequest
{
    /**
     * Stored as given; no format or expiry check happens here.
     */
    private String refreshToken;
    private String appType;
    private String terminalId;

    public String getRefreshToken()
    {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken)
    {
        this.refreshToken = refreshToken;
    }

    public String getAppType()
    {
        return appType;
    }

    public void setAppType(String appType)
    {
        this.appType = appType;
    }

    public String getTerminalId()
    {
        return terminalId;
    }

    public void setTerminalId(String terminalId)
    {
        this.terminalId = terminalId;
    }

    @Override
    public String getMethod()
    {
        return "refreshToken";
    }
}
