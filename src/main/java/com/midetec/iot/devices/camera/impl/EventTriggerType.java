/*
 * Pairs each trigger kind with a short string code. fromValue returns the constant whose code
 * equals the input, ignoring case.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.common.schema.Nullable;

public enum EventTriggerType {

    MOTION("MD"),
    SOUND("AD"),
    PERSON("PD"),
    BABY_CRY("BCD"),
    RING("RING"),
    ;

    private String value;

    EventTriggerType(String value) {
        this.value = value;
    }

    /**
     * A null or unknown code returns null, and "md" returns MOTION. setValue changes the code on
     * the shared constant, so later lookups match the new code.
     */
    @Nullable
    public static EventTriggerType fromValue(String eventTrigger) {
        for (EventTriggerType eventTriggerType : EventTriggerType.values()) {
            if (eventTriggerType.getValue().equalsIgnoreCase(eventTrigger)) {
                return eventTriggerType;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
