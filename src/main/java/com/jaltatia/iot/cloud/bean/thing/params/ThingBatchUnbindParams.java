package com.jaltatia.iot.cloud.bean.thing.params;

/** Body of a batch unbind of things. */
public class ThingBatchUnbindParams {
}
