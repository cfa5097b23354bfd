/*
 * Request that sets a device clock from six separate boxed Integer parts, year, month, day, hour,
 * minute and second, and getMethod returns the fixed call name.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setTime" call.
 */
public class SetTimeRequest extends Request {

    /**
     * The parts are stored independently with no calendar check, so a combination such as month 2
     * with day 30 is kept as given, and any part left unset stays null.
     */
    private Integer day;
    private Integer hour;
    private Integer minute;
    private Integer month;
    private Integer year;
    private Integer second;

    @Override
    public String getMethod() {
        return "setTime";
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

    public Integer getMinute() {
        return minute;
    }

    public void setMinute(Integer minute) {
        this.minute = minute;
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getSecond() {
        return second;
    }

    public void setSecond(Integer second) {
        this.second = second;
    }
}
