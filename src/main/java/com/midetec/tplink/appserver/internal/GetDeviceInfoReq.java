package com.midetec.tplink.appserver.internal;

/**
 * Request params for one cloud device.
 */
class GetDeviceInfoReq {
    private String deviceId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
