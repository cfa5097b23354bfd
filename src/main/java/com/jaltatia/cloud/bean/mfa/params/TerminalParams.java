package com.jaltatia.cloud.bean.mfa.params;

/**
 * Body of the MFA code requests that name the terminal asking for the code.
 */
public class TerminalParams {
    private final String terminalUUID;

    public TerminalParams(String terminalUUID) {
        this.terminalUUID = terminalUUID;
    }
}
