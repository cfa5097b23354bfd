/*
 * Holds email, action and verifyCode as plain nullable strings under the method name
 * checkVerifyCode from getMethod.
 */
package com.midetec.tplink.appserver.impl;

/**
 * Checks a verify code sent for the given action.
 */
public class CheckVerifyCodeRequest extends AppServerRequest
{
    private String email;
    /**
     * action is free text: no set of allowed actions is defined here, so any string is held
     * unchanged.
     */
    private String action;
    private String verifyCode;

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

    public String getVerifyCode()
    {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode)
    {
        this.verifyCode = verifyCode;
    }

    @Override
    public String getMethod()
    {
        return "checkVerifyCode";
    }
}
