package com.jaltatia.cloud.bean.mfa.params;

/**
 * Body of turning MFA off: the terminal asking and the code sent to the account's MFA e-mail
 * address.
 */
public class MfaDisableParams {
    private final String terminalUUID;
    private final String code;

    public MfaDisableParams(String terminalUUID, String code) {
        this.terminalUUID = terminalUUID;
        this.code = code;
    }
}
