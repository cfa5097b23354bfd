package com.jaltatia.iot.cloud.bean.thing.common;

/** A sub thing found by a hub scan: its id, model and category. */
public class SubThingSetupInfo {
    private String deviceId;
    private String deviceModel;
    private String category;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getCategory() {
        return category;
    }
}
