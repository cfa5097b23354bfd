package com.jaltatia.cloud.bean.account.result;

/**
 * Result of the v2 account login: the token on success, else the business error code as a string
 * with the lock, attempt and multi-factor details that go with it.
 */
public class LoginV2Result {
    private String token;
    private String errorCode;
    private int lockedMinutes;
    private int failedAttempts;
    private int remainAttempts;
    private String mfaProcessId;
    private String mfaEmail;

    public String getToken() {
        return token;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public int getLockedMinutes() {
        return lockedMinutes;
    }

    public int getFailedAttempts() {
        return failedAttempts;
    }

    public int getRemainAttempts() {
        return remainAttempts;
    }

    public String getMfaProcessId() {
        return mfaProcessId;
    }

    public String getMfaEmail() {
        return mfaEmail;
    }

    public void setLockedMinutes(int lockedMinutes) {
        this.lockedMinutes = lockedMinutes;
    }

    public void setFailedAttempts(int failedAttempts) {
        this.failedAttempts = failedAttempts;
    }

    public void setRemainAttempts(int remainAttempts) {
        this.remainAttempts = remainAttempts;
    }

    public void setMfaProcessId(String mfaProcessId) {
        this.mfaProcessId = mfaProcessId;
    }

    public void setMfaEmail(String mfaEmail) {
        this.mfaEmail = mfaEmail;
    }
}
