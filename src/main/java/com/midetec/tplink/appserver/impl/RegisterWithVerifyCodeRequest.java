/*
 * Holds the phone identity, profile name, password and verify code for a phone-based sign-up as
 * plain strings, each null until set. Nothing here validates or combines them, and getMethod
 * returns a constant name.
 */
package com.midetec.tplink.appserver.impl;

/**
 * Creates an account by phone, confirmed by a verify code.
 */
public class RegisterWithVerifyCodeRequest extends AppServerRequest
{
    private String phone;
    /**
     * countryCode and country are separate strings; this class neither derives one from the other
     * nor checks that they agree.
     */
    private String countryCode;
    private String country;
    private String nickname;
    private String password;
    /**
     * Kept as a String rather than a number, so a code with leading zeros such as 012345 keeps
     * them.
     */
    private String verifyCode;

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

    public String getNickname()
    {
        return nickname;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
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
        return "registerWithVerifyCode";
    }
}
