/*
 * Lists time units from millisecond to year in order of increasing length, so ordinal order
 * matches unit size.
 */
package com.midetec.common.date;

public enum Interval {
    millisecond,
    second,
    minute,
    hour,
    day,
    week,
    month,
    year;
}
