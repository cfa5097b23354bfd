/*
 * Carries a rule's Schedule element for Simple XML, holding the day mask, an enabled flag and the
 * start and end times as optional boxed values.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * When a router rule is active: a weekday bit mask and a start and end minute of the day.
 */
@Root(name = "Schedule")
@Namespace(reference = "http://tpra.tp-link.com/")
public class RuleSchedule {

    /**
     * Stored as one Integer; nothing here checks which bits are set or limits the value.
     */
    @Element(name = "days_of_week", required = false)
    private Integer daysOfWeek;

    /**
     * Boolean rather than boolean, so an absent enabled child stays null instead of reading as
     * false, and callers must handle null on its own.
     */
    @Element(name = "enabled", required = false)
    private Boolean enabled;

    /**
     * Neither time is checked here. There is no range limit, and nothing checks that start_time
     * comes before end_time.
     */
    @Element(name = "start_time", required = false)
    private Integer startTime;

    @Element(name = "end_time", required = false)
    private Integer endTime;

    public Integer getDaysOfWeek() {
        return daysOfWeek;
    }

    public void setDaysOfWeek(Integer daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getStartTime() {
        return startTime;
    }

    public void setStartTime(Integer startTime) {
        this.startTime = startTime;
    }

    public Integer getEndTime() {
        return endTime;
    }

    public void setEndTime(Integer endTime) {
        this.endTime = endTime;
    }
}
