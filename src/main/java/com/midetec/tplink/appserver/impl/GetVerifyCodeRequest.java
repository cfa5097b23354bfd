package com.midetec.tplink.appserver.impl;

/**
 * Asks the cloud to send a verify code for the given action.
 */
public class GetVerifyCodeRequest extends AppServerRequest
{
    private String email;
    private String action;

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public String getAction()
    {
        return action;
    }

    public void setAction(String action)
    {
        this.action = action;
    }

    @Override
    public String getMethod()
    {
        return "getVerifyCode";
    }
}
