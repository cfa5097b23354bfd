/*
 * Carries the user name, new password and verify code for a password reset. Each value is set
 * through its setter, and no getter exists to read it back.
 */
package com.midetec.tplink.appserver.internal;

/**
 * Request params for resetting the password with a verify code.
 */
class ResetPasswordWithVerifyCodeReq {
    private String cloudUserName;
    private String cloudPassword;
    private String verifyCode;

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }

    public void setCloudPassword(String cloudPassword) {
        this.cloudPassword = cloudPassword;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
