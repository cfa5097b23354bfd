package com.midetec.tplink.appserver.internal;

/**
 * Request params for checking a verify code sent for an action.
 */
class CheckVerifyCodeReq {
    private String cloudUserName;
    private String action;
    private String verifyCode;

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
