package com.jaltatia.cloud.bean.device.result;

/**
 * A device the cloud offers for setup through a device already set up (TSS): the device it is.
 */
public class DeviceProvisioneeInfoResult {

    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }
}
