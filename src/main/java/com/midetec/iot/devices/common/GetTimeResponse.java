/*
 * Holds a device's date and time as six separate boxed parts, with no check that they form a valid
 * date.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

/**
 * Local date and time a device reports.
 */
public class GetTimeResponse extends Response {

    /**
     * Each part stays null until set, and unboxing a null part into an int, for example to build a
     * java.time value, throws NullPointerException.
     */
    private Integer year;
    private Integer month;
    private Integer day;
    private Integer hour;
    /**
     * No range is enforced, so a minutes value of 75 is stored as given.
     */
    private Integer minutes;
    private Integer seconds;

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public Integer getHour() {
        return hour;
    }

    public void setHour(Integer hour) {
        this.hour = hour;
    }

    public Integer getMinutes() {
        return minutes;
    }

    public void setMinutes(Integer minutes) {
        this.minutes = minutes;
    }

    public Integer getSeconds() {
        return seconds;
    }

    public void setSeconds(Integer seconds) {
        this.seconds = seconds;
    }
}
