package com.jaltatia.iot.weeklyreport.network.bean.params;

/**
 * Request body that carries the timezone id (such as "Asia/Tokyo") the weekly reports are made in.
 */
public class WeeklyReportTimezoneParams {
    private String timezone;

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
