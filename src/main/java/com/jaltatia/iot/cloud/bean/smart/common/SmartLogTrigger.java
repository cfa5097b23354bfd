package com.jaltatia.iot.cloud.bean.smart.common;

import java.util.List;

/**
 * Records what triggered a logged run: thing triggers, a schedule, a condition byte and a manual
 * flag. With no equals override, instances compare by identity.
 */
public class SmartLogTrigger {
    private List<SmartThingTrigger> things;
    private SmartScheduleSetting schedule;
    /**
     * A boxed Byte, so it stays null until set, unlike isManual, which starts as false.
     */
    private Byte condition;
    private boolean isManual;


    public Byte getCondition() {
        return condition;
    }

    public SmartScheduleSetting getSchedule() {
        return schedule;
    }

    public List<SmartThingTrigger> getThings() {
        return things;
    }

    public boolean isManual() {
        return isManual;
    }

    public void setCondition(Byte condition) {
        this.condition = condition;
    }

    public void setManual(boolean manual) {
        isManual = manual;
    }

    public void setSchedule(SmartScheduleSetting schedule) {
        this.schedule = schedule;
    }

    public void setThings(List<SmartThingTrigger> things) {
        this.things = things;
    }
}
