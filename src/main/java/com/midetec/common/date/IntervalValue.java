/*
 * Pairs an Interval unit with a Long count. Both stay null until set, and neither is ever checked.
 */
package com.midetec.common.date;

public class IntervalValue {

    private Interval interval;
    private Long value;

    public Interval getInterval() {
        return interval;
    }

    public Long getValue() {
        return value;
    }

    public void setInterval(Interval interval) {
        this.interval = interval;
    }

    public void setValue(Long value) {
        this.value = value;
    }

}
