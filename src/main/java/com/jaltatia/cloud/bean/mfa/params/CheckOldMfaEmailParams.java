package com.jaltatia.cloud.bean.mfa.params;

/**
 * Body of the check of the code sent to the account's current MFA e-mail address, with
 * the account's credentials.
 */
public class CheckOldMfaEmailParams {
    private final String cloudUserName;
    private final String password;
    private final String code;
    private final String terminalUUID;

    public CheckOldMfaEmailParams(String cloudUserName, String password, String code, String terminalUUID) {
        this.cloudUserName = cloudUserName;
        this.password = password;
        this.code = code;
        this.terminalUUID = terminalUUID;
    }
}
