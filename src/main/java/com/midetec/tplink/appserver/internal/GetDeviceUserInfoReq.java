package com.midetec.tplink.appserver.internal;

/**
 * Request params for the users a device is shared with.
 */
class GetDeviceUserInfoReq {
    private String deviceId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
