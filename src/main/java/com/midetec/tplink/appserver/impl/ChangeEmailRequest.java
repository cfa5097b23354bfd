package com.midetec.tplink.appserver.impl;

/**
 * Changes the account's email to the one given.
 */
public class ChangeEmailRequest extends AppServerRequest
{
    private String email;

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    @Override
    public String getMethod()
    {
        return "changeEmail";
    }
}
