/*
 * Holds the user name, password and terminal UUID for a password check; there are only setters,
 * and each field stays null until it is set.
 */
package com.jaltatia.cloud.bean.account.params;

/**
 * Body of the account password check.
 */
public class CheckPasswordParams {
    private String cloudUserName;
    private String cloudPassword;
    private String terminalUUID;

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }

    public void setCloudPassword(String cloudPassword) {
        this.cloudPassword = cloudPassword;
    }

    public void setTerminalUUID(String terminalUUID) {
        this.terminalUUID = terminalUUID;
    }
}
