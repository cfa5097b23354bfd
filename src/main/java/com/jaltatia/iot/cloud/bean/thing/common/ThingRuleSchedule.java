/*
 * Holds one schedule rule as plain fields, each with a getter and a setter. No method validates a
 * value or relates one field to another.
 */
package com.jaltatia.iot.cloud.bean.thing.common;

import com.jaltatia.iot.cloud.enumerate.RuleTimeType;

import java.util.Map;

/** A schedule rule of a thing, as the rules endpoint lists and takes it. */
public class ThingRuleSchedule {
    private String id;
    private boolean enable;
    /**
     * The repeat days fit in a single byte, so any day encoding must fit in eight bits.
     */
    private byte weekOfDays;
    /**
     * startTimeMin and startTimeOffset are both kept whatever this type is. Each defaults to 0, so
     * an unset value cannot be told apart from a real zero.
     */
    private RuleTimeType startTimeType;
    private int startTimeMin;
    private int startTimeOffset;
    /**
     * desiredStates maps state names to untyped values. setDesiredStates stores the given map
     * itself, so later changes a caller makes to that map show up here, and a null map stays null.
     */
    private Map<String, Object> desiredStates;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public byte getWeekOfDays() {
        return weekOfDays;
    }

    public void setWeekOfDays(byte weekOfDays) {
        this.weekOfDays = weekOfDays;
    }

    public RuleTimeType getStartTimeType() {
        return startTimeType;
    }

    public void setStartTimeType(RuleTimeType startTimeType) {
        this.startTimeType = startTimeType;
    }

    public int getStartTimeMin() {
        return startTimeMin;
    }

    public void setStartTimeMin(int startTimeMin) {
        this.startTimeMin = startTimeMin;
    }

    public int getStartTimeOffset() {
        return startTimeOffset;
    }

    public void setStartTimeOffset(int startTimeOffset) {
        this.startTimeOffset = startTimeOffset;
    }

    public Map<String, Object> getDesiredStates() {
        return desiredStates;
    }

    public void setDesiredStates(Map<String, Object> desiredStates) {
        this.desiredStates = desiredStates;
    }
}
