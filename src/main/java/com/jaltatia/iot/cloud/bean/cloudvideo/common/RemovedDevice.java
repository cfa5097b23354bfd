package com.jaltatia.iot.cloud.bean.cloudvideo.common;

/**
 * A device taken off a subscription when it was downgraded.
 */
public class RemovedDevice {
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }
}
