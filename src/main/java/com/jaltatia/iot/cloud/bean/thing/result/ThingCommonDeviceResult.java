package com.jaltatia.iot.cloud.bean.thing.result;

/** The reply to a common device update. */
public class ThingCommonDeviceResult {
}
