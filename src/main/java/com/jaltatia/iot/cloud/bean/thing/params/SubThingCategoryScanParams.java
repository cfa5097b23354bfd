package com.jaltatia.iot.cloud.bean.thing.params;

/** Body that starts a sub-device scan on a parent thing. */
public class SubThingCategoryScanParams {
}
