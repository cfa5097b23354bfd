package com.jaltatia.iot.cloud.bean.thing.common;

/** A music rhythm mode config of a thing, as the rules endpoint lists and takes it. */
public class ThingRuleMusicRhythmMode {
}
