package com.jaltatia.iot.cloud.bean.thing.result;

/**
 * A thing a batch request failed for.
 */
public class ThingFailResult {
}
