/*
 * Holds one IoT event together with the device, user and test contexts it belongs to, plus an id.
 * Builder assembles a Message, and when it has both an event and a raw JSON payload, it parses the
 * payload with JsonEventDataParser and attaches the result to the event. The parser reads the
 * device from the message, so the device must be set before parsing, which build does.
 */
package com.midetec.iot.events;

import com.google.gson.JsonElement;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.events.data.EventData;
import com.midetec.qa.TestContext;

public class Message {

    private DeviceContextImpl device;
    private SimpleEvent event;
    private String id;
    private TestContext test;
    private UserContextImpl user;
    /**
     * Created in the constructor with a reference back to this message; being transient, Java
     * serialization skips it.
     */
    private transient MessageExtractor extractor;

    public Message() {
        extractor = new MessageExtractor(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    public MessageExtractor extractor() {
        return extractor;
    }

    public DeviceContextImpl getDevice() {
        return device;
    }

    public SimpleEvent getEvent() {
        return event;
    }

    public String getId() {
        return id;
    }

    public TestContext getTest() {
        return test;
    }

    public UserContextImpl getUser() {
        return user;
    }

    public void setDevice(DeviceContextImpl device) {
        this.device = device;
    }

    /**
     * A null event is ignored and leaves both the event and the id unchanged. A non-null event
     * replaces the id with the event's own id.
     */
    public void setEvent(SimpleEvent event) {
        if (event != null) {
            this.event = event;
            this.id = event.getId();
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTest(TestContext test) {
        this.test = test;
    }

    public void setUser(UserContextImpl user) {
        this.user = user;
    }

    public static final class Builder {
        private DeviceContextImpl device;
        private SimpleEvent event;
        private String id;
        private TestContext test;
        private UserContextImpl user;
        private JsonElement jsonEventData;

        private Builder() {
        }

        public static Builder aMessage() {
            return new Builder();
        }

        /**
         * The setters run before parsing because the parser reads the device category from this
         * message. setEvent runs after setId, so an event's id wins over any id given separately.
         * Without both an event and a payload, the event's data is not set here.
         */
        public Message build() {
            Message message = new Message();
            message.setId(id);
            message.setUser(user);
            message.setDevice(device);
            message.setEvent(event);
            message.setTest(test);
            if (event != null && jsonEventData != null) {
                EventData eventData = new JsonEventDataParser(message, jsonEventData).getEventData();
                event.setData(eventData);
            }
            return message;
        }

        /**
         * The device must be a DeviceContextImpl; any other implementation throws
         * ClassCastException here.
         */
        public Builder device(DeviceContext device) {
            this.device = (DeviceContextImpl) device;
            return this;
        }

        /**
         * Also copies the event's id into the builder.
         */
        public Builder event(SimpleEvent event) {
            this.event = event;
            this.id = event.getId();
            return this;
        }

        public Builder eventData(JsonElement jsonEventData) {
            this.jsonEventData = jsonEventData;
            return this;
        }

        public Builder test(TestContext test) {
            this.test = test;
            return this;
        }

        /**
         * The user must be a UserContextImpl, or the cast throws ClassCastException.
         */
        public Builder user(UserContext user) {
            this.user = (UserContextImpl) user;
            return this;
        }
    }
}
