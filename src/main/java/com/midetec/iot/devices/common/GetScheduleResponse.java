/*
 * Holds the schedule list, the enable flag and the version from a schedule read; each is stored as
 * given, with no cross-check between them.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

import java.util.List;

/**
 * Schedules of a device, whether scheduling is on, and the rule list version.
 */
public class GetScheduleResponse extends Response {

    private List<Schedule> scheduleList;
    /**
     * Boolean wrapper: null when the reply omits the flag, which is not the same as false.
     */
    private Boolean enable;
    /**
     * The version is kept as the Integer reported; this class does not compare or increment it.
     */
    private Integer version;

    public List<Schedule> getScheduleList() {
        return scheduleList;
    }

    public void setScheduleList(List<Schedule> scheduleList) {
        this.scheduleList = scheduleList;
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
