package com.jaltatia.cloud.bean.mfa.result;

/**
 * Result of the check of the current MFA e-mail address's code: the id of the e-mail change that
 * the new address's steps carry.
 */
public class CheckOldMFAEmailResult {
    private String mfaEmailChangeID;

    public String getMfaEmailChangeID() {
        return mfaEmailChangeID;
    }
}
