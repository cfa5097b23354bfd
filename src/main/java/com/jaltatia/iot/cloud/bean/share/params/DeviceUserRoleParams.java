package com.jaltatia.iot.cloud.bean.share.params;

/**
 * One shared thing whose user role is given up.
 */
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
