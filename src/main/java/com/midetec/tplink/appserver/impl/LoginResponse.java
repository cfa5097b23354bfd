/*
 * Holds every field a sign-in answer can carry, each with a getter and setter and no logic.
 * Numeric fields are boxed Integers, so a field the reply omits stays null instead of reading as
 * zero, which lets a success answer and a failure answer share this type.
 */
package com.midetec.tplink.appserver.impl;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Result of a sign-in: the tokens and profile, or the error code with attempt and lock details.
 */
public class LoginResponse extends AppServerResponse
{
    /**
     * Boxed, so callers must null-check before comparing, since auto-unboxing a null Integer
     * throws NullPointerException.
     */
    private Integer errorCode;
    private String token;
    private String refreshToken;
    private String accountId;
    private String email;
    private String username;
    private String phone;
    private String nickname;
    private String regTime;
    /**
     * These three counts are independent boxed values, so any subset may be present; comparing a
     * null one with an int throws.
     */
    private Integer failedAttempts;
    private Integer remainAttempts;
    private Integer lockedMinutes;
    private String appServerUrl;
    private String regionCode;
    /**
     * Gson maps this field to the JSON key MFAProcessId. Without the annotation it would use the
     * field name mFAProcessId, with a lowercase first letter, and the key would not match.
     */
    @SerializedName("MFAProcessId")
    private String mFAProcessId;
    /**
     * A list of integer type codes, null when absent; its contents are not checked here.
     */
    private List<Integer> supportedMFATypes;

    public Integer getErrorCode()
    {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode)
    {
        this.errorCode = errorCode;
    }

    public String getToken()
    {
        return token;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public String getRefreshToken()
    {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken)
    {
        this.refreshToken = refreshToken;
    }

    public String getAccountId()
    {
        return accountId;
    }

    public void setAccountId(String accountId)
    {
        this.accountId = accountId;
    }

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

    public Integer getFailedAttempts()
    {
        return failedAttempts;
    }

    public void setFailedAttempts(Integer failedAttempts)
    {
        this.failedAttempts = failedAttempts;
    }

    public Integer getRemainAttempts()
    {
        return remainAttempts;
    }

    public void setRemainAttempts(Integer remainAttempts)
    {
        this.remainAttempts = remainAttempts;
    }

    public Integer getLockedMinutes()
    {
        return lockedMinutes;
    }

    public void setLockedMinutes(Integer lockedMinutes)
    {
        this.lockedMinutes = lockedMinutes;
    }

    public String getAppServerUrl()
    {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl)
    {
        this.appServerUrl = appServerUrl;
    }

    public String getRegionCode()
    {
        return regionCode;
    }

    public void setRegionCode(String regionCode)
    {
        this.regionCode = regionCode;
    }

    /**
     * The accessor names drop the leading m, so the getter, the setter and the serialized key all
     * read MFAProcessId while the field keeps its lowercase start.
     */
    public String getMFAProcessId()
    {
        return mFAProcessId;
    }

    public void setMFAProcessId(String mFAProcessId)
    {
        this.mFAProcessId = mFAProcessId;
    }

    public List<Integer> getSupportedMFATypes()
    {
        return supportedMFATypes;
    }

    public void setSupportedMFATypes(List<Integer> supportedMFATypes)
    {
        this.supportedMFATypes = supportedMFATypes;
    }
}
