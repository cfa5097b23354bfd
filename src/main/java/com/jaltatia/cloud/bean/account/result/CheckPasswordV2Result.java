package com.jaltatia.cloud.bean.account.result;

/**
 * Result of the v2 password check: the business error code as a string, and the lock and attempt
 * counts that go with a wrong password.
 */
public class CheckPasswordV2Result {
    private String errorCode;
    private int lockedMinutes;
    private int failedAttempts;
    private int remainAttempts;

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
}
