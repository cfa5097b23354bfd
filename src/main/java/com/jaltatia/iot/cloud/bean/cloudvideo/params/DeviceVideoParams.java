package com.jaltatia.iot.cloud.bean.cloudvideo.params;

import java.util.List;

/** Body of a deletion of the cloud videos of the given devices. */
public class DeviceVideoParams {
    private List<String> deviceIds;

    public DeviceVideoParams(List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }
}
