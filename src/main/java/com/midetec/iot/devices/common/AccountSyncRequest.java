/*
 * Carries the cloud account credentials for the "accountSync" call as four strings, an MD5 and a
 * SHA-1 form each of the username and password, plus two Boolean flags. The class computes no
 * digest itself: callers must pass each value already hashed, and the getters return exactly what
 * was set.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

/**
 * Credentials to write to a device for its cloud account, as hashes.
 */
public class AccountSyncRequest extends Request {

    private String usernameMd5;
    private String passwordMd5;
    private String usernameSha1;
    private String passwordSha1;
    /**
     * tpap and newKlap are Boolean wrappers, so each is null, not false, when never set.
     */
    private Boolean tpap;
    private Boolean newKlap;

    @Override
    public String getMethod() {
        return "accountSync";
    }

    public String getUsernameMd5() {
        return usernameMd5;
    }

    public void setUsernameMd5(String usernameMd5) {
        this.usernameMd5 = usernameMd5;
    }

    public String getPasswordMd5() {
        return passwordMd5;
    }

    public void setPasswordMd5(String passwordMd5) {
        this.passwordMd5 = passwordMd5;
    }

    public String getUsernameSha1() {
        return usernameSha1;
    }

    public void setUsernameSha1(String usernameSha1) {
        this.usernameSha1 = usernameSha1;
    }

    public String getPasswordSha1() {
        return passwordSha1;
    }

    public void setPasswordSha1(String passwordSha1) {
        this.passwordSha1 = passwordSha1;
    }

    public Boolean getTpap() {
        return tpap;
    }

    public void setTpap(Boolean tpap) {
        this.tpap = tpap;
    }

    public Boolean getNewKlap() {
        return newKlap;
    }

    public void setNewKlap(Boolean newKlap) {
        this.newKlap = newKlap;
    }
}
