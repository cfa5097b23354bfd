/*
 * Two power-restore policies, each tied to a lowercase text value.
 */
package com.midetec.iot.devices.common;

public enum RePowerState {
    ALWAYS_ON("always_on"),
    LAST_STATES("last_states");
    private String value;

    RePowerState(String value) {
        this.value = value;
    }

    /**
     * Matches ignoring case, so "ALWAYS_ON" yields ALWAYS_ON; null or unknown text gives null
     * instead of an exception.
     */
    public static RePowerState fromValue(String anyPowerState) {
        String STATE;
        for (RePowerState powerState : RePowerState.values()) {
            STATE = powerState.getValue();
            if (STATE.equalsIgnoreCase(anyPowerState))
                return powerState;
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
