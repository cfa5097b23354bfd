package com.jaltatia.iot.cloud.bean.smart.common;

/** An event a terminal posts to the cloud: its name, id, source, time (ms) and parameters. */
public class TerminalEvent {
    private String name;
    private String eventId;
    private String source;
    private long timestamp;
    private TerminalEventParams params;

    public void setName(String name) {
        this.name = name;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setParams(TerminalEventParams params) {
        this.params = params;
    }
}
