package com.midetec.iot.messagebroker.model;

/**
 * Event source, by its protocol value.
 */
public enum EventSource {

    DYNAMODB("dynamodb");

    private final String value;

    EventSource(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static EventSource fromValue(String value) {
        for (EventSource item : values()) {
            if (item.value.equalsIgnoreCase(value)) {
                return item;
            }
        }
        return null;
    }
}
