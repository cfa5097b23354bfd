/*
 * Holds the account email, nickname and region code as strings, each null until set, and getMethod
 * returns a constant name. Nickname and region code are independent fields, so either can be set
 * without the other.
 */
package com.midetec.tplink.appserver.impl;

/**
 * Updates the account's nickname and region.
 */
public class UpdateAccountInfoRequest extends AppServerRequest
{
    private String email;
    private String nickname;
    private String regionCode;

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public String getNickname()
    {
        return nickname;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    public String getRegionCode()
    {
        return regionCode;
    }

    public void setRegionCode(String regionCode)
    {
        this.regionCode = regionCode;
    }

    @Override
    public String getMethod()
    {
        return "updateAccountInfo";
    }
}
