/*
 * Carries only the email of the account to sign out, null until set, and returns the fixed logout
 * method name.
 */
package com.midetec.tplink.appserver.impl;

/**
 * Signs the account out.
 */
public class LogoutRequest extends AppServerRequest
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
        return "logout";
    }
}
