package com.jaltatia.iot.cloud.bean.thing.params;

/** Body of the bind call for the sub-devices chosen from a scan. */
public class SubThingAddListParams {
}
