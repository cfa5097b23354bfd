package com.jaltatia.iot.dailysummary.network.bean.result;

/**
 * The event id of a summary creation, used to ask its progress and to cancel it.
 */
public class SummaryEventIdResult {
    private String eventId;

    public String getEventId() {
        return eventId;
    }
}
