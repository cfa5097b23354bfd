/*
 * Mutable holder pairing an event id with a date string; its toString feeds the list rendering in
 * SummaryCreateProgressParams.
 */
package com.jaltatia.iot.dailysummary.network.bean.params;

public class SummaryCreateEventParams {
    private String eventId;
    private String date;

    public String getDate() {
        return date;
    }

    public String getEventId() {
        return eventId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public String toString() {
        // Prints date before eventId, each in single quotes; an unset field shows as null, e.g.
        // SummaryCreateEventParams{date='null', eventId='e1'}.
        return "SummaryCreateEventParams{" +
                "date='" + date + '\'' +
                ", eventId='" + eventId + '\'' +
                '}';
    }
}
