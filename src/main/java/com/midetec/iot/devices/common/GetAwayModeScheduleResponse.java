/*
 * Response carrying the away-mode schedules as a list of Schedule; the field is package-private
 * and null until setAwayModeSchedules is called.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

import java.util.List;

public class GetAwayModeScheduleResponse extends Response{
    List<Schedule> awayModeSchedules;

    public List<Schedule> getAwayModeSchedules() {
        return awayModeSchedules;
    }

    public void setAwayModeSchedules(List<Schedule> awayModeSchedules) {
        this.awayModeSchedules = awayModeSchedules;
    }
}
