/*
 * Enum of the peer onboarding states SUCCESS, TIMEOUT and IDLE, each mapped to its own string.
 */
package com.midetec.iot.devices.smartplug.impl;

public enum PeerOnboardStatus {
    SUCCESS("SUCCESS"),
    TIMEOUT("TIMEOUT"),
    IDLE("IDLE");

    private String value;

    PeerOnboardStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Lookup ignores case, so "timeout" yields TIMEOUT. A null or unrecognized string yields null,
     * so callers must check the result.
     */
    public static PeerOnboardStatus fromValue(String value) {
        for (PeerOnboardStatus peerOnboardStatus : PeerOnboardStatus.values()) {
            if (peerOnboardStatus.getValue().equalsIgnoreCase(value)) {
                return peerOnboardStatus;
            }
        }
        return null;
    }
}
