package com.jaltatia.cloud.bean.mfa.params;

/**
 * Body of the request that sends a code to the new MFA e-mail address, in the change that
 * mfaEmailChangeID names.
 */
public class GetNewMfaEmailCodeParams {
    private final String email;
    private final String mfaEmailChangeID;
    private final String terminalUUID;
    private final String locale;

    public GetNewMfaEmailCodeParams(String email, String mfaEmailChangeID, String terminalUUID, String locale) {
        this.email = email;
        this.mfaEmailChangeID = mfaEmailChangeID;
        this.terminalUUID = terminalUUID;
        this.locale = locale;
    }
}
