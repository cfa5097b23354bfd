/*
 * Holds one away mode rule as plain state with no logic of its own. Each accessor reads or writes
 * one field, and no method checks or links the fields, so keeping start, end and date values
 * consistent is up to the caller.
 */
package com.jaltatia.iot.cloud.bean.thing.common;

import com.jaltatia.iot.cloud.enumerate.RuleMode;
import com.jaltatia.iot.cloud.enumerate.RuleTimeType;

/** An away mode rule of a thing: once or repeating on week days, between a start and an end time (clock time, or an offset from sunrise/sunset). */
public class ThingRuleAwayMode {
    private String id;
    private boolean enable;
    private RuleMode mode;
    private int frequency;
    /**
     * year, month and day are boxed Integers, so they can be null, while the int time fields below
     * default to 0 when never set.
     */
    private Integer year;
    private Integer month;
    private Integer day;
    /**
     * The repeat days fit in one byte, so whatever day encoding callers use must fit in eight
     * bits.
     */
    private byte weekOfDays;
    private RuleTimeType startTimeType;
    /**
     * Both startTimeMin and startTimeOffset are always stored, whatever startTimeType says, and
     * each keeps its last written value, 0 by default.
     */
    private int startTimeMin;
    private int startTimeOffset;
    /**
     * The end fields follow the same pattern as the start fields, and nothing here compares end
     * against start.
     */
    private RuleTimeType endTimeType;
    private int endTimeMin;
    private int endTimeOffset;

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

    /**
     * mode, frequency, year, month and day have setters but no getters in this class.
     */
    public void setMode(RuleMode mode) {
        this.mode = mode;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setDay(Integer day) {
        this.day = day;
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

    public RuleTimeType getEndTimeType() {
        return endTimeType;
    }

    public void setEndTimeType(RuleTimeType endTimeType) {
        this.endTimeType = endTimeType;
    }

    public int getEndTimeMin() {
        return endTimeMin;
    }

    public void setEndTimeMin(int endTimeMin) {
        this.endTimeMin = endTimeMin;
    }

    public int getEndTimeOffset() {
        return endTimeOffset;
    }

    public void setEndTimeOffset(int endTimeOffset) {
        this.endTimeOffset = endTimeOffset;
    }
}
