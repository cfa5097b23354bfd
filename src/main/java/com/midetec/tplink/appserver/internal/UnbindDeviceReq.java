package com.midetec.tplink.appserver.internal;

/**
 * Request params for unbinding a device from the account.
 */
class UnbindDeviceReq {
    private String deviceId;
    private String cloudUserName;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }
}
