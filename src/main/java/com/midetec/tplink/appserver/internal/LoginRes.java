/*
 * Receives a login reply as plain fields and exposes them through getters only. The fields are
 * filled by reflection, as Gson does; the SerializedName import shows Gson is in use. Any key
 * missing from the reply leaves its field null.
 */
package com.midetec.tplink.appserver.internal;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Result of a login: tokens, account details, attempt and lock counts and the MFA data.
 */
class LoginRes {
    /**
     * This and the other counters are boxed Integers, so a reply without the key gives null rather
     * than 0. Unboxing one without a null check throws a NullPointerException.
     */
    private Integer errorCode;
    private String accountId;
    private String email;
    private Integer failedAttempts;
    private Integer remainAttempts;
    private Integer lockedMinutes;
    private String token;
    private String refreshToken;
    private String username;
    private String phone;
    private String nickname;
    private String regTime;
    private String appServerUrl;
    private String regionCode;
    /**
     * The annotation binds the JSON key "MFAProcessId" to this field whatever naming policy the
     * Gson instance uses. Without it, the key would be derived from the field name "mFAProcessId".
     */
    @SerializedName(value = "MFAProcessId")
    private String mFAProcessId;
    private List<Integer> supportedMFATypes;

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getEmail() {
        return email;
    }

    public Integer getFailedAttempts() {
        return failedAttempts;
    }

    public Integer getRemainAttempts() {
        return remainAttempts;
    }

    public Integer getLockedMinutes() {
        return lockedMinutes;
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getMFAProcessId() {
        return mFAProcessId;
    }

    /**
     * Returns the stored list itself, not a copy, so any change made through it changes this
     * object. It is null when the reply has no such key.
     */
    public List<Integer> getSupportedMFATypes() {
        return supportedMFATypes;
    }
}
