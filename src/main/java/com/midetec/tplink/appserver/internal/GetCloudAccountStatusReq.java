/*
 * Request holder with a single cloud user name field and its getter and setter.
 */
package com.midetec.tplink.appserver.internal;

class GetCloudAccountStatusReq {

    private String cloudUserName;

    public String getCloudUserName() {
        return cloudUserName;
    }

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }
}
