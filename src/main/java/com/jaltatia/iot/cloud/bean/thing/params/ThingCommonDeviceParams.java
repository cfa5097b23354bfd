package com.jaltatia.iot.cloud.bean.thing.params;

/** Body of the common device update. */
public class ThingCommonDeviceParams {
}
