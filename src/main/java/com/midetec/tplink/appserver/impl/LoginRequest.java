/*
 * Gathers the sign-in credentials together with app and terminal details in settable fields, and
 * getMethod returns the fixed login name. Every field is an object type, so any field left unset
 * stays null.
 */
package com.midetec.tplink.appserver.impl;

/**
 * Signs in with email and password; without a password the account token is used.
 */
public class LoginRequest extends AppServerRequest
{
    private String email;
    private String password;
    private String appType;
    /**
     * App version and platform are free-form strings; nothing here validates their format.
     */
    private String appVersion;
    private String platform;
    /**
     * Identifies this terminal, and the name and meta below describe it; all three are plain
     * strings with no checks.
     */
    private String terminalId;
    private String terminalName;
    private String terminalMeta;
    /**
     * A boxed Boolean rather than boolean, so it has three states: true, false, or null when never
     * set.
     */
    private Boolean refreshTokenNeeded;

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public String getAppType()
    {
        return appType;
    }

    public void setAppType(String appType)
    {
        this.appType = appType;
    }

    public String getAppVersion()
    {
        return appVersion;
    }

    public void setAppVersion(String appVersion)
    {
        this.appVersion = appVersion;
    }

    public String getPlatform()
    {
        return platform;
    }

    public void setPlatform(String platform)
    {
        this.platform = platform;
    }

    public String getTerminalId()
    {
        return terminalId;
    }

    public void setTerminalId(String terminalId)
    {
        this.terminalId = terminalId;
    }

    public String getTerminalName()
    {
        return terminalName;
    }

    public void setTerminalName(String terminalName)
    {
        this.terminalName = terminalName;
    }

    public String getTerminalMeta()
    {
        return terminalMeta;
    }

    public void setTerminalMeta(String terminalMeta)
    {
        this.terminalMeta = terminalMeta;
    }

    public Boolean getRefreshTokenNeeded()
    {
        return refreshTokenNeeded;
    }

    public void setRefreshTokenNeeded(Boolean refreshTokenNeeded)
    {
        this.refreshTokenNeeded = refreshTokenNeeded;
    }

    /**
     * Fixed method name; no field value changes it.
     */
    @Override
    public String getMethod()
    {
        return "login";
    }
}
