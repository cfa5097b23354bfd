package com.jaltatia.cloud.bean.mfa.params;

/**
 * Body of the MFA e-mail change: the new address, the change's id and the code sent to the new
 * address.
 */
public class ChangeMfaEmailParams {
    private final String email;
    private final String mfaEmailChangeID;
    private final String code;
    private final String terminalUUID;

    public ChangeMfaEmailParams(String email, String mfaEmailChangeID, String code, String terminalUUID) {
        this.email = email;
        this.mfaEmailChangeID = mfaEmailChangeID;
        this.code = code;
        this.terminalUUID = terminalUUID;
    }
}
