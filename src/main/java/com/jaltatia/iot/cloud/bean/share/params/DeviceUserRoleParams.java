package com.jaltatia.iot.cloud.bean.share.params;

/** One thing whose user role is removed, and whether it is a sub thing. */
public class DeviceUserRoleParams {

    private String thingName;
    private boolean isSubThing;

    public DeviceUserRoleParams(String thingName, boolean isSubThing) {
        this.thingName = thingName;
        this.isSubThing = isSubThing;
    }

    public String getThingName() {
        return thingName;
    }
}
