/*
 * Response holding one string, the device logs URL, which is stored and returned unchanged with no
 * format check.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Response;

public class GetDeviceLogsUrlResponse extends Response {
    private String deviceLogsUrl;

    public String getDeviceLogsUrl() {
        return deviceLogsUrl;
    }

    public void setDeviceLogsUrl(String deviceLogsUrl) {
        this.deviceLogsUrl = deviceLogsUrl;
    }
}
