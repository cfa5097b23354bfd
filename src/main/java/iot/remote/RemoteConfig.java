package iot.remote;

import cloud.CloudContext;
import app.transport.IoTTransportConfig;

/** A device reached through the cloud: the app server that relays to it, its id and the account that owns it. */
public class RemoteConfig extends IoTTransportConfig {

    private final String appServerUrl;
    private final String deviceId;
    private final CloudContext cloudContext;

    public RemoteConfig(String appServerUrl, String deviceId, CloudContext cloudContext) {
        this.appServerUrl = appServerUrl;
        this.deviceId = deviceId;
        this.cloudContext = cloudContext;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public CloudContext getCloudContext() {
        return cloudContext;
    }
}
