/*
 * Holds five profile values as plain nullable strings with a getter and setter each, adding
 * nothing else to the AppServerResponse base.
 */
package com.midetec.tplink.appserver.impl;

/**
 * The account's profile.
 */
public class GetAccountInfoResponse extends AppServerResponse
{
    private String email;
    private String username;
    /**
     * phone has no separate country code field here, unlike ChangePhoneRequest.
     */
    private String phone;
    private String nickname;
    /**
     * regTime stays the string it was set as; nothing here parses it into a date.
     */
    private String regTime;

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getPhone()
    {
        return phone;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public String getNickname()
    {
        return nickname;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    public String getRegTime()
    {
        return regTime;
    }

    public void setRegTime(String regTime)
    {
        this.regTime = regTime;
    }
}
