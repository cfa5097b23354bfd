package com.jaltatia.iot.cloud.bean.thing.params;

/** Body of the common device update: the thing and whether it is one of the account's common (favourite) devices. */
public class ThingCommonDeviceParams {
    private String thingName;
    private boolean commonDevice;

    public ThingCommonDeviceParams(String thingName, boolean commonDevice) {
        this.thingName = thingName;
        this.commonDevice = commonDevice;
    }

    public String getThingName() {
        return thingName;
    }

    public boolean isCommonDevice() {
        return commonDevice;
    }
}
