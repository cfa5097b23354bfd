/*
 * An event value can be filled either through its setters or through the nested Builder, which
 * writes the private fields of one instance and hands that same instance out. The parent is held
 * as a Message, not as another SimpleEvent, and every field may stay null.
 */
package com.midetec.iot.events;

import com.midetec.iot.events.data.EventData;

/**
 * An event carried in a Message: its id, type and name, payload, time, source and parent event.
 */
public class SimpleEvent {

    private String id;
    private String type;
    private String name;
    private EventData data;
    /**
     * The timestamp is a nullable Long; this class sets no unit or default, so it stays null
     * unless given.
     */
    private Long timestamp;
    private String source;
    private Message parentEvent;

    /**
     * Each call starts a fresh Builder around a new, empty event; the Builder constructor is
     * private, so this is the only way to get one.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public EventData getData() {
        return data;
    }

    public void setData(EventData data) {
        this.data = data;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Message getParentEvent() {
        return parentEvent;
    }

    public void setParentEvent(Message parentEvent) {
        this.parentEvent = parentEvent;
    }

    /**
     * Each method assigns one field and returns the Builder, so calls chain in any order, and a
     * later call to the same method overwrites the earlier value.
     */
    public static final class Builder {

        private final SimpleEvent event = new SimpleEvent();

        private Builder() {
        }

        /**
         * Returns the held instance rather than a copy, so calling build twice yields the same
         * object, and builder calls made after build still change the event already returned.
         */
        public SimpleEvent build() {
            return event;
        }

        public Builder id(String id) {
            event.id = id;
            return this;
        }

        public Builder type(String type) {
            event.type = type;
            return this;
        }

        public Builder name(String name) {
            event.name = name;
            return this;
        }

        public Builder data(EventData data) {
            event.data = data;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            event.timestamp = timestamp;
            return this;
        }

        public Builder source(String source) {
            event.source = source;
            return this;
        }

        public Builder parentEvent(Message parentEvent) {
            event.parentEvent = parentEvent;
            return this;
        }
    }
}
