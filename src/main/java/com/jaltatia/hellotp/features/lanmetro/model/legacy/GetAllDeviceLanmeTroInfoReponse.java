/*
 * Response wrapper that carries a list of per-device subscription records; the list is null until
 * set, and the same reference is stored and returned.
 */
package com.jaltatia.hellotp.features.lanmetro.model.legacy;

import com.midetec.iot.common.Response;

import java.util.List;

@Deprecated
public class GetAllDeviceLanmeTroInfoReponse extends Response {

    private List<DeviceLanmeTroInfo> deviceLanmeTroInfoList;

    public List<DeviceLanmeTroInfo> getDeviceLanmeTroInfoList() {
        return deviceLanmeTroInfoList;
    }

    public void setDeviceLanmeTroInfoList(List<DeviceLanmeTroInfo> deviceLanmeTroInfoList) {
        this.deviceLanmeTroInfoList = deviceLanmeTroInfoList;
    }
}
