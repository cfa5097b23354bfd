/*
 * Holds two free-form strings, action and cloudUserName; no value is checked, so action may hold
 * any text or null.
 */
package com.midetec.tplink.appserver.internal;

class GetVerifyCodeReq {

    private String action;
    private String cloudUserName;

    public String getAction() {
        return action;
    }

    public String getCloudUserName() {
        return cloudUserName;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }
}
