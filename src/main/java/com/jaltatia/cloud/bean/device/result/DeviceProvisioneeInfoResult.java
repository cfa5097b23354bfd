package com.jaltatia.cloud.bean.device.result;

/**
 * A device the cloud offers for setup through a device already set up (TSS): the device it is,
 * its model and its type.
 */
public class DeviceProvisioneeInfoResult {

    private String deviceId;
    private String deviceModel;
    private String deviceType;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceType() {
        return deviceType;
    }
}
