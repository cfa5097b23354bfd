/*
 * Write-only params pairing the account name with the password to check; the fields have setters
 * but no getters, so only reflection reads them.
 */
package com.midetec.tplink.appserver.internal;

/**
 * Request params for checking the account password.
 */
class CheckPasswordReq {
    private String cloudUserName;
    private String cloudPassword;

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }

    public void setCloudPassword(String cloudPassword) {
        this.cloudPassword = cloudPassword;
    }
}
