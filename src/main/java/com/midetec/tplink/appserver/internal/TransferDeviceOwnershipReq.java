/*
 * Names one device by its id together with its old and new owner accounts for an ownership
 * transfer. All three are write-only strings that stay null until set.
 */
package com.midetec.tplink.appserver.internal;

/**
 * Request params for moving a device to another owner.
 */
class TransferDeviceOwnershipReq {
    private String deviceId;
    private String oldOwnerAccount;
    private String newOwnerAccount;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOldOwnerAccount(String oldOwnerAccount) {
        this.oldOwnerAccount = oldOwnerAccount;
    }

    public void setNewOwnerAccount(String newOwnerAccount) {
        this.newOwnerAccount = newOwnerAccount;
    }
}
