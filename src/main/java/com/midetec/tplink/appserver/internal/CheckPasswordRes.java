/*
 * Read-only result with getters and no setters, so its fields are filled only by reflection. The
 * error code and the three counts are boxed Integers that stay null when absent, and unboxing a
 * null one throws NullPointerException.
 */
package com.midetec.tplink.appserver.internal;

/**
 * Result of the password check, with the attempt and lock counts.
 */
class CheckPasswordRes {
    private Integer errorCode;
    private String accountId;
    private String email;
    private Integer failedAttempts;
    private Integer remainAttempts;
    private Integer lockedMinutes;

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
}
