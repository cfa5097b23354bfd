package com.jaltatia.iot.cloud.bean.group.common;

/**
 * One device of a group as the group service takes it: id, type, model and hardware version.
 */
public class GroupThingsInfo {

    private String thingName;
    private String deviceType;
    private String model;
    private String hwVer;

    public GroupThingsInfo(String thingName, String deviceType, String model, String hwVer) {
        this.thingName = thingName;
        this.deviceType = deviceType;
        this.model = model;
        this.hwVer = hwVer;
    }
}
