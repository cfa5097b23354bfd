package com.midetec.tplink.appserver.internal;

/**
 * Request params for renaming a cloud device.
 */
class SetAliasReq {
    private String deviceId;
    private String alias;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
