package com.midetec.iot.messagebroker.model;

/**
 * Origin of a change event, by the name sent with the event.
 */
public enum EventSource {

    DYNAMODB("dynamodb");

    private final String source;

    EventSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
