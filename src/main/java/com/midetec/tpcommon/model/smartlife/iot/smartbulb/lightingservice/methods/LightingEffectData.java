/*
 * A plain data holder with public boxed fields, so any value left unset, arrays included, stays
 * null rather than 0.
 */
package com.midetec.tpcommon.model.smartlife.iot.smartbulb.lightingservice.methods;

import com.midetec.tpcommon.model.smartlife.iot.Method;

/**
 * Lighting effect as the bulb's lighting service sends and takes it: segments, colors (HSB index
 * tables), timing and ranges.
 */
public class LightingEffectData extends Method {
    public String id;
    public String name;
    public String type;
    public Integer custom;
    public Integer enable;
    public Integer[] segments;
    public Integer segment_length;
    /**
     * Arrays of arrays: each inner array is one row, and rows may differ in length.
     */
    public Integer[][] init_states;
    public Integer[][] sequence;
    public Integer direction;
    public Integer duration;
    public Integer spread;
    public Integer repeat_times;
    public Integer random_seed;
    public Integer expansion_strategy;
    public Integer[][] backgrounds;
    public Integer fadeoff;
    public Integer transition;
    /**
     * The range arrays hold bare integers; nothing here checks their length or order.
     */
    public Integer[] transition_range;
    public Integer[] hue_range;
    public Integer[] saturation_range;
    public Integer[] brightness_range;
    public Integer brightness;
    public Integer bAdjusted;
}
