package com.midetec.tplink.appserver.impl;

/**
 * Asks for an account's profile; an empty email means the signed-in account.
 */
public class GetAccountInfoRequest extends AppServerRequest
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
        return "getAccountInfo";
    }
}
