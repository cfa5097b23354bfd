/*
 * Carries a list of DeviceParams, each pairing a device id with a device type, behind plain
 * accessors.
 */
package com.jaltatia.libiotcloud.bean.cloudvideo;

import java.util.List;

public class DeviceIdListResultV2 {
    private List<DeviceParams> supportedDeviceList;

    /**
     * Despite the IdList name, this returns the full DeviceParams list held in
     * supportedDeviceList.
     */
    public List<DeviceParams> getSupportedDeviceIdList() {
        return supportedDeviceList;
    }

    public void setSupportedDeviceIdList(List<DeviceParams> supportedDeviceList) {
        this.supportedDeviceList = supportedDeviceList;
    }

    /**
     * Static nested class, so it can be created without an outer instance; both fields start null.
     */
    public static class DeviceParams {
        private String deviceId;
        private String deviceType;

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }
    }

}
