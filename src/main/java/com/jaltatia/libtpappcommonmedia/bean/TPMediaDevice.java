package com.jaltatia.libtpappcommonmedia.bean;

import app.util8.HashUtils;
import lombok.Getter;
import lombok.Setter;

/**
 * A camera as the media libraries see it: identity, where it is reached and what it supports.
 */
@Getter
@Setter
public class TPMediaDevice {
    private String deviceId;
    private boolean deviceLocal;
    private String localIp;
    private int httpPort;
    private String deviceMac;
    private String model;
    private boolean deviceRemoteOnline;
    private boolean forceMainStream;
    private boolean supportMinorStream;
    private boolean p2PAvailable;
    private boolean userRoleTypeDevice;
    private String userShareUsername;
    private String userSharePassword;
    private String appServerUrl;
    private boolean supportIoTCloud;
    private String iotThingUrl;
    private String softwareVer;
    private boolean subDevice;
    private String parentDeviceId;
    private boolean supportRelayK8S;
    private boolean relayPreConnectionEnable;
    private boolean parentDeviceOnline;

    /** MD5 hex of the device id, the key the stream managers use. */
    public String getDeviceIdMd5() {
        return HashUtils.md5Hex(deviceId);
    }
}
