package com.jaltatia.iot.dailysummary.network.bean.params;

/**
 * Request body that cancels a summary creation of one device, by the event id the creation
 * returned.
 */
public class CancelCreateSummaryParams {
    private String deviceId;
    private String eventId;

    public String getDeviceId() {
        return deviceId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
