/*
 * Names only the year for "getRuntimeMonthlyStats", where the daily form also names a month; the
 * year is stored unchecked.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

/**
 * Year whose monthly runtime stats are asked for.
 */
public class GetRuntimeMonthlyStatsRequest extends Request {

    private Integer year;

    @Override
    public String getMethod() {
        return "getRuntimeMonthlyStats";
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }
}
