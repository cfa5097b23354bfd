/*
 * Enum of two notification events, one for connect and one for disconnect, each tied to its own
 * string.
 */
package com.midetec.iot.devices.smartplug.impl;

public enum NotifyEvent {
    KASA_CONNECT("KASA_CONNECT"),
    KASA_DISCONNECT("KASA_DISCONNECT");

    private String value;

    NotifyEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Compares the input against each constant's string without regard to case. A null or unknown
     * input returns null rather than throwing an exception.
     */
    public static NotifyEvent fromValue(String value) {
        for (NotifyEvent notifyEvent : NotifyEvent.values()) {
            if (notifyEvent.getValue().equalsIgnoreCase(value)) {
                return notifyEvent;
            }
        }
        return null;
    }
}
