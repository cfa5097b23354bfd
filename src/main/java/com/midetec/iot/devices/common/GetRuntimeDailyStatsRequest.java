/*
 * Names the year and month for "getRuntimeDailyStats". Neither field is range-checked, and the
 * class fixes no base, 0 or 1, for month.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

/**
 * Month whose daily runtime stats are asked for.
 */
public class GetRuntimeDailyStatsRequest extends Request {

    private Integer year;
    private Integer month;

    @Override
    public String getMethod() {
        return "getRuntimeDailyStats";
    }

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
}
