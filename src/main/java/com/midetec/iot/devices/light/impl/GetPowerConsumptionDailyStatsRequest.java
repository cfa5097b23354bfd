/*
 * Request for the daily power statistics of one month, named by a month and a year given as boxed
 * integers; both stay null until set, and getMethod returns the fixed call name.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "getPowerConsumptionDailyStats" call.
 */
public class GetPowerConsumptionDailyStatsRequest extends Request {

    /**
     * No range check is made here, so any Integer, including null or 13, is passed on as given.
     */
    private Integer month;
    private Integer year;

    @Override
    public String getMethod() {
        return "getPowerConsumptionDailyStats";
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
}
