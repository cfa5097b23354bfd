/*
 * Maps each action to its integer protocol code, from NONE at -1 to PATROL_ON at 5; fromValue
 * performs the reverse lookup.
 */
package com.midetec.iot.devices.common;

/**
 * Action a schedule, timer or rule performs, by its protocol code.
 */
public enum Action {
    NONE(-1),
    OFF(0),
    ON(1),
    CUSTOM(2),
    CUSTOM_DIMMER(3),
    PATROL_OFF(4),
    PATROL_ON(5);

    private final int value;

    Action(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Null returns null instead of being unboxed; a code outside -1..5, such as 6, also returns
     * null.
     */
    public static Action fromValue(Integer value) {
        for (Action action : values()) {
            if (value != null && action.value == value) {
                return action;
            }
        }
        return null;
    }
}
