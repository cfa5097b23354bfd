/*
 * Bean for one reported event, carrying its event id, name, source, an optional sub-thing name, a
 * timestamp and a free-form parameter map. ThingEventMessage holds lists of these.
 */
package com.jaltatia.iot.cloud.bean.thing.common;

import java.util.Map;

public class ThingEventData {
    private String eventId;
    /**
     * Boxed Integer, so an absent log id stays null instead of defaulting to 0.
     */
    private Integer logId;
    private String name;
    /**
     * Values are untyped Object, so each caller must cast every parameter it reads.
     */
    private Map<String, Object> params;
    private String source;
    private String subThingName;
    /**
     * Primitive long, so a missing timestamp reads as 0.
     */
    private long timestamp;

    public String getEventId() {
        return this.eventId;
    }

    public Integer getLogId() {
        return this.logId;
    }

    public String getName() {
        return this.name;
    }

    public Map<String, Object> getParams() {
        return this.params;
    }

    public String getSource() {
        return this.source;
    }

    public String getSubThingName() {
        return this.subThingName;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setLogId(Integer logId) {
        this.logId = logId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubThingName(String subThingName) {
        this.subThingName = subThingName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
