package com.jaltatia.iot.cloud.bean.thing.result;

import com.jaltatia.iot.cloud.bean.thing.common.ThingEventLog;

import java.util.List;

/** A page of a thing's event log as the cloud lists it. */
public class ThingEventLogResult {
    private List<ThingEventLog> events;

    public List<ThingEventLog> getEvents() {
        return events;
    }
}
