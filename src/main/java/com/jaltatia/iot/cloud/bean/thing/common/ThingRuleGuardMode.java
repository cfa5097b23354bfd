package com.jaltatia.iot.cloud.bean.thing.common;

/** A guard mode rule of a thing, as the rules endpoint lists and takes it. */
public class ThingRuleGuardMode {
}
