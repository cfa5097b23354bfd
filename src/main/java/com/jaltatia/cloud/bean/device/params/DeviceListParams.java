package com.jaltatia.cloud.bean.device.params;

/**
 * Body of getDeviceList: the device type and protocol to list, as the SDK's getDeviceList request carries them; either may be null.
 */
public class DeviceListParams {
    private String deviceType;
    private String protocol;

    public DeviceListParams() {
    }

    public DeviceListParams(String deviceType, String protocol) {
        this.deviceType = deviceType;
        this.protocol = protocol;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }
}
