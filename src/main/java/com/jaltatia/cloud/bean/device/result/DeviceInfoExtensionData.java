/*
 * Two strings, deviceRegionCode and ispSpec, stored and returned unchanged; DeviceInfoResult holds
 * instances of it as the values of its extensionData map.
 */
package com.jaltatia.cloud.bean.device.result;

public class DeviceInfoExtensionData {

    private String deviceRegionCode;
    private String ispSpec;

    public String getDeviceRegionCode() {
        return deviceRegionCode;
    }

    public String getIspSpec() {
        return ispSpec;
    }

    public void setDeviceRegionCode(String deviceRegionCode) {
        this.deviceRegionCode = deviceRegionCode;
    }

    public void setIspSpec(String ispSpec) {
        this.ispSpec = ispSpec;
    }
}
