/*
 * Builds a named thing event with optional trigger conditions. The no-argument constructor leaves
 * both fields null, the one-argument constructor leaves paramList null, and setters can fill
 * either field later.
 */
package com.jaltatia.iot.cloud.bean.thing.params;

import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTriggerState;

import java.util.List;

/** A thing event by name, with the conditions its parameters must meet. */
public class ThingEventParams {
    private String name;
    /**
     * The list is stored as passed, not copied, and may be null.
     */
    private List<SmartThingTriggerState> paramList;

    public ThingEventParams() {
    }

    public ThingEventParams(String name) {
        this.name = name;
    }

    public ThingEventParams(String name, List<SmartThingTriggerState> paramList) {
        this.name = name;
        this.paramList = paramList;
    }

    public String getName() {
        return name;
    }

    public List<SmartThingTriggerState> getParamList() {
        return paramList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParamList(List<SmartThingTriggerState> paramList) {
        this.paramList = paramList;
    }
}
