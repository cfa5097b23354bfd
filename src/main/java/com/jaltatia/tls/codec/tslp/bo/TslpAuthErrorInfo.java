/*
 * Holds three int counters for a failed authentication (failed attempts, remaining attempts and
 * locked minutes) behind plain getters and setters; any counter never set stays 0.
 */
package com.jaltatia.tls.codec.tslp.bo;

public class TslpAuthErrorInfo {

    private int failedAttempts;
    private int lockedMinute;
    private int remainAttempts;

    public int getFailedAttempts() {
        return failedAttempts;
    }

    public int getLockedMinute() {
        return lockedMinute;
    }

    public int getRemainAttempts() {
        return remainAttempts;
    }

    public void setFailedAttempts(int failedAttempts) {
        this.failedAttempts = failedAttempts;
    }

    public void setLockedMinute(int lockedMinute) {
        this.lockedMinute = lockedMinute;
    }

    public void setRemainAttempts(int remainAttempts) {
        this.remainAttempts = remainAttempts;
    }

}
