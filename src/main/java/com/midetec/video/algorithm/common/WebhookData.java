/*
 * Event payload carried by both JobRequest and JobResult for the webhook callback. It holds the
 * context, source, event id, device list and timestamp. All five fields are reference types, so
 * each is null until set. The accessors store and return references directly.
 */
package com.midetec.video.algorithm.common;

import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.context.IOTContextImpl;

import java.util.List;

public class WebhookData {
    /**
     * IOT Context for this event
     */
    private IOTContextImpl iotContext;
    /**
     * Source of the event
     */
    private String source;
    /**
     * Id of the event
     */
    private String eventId;


    /**
     * Devices of this event
     */
    private List<DeviceContextImpl> devices;
    /**
     * Event Timestamp
     */
    private Long timestamp;

    public IOTContextImpl getIotContext() {
        return iotContext;
    }

    public void setIotContext(IOTContextImpl iotContext) {
        this.iotContext = iotContext;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show in this object too.
     */
    public List<DeviceContextImpl> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceContextImpl> devices) {
        this.devices = devices;
    }

    /**
     * Boxed Long, so the result may be null and unboxing it then throws.
     */
    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public static final class WebhookDataBuilder {
        private WebhookDataBuilder() {
        }
    }
}
