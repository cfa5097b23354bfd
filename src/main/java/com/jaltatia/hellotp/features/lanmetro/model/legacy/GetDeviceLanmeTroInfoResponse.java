/*
 * Response wrapper for one device's subscription record; the field is package-private, so classes
 * in this package can read it directly.
 */
package com.jaltatia.hellotp.features.lanmetro.model.legacy;

import com.midetec.iot.common.Response;

@Deprecated
public class GetDeviceLanmeTroInfoResponse extends Response {

    DeviceLanmeTroInfo deviceLanmeTroInfo;

    public DeviceLanmeTroInfo getDeviceLanmeTroInfo() {
        return deviceLanmeTroInfo;
    }

    public void setDeviceLanmeTroInfo(DeviceLanmeTroInfo deviceLanmeTroInfo) {
        this.deviceLanmeTroInfo = deviceLanmeTroInfo;
    }
}
