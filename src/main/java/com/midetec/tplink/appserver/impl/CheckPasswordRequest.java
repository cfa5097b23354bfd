/*
 * Holds an email and password as plain nullable strings under the method name checkPassword; the
 * password is stored as given, with no hashing here.
 */
package com.midetec.tplink.appserver.impl;

/**
 * Checks an account's password without signing in.
 */
public class CheckPasswordRequest extends AppServerRequest
{
    private String email;
    private String password;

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

    @Override
    public String getMethod()
    {
        return "checkPassword";
    }
}
