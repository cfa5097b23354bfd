/*
 * A plain holder for six nullable strings, each with a getter and setter, under the method name
 * changePhone that getMethod returns. Every value is held exactly as set; nothing here formats the
 * phone or checks the verify code.
 */
package com.midetec.tplink.appserver.impl;

/**
 * Changes the account's phone, confirmed by password and verify code.
 */
public class ChangePhoneRequest extends AppServerRequest
{
    private String email;
    private String password;
    private String phone;
    /**
     * countryCode and country are kept apart, and nothing here checks that they agree or whether
     * phone already includes the code.
     */
    private String countryCode;
    private String country;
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

    public String getPhone()
    {
        return phone;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public String getCountryCode()
    {
        return countryCode;
    }

    public void setCountryCode(String countryCode)
    {
        this.countryCode = countryCode;
    }

    public String getCountry()
    {
        return country;
    }

    public void setCountry(String country)
    {
        this.country = country;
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
        return "changePhone";
    }
}
