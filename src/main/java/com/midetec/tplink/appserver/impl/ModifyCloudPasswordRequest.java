/*
 * Holds the account email plus the old and new password strings, each null until its setter runs.
 * Nothing here compares the two passwords or checks their strength, and getMethod returns a
 * constant name.
 */
package com.midetec.tplink.appserver.impl;

/**
 * Changes the account's password from the old one to the new one.
 */
public class ModifyCloudPasswordRequest extends AppServerRequest
{
    private String email;
    private String oldPassword;
    private String newPassword;

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public String getOldPassword()
    {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword)
    {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword()
    {
        return newPassword;
    }

    public void setNewPassword(String newPassword)
    {
        this.newPassword = newPassword;
    }

    /**
     * Constant; it does not vary with the field values.
     */
    @Override
    public String getMethod()
    {
        return "modifyCloudPassword";
    }
}
