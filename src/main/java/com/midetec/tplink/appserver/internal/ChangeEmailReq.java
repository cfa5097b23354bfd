package com.midetec.tplink.appserver.internal;

/**
 * Request params for changing the account email.
 */
class ChangeEmailReq {
    private String cloudUserName;

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }
}
