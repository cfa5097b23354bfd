package com.jaltatia.iot.cloud.bean.thing.result;

/** The outcome of one entry of a batch unbind. */
public class ThingBatchUnbindResult {
}
