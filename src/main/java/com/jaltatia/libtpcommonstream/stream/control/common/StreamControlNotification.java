/*
 * Generic notification holder that pairs an event_type string, mapped by Gson, with a typed result
 * payload. The constructor or setResult supplies the payload, and the getters hand both values
 * back.
 */
package com.jaltatia.libtpcommonstream.stream.control.common;

import com.google.gson.annotations.SerializedName;

import com.google.gson.annotations.Expose;

public class StreamControlNotification<T> {

    /**
     * Expose turns off both directions here, but that only applies when the Gson instance is built
     * to honor Expose annotations. When it is, the payload is never read from or written to JSON.
     */
    @Expose(serialize = false,deserialize = false)
    private T result;

    @SerializedName("event_type")
    private String eventType;

    public String getEventType() {
        return eventType;
    }

    public T getResult() {
        return result;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public StreamControlNotification(String eventType, T result) {
        this.eventType = eventType;
        this.result = result;
    }

    public StreamControlNotification() {
    }
}
