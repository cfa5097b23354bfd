/*
 * Holds the email, password and locale for sign-up, each a string that stays null until set. No
 * validation happens here, and getMethod returns the constant register name.
 */
package com.midetec.tplink.appserver.impl;

/**
 * Creates an account with email and password.
 */
public class RegisterRequest extends AppServerRequest
{
    private String email;
    private String password;
    private String locale;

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

    public String getLocale()
    {
        return locale;
    }

    public void setLocale(String locale)
    {
        this.locale = locale;
    }

    /**
     * Fixed name, independent of the fields.
     */
    @Override
    public String getMethod()
    {
        return "register";
    }
}
