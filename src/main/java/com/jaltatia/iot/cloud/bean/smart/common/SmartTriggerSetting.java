/*
 * Gathers the ways a smart can be started into one mutable bean: a manual flag plus three trigger
 * lists. condition is a boxed Byte, so an absent value stays null instead of becoming 0. The lists
 * are stored and returned as the same instances, not copies.
 */
package com.jaltatia.iot.cloud.bean.smart.common;

import java.util.List;

/** What starts a smart action: run by hand (manual), or by its schedules, thing triggers and terminal (geofence) triggers under a condition. */
public class SmartTriggerSetting {
    /**
     * Primitive boolean, so false when unset or absent from parsed input.
     */
    private boolean manual;
    private Byte condition;
    /**
     * Each of the three lists is null until set; none defaults to an empty list.
     */
    private List<SmartScheduleSetting> schedules;
    private List<SmartThingTrigger> things;
    private List<SmartTerminalTrigger> terminals;

    public boolean isManual() {
        return manual;
    }

    public Byte getCondition() {
        return condition;
    }

    public List<SmartScheduleSetting> getSchedules() {
        return schedules;
    }

    public List<SmartThingTrigger> getThings() {
        return things;
    }

    public List<SmartTerminalTrigger> getTerminals() {
        return terminals;
    }

    public void setManual(boolean manual) {
        this.manual = manual;
    }

    public void setCondition(Byte condition) {
        this.condition = condition;
    }

    public void setSchedules(List<SmartScheduleSetting> schedules) {
        this.schedules = schedules;
    }

    public void setThings(List<SmartThingTrigger> things) {
        this.things = things;
    }

    public void setTerminals(List<SmartTerminalTrigger> terminals) {
        this.terminals = terminals;
    }
}
