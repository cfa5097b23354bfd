package com.midetec.iot.devices.camera.impl;

/**
 * Video on demand clip as read from or sent to a device or the cloud.
 */
public class VideoOnDemandClip {

    private Long endTime;
    private EventTriggerType eventTriggerType;
    private Long startTime;

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public EventTriggerType getEventTriggerType() {
        return eventTriggerType;
    }

    public void setEventTriggerType(EventTriggerType eventTriggerType) {
        this.eventTriggerType = eventTriggerType;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }
}
