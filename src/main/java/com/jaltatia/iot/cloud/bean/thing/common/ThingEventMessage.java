/*
 * Bean grouping a list of ThingEventData entries with the thing name and region they belong to.
 */
package com.jaltatia.iot.cloud.bean.thing.common;

import java.util.List;

public class ThingEventMessage {
    /**
     * Null until setEvents is called; the getter returns this same list, not a copy.
     */
    private List<ThingEventData> events;
    private String region;
    private String thingName;

    public List<ThingEventData> getEvents() {
        return this.events;
    }

    public String getRegion() {
        return this.region;
    }

    public String getThingName() {
        return this.thingName;
    }

    public void setEvents(List<ThingEventData> events) {
        this.events = events;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setThingName(String thingName) {
        this.thingName = thingName;
    }
}
