package com.midetec.tplink.appserver.internal;

/**
 * Request params for the cloud device list, filtered by protocol and device type.
 */
class GetDeviceListReq {
    private String protocol;
    private String deviceType;

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
