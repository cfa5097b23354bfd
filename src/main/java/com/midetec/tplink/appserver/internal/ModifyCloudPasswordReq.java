/*
 * Holds a user name with old and new password strings; no accessor compares, checks or clears
 * them, so equal or null values pass through.
 */
package com.midetec.tplink.appserver.internal;

class ModifyCloudPasswordReq {
    private String cloudUserName;
    /**
     * Stored as a plain String, so the text stays in the object until it is replaced.
     */
    private String newCloudPassword;
    private String oldCloudPassword;

    public String getCloudUserName() {
        return this.cloudUserName;
    }

    public String getNewCloudPassword() {
        return this.newCloudPassword;
    }

    public String getOldCloudPassword() {
        return this.oldCloudPassword;
    }

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }

    public void setNewCloudPassword(String newCloudPassword) {
        this.newCloudPassword = newCloudPassword;
    }

    public void setOldCloudPassword(String oldCloudPassword) {
        this.oldCloudPassword = oldCloudPassword;
    }
}
