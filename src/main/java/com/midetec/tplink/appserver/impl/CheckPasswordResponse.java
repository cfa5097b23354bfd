/*
 * Holds the result of a password check: the account email and platform account id, an error code,
 * and attempt counters with a lock time in minutes. All six fields are boxed or reference types,
 * so each stays null until its setter is called, and callers must null-check before unboxing.
 */
package com.midetec.tplink.appserver.impl;

public class CheckPasswordResponse extends AppServerResponse
{
    private String email;
    /**
     * Integer rather than int, so an unset code reads as null, not 0; unboxing it straight into an
     * int throws NullPointerException.
     */
    private Integer errorCode;
    private Integer failedAttempts;
    private Integer lockedMinutes;
    private Long platformAccountId;
    private Integer remainAttempts;

    public String getEmail()
    {
        return this.email;
    }

    public Integer getErrorCode()
    {
        return this.errorCode;
    }

    public Integer getFailedAttempts()
    {
        return this.failedAttempts;
    }

    public Integer getLockedMinutes()
    {
        return this.lockedMinutes;
    }

    public Long getPlatformAccountId()
    {
        return this.platformAccountId;
    }

    public Integer getRemainAttempts()
    {
        return this.remainAttempts;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setErrorCode(Integer errorCode)
    {
        this.errorCode = errorCode;
    }

    public void setFailedAttempts(Integer failedAttempts)
    {
        this.failedAttempts = failedAttempts;
    }

    public void setLockedMinutes(Integer lockedMinutes)
    {
        this.lockedMinutes = lockedMinutes;
    }

    public void setPlatformAccountId(Long platformAccountId)
    {
        this.platformAccountId = platformAccountId;
    }

    public void setRemainAttempts(Integer remainAttempts)
    {
        this.remainAttempts = remainAttempts;
    }

}
