/*
 * Describes a schedule by a mode, a days-of-week byte, an optional time and an optional offset in
 * minutes, with value equality over all four. The constructors fill the mode and days and
 * optionally the time; offsetMins is set only through its setter.
 */
package com.jaltatia.iot.cloud.bean.smart.common;

import java.util.Objects;

public class SmartScheduleSetting {
    private int mode;
    /**
     * Primitive, so it is 0 until set, and equals compares it directly with ==.
     */
    private byte daysOfWeek;
    /**
     * Boxed, so time and offsetMins can be null; the two-argument constructor leaves time null,
     * and equals treats two nulls as equal.
     */
    private Integer time;
    private Integer offsetMins;

    public SmartScheduleSetting() {
    }

    public SmartScheduleSetting(int mode, byte daysOfWeek) {
        this.mode = mode;
        this.daysOfWeek = daysOfWeek;
    }

    public SmartScheduleSetting(int mode, byte daysOfWeek, Integer time) {
        this.mode = mode;
        this.daysOfWeek = daysOfWeek;
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SmartScheduleSetting that = (SmartScheduleSetting) o;
        return mode == that.mode && daysOfWeek == that.daysOfWeek && Objects.equals(time, that.time) && Objects.equals(offsetMins, that.offsetMins);
    }

    public byte getDaysOfWeek() {
        return daysOfWeek;
    }

    public int getMode() {
        return mode;
    }

    public Integer getOffsetMins() {
        return offsetMins;
    }

    public Integer getTime() {
        return time;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mode, daysOfWeek, time, offsetMins);
    }

    public void setDaysOfWeek(byte daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOffsetMins(Integer offsetMins) {
        this.offsetMins = offsetMins;
    }

    public void setTime(Integer time) {
        this.time = time;
    }
}
