/*
 * Holds three strings naming a device, an owner account and a user account; nothing here checks
 * that owner and user differ.
 */
package com.midetec.tplink.appserver.internal;

class RemoveDeviceUserReq {

    private String deviceId;

    private String ownerAccount;

    /**
     * Set independently of ownerAccount, so the two fields may hold the same value.
     */
    private String userAccount;

    public String getDeviceId() {
        return deviceId;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
