/*
 * Holds only cloudUserName, which plain accessors read and write; it starts null.
 */
package com.midetec.tplink.appserver.internal;

class LogoutReq {

    private String cloudUserName;

    public String getCloudUserName() {
        return cloudUserName;
    }

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }

}
