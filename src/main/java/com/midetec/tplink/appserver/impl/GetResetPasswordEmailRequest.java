package com.midetec.tplink.appserver.impl;

/**
 * Asks the cloud to send a reset-password email in the given locale.
 */
public class GetResetPasswordEmailRequest extends AppServerRequest
{
    private String email;
    private String locale;

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public String getLocale()
    {
        return locale;
    }

    public void setLocale(String locale)
    {
        this.locale = locale;
    }

    @Override
    public String getMethod()
    {
        return "getResetPasswordEmail";
    }
}
