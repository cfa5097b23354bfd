/*
 * Asks for monthly power consumption stats of one year, sent under
 * getPowerConsumptionMonthlyStats; unlike the daily request, it carries no month.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "getPowerConsumptionMonthlyStats" call.
 */
public class GetPowerConsumptionMonthlyStatsRequest extends Request {

    private Integer year;

    @Override
    public String getMethod() {
        return "getPowerConsumptionMonthlyStats";
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }
}
