/*
 * Holds the email, the new password and the verify code as plain strings, each null until set.
 * None of them is checked here, and getMethod returns a constant name.
 */
package com.midetec.tplink.appserver.impl;

/**
 * Sets a new password, confirmed by a verify code.
 */
public class ResetPasswordWithVerifyCodeRequest extends AppServerRequest
{
    private String email;
    private String password;
    /**
     * A String, so a code with leading zeros such as 012345 keeps them.
     */
    private String verifyCode;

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
        return "resetPasswordWithVerifyCode";
    }
}
