/*
 * A request body holding three strings: a device id, an owner account and a user account, each set
 * and read unchanged through plain accessors.
 */
package com.midetec.tplink.appserver.internal;

class AddDeviceUserReq {

    private String deviceId;

    private String ownerAccount;

    private String userAccount;

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getOwnerAccount() {
        return this.ownerAccount;
    }

    public String getUserAccount() {
        return this.userAccount;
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
