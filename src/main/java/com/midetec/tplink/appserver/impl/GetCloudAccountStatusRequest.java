package com.midetec.tplink.appserver.impl;

/**
 * Asks for the status of the account with this email.
 */
public class GetCloudAccountStatusRequest extends AppServerRequest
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
        return "getCloudAccountStatus";
    }
}
