/*
 * Holds a list of CloudVideoDevice entries behind a plain getter and setter, with no checks.
 */
package com.jaltatia.libiotcloud.bean.cloudvideo;

import com.jaltatia.iot.cloud.bean.cloudvideo.common.CloudVideoDevice;

import java.util.List;

public class CloudVideoDevicesResultV2 {
    /**
     * Stays null until setDeviceList is called, and the getter returns the very list that was
     * stored.
     */
    private List<CloudVideoDevice> deviceList;

    public List<CloudVideoDevice> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<CloudVideoDevice> deviceList) {
        this.deviceList = deviceList;
    }
}
