package com.jaltatia.iot.cloud.bean.thing.common;

/** A schedule rule of a thing, as the rules endpoint lists and takes it. */
public class ThingRuleSchedule {
}
