/*
 * SmartPlugRequest with no parameters whose getMethod returns the name getDownloadState.
 */
package com.midetec.iot.devices.smartplug.impl;

public class GetDownloadStateRequest extends SmartPlugRequest {
    @Override
    public String getMethod() {
        return "getDownloadState";
    }
}
