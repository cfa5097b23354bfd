package com.jaltatia.libtapocameranetwork.model;

import java.util.Objects;

/** A daily time window of a camera setting (start and end hour:minute) with its day set or type. */
public class Schedule {
    private final int startHour;
    private final int startMinute;
    private final int endHour;
    private final int endMinute;
    private final int type;

    public Schedule(int startHour, int startMinute, int endHour, int endMinute, int type) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.type = type;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getType() {
        return type;
    }

    /** True when the window ends at or before its start, so it runs past midnight into the next day. */
    public boolean isCrossTwoDays() {
        return endHour * 60 + endMinute <= startHour * 60 + startMinute;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Schedule other = (Schedule) o;
        return startHour == other.startHour && startMinute == other.startMinute && endHour == other.endHour
                && endMinute == other.endMinute && type == other.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(startHour, startMinute, endHour, endMinute, type);
    }
}
