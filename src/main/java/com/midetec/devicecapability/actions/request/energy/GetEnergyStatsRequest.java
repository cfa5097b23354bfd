package com.midetec.devicecapability.actions.request.energy;

import com.midetec.devicecapability.actions.request.ActionRequest;

/**
 * Asks for the energy used by the device over a month (by day) or over a year (by month); month is read only for the daily form.
 */
public class GetEnergyStatsRequest extends ActionRequest {

    private Integer year;

    private Integer month;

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
