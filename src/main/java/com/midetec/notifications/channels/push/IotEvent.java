/*
 * Holds a typed event with its type, name, data, request context, id, timestamp and version, and
 * converts an incoming Message into one. fromMessage reads the message's event and its user and
 * device contexts, turns the event data into a JsonObject and assembles the result through the
 * Builder. The Builder and the four-argument constructor fill in a generated id and the current
 * time, while the no-argument constructor leaves them null. Equality and hashing depend only on
 * the id.
 */
package com.midetec.notifications.channels.push;

import com.google.gson.JsonObject;
import com.midetec.common.json.JsonUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.events.EventType;
import com.midetec.iot.events.Message;
import com.midetec.iot.events.SimpleEvent;
import lombok.Getter;
import lombok.Setter;

@Deprecated
public final class IotEvent<T> {

    private String type;
    private String name;
    /**
     * Stored as Object and handed back by getData through an unchecked cast to T.
     */
    private Object data;

    @Getter
    private IOTRequest serviceContext;
    @Getter
    @Setter
    private String id;
    @Getter
    @Setter
    private Long timestamp;


    @Getter
    @Setter
    private Integer version;


    public IotEvent() {
        super();
    }

    /**
     * Always assigns a fresh id and the current time in milliseconds; version stays null.
     */
    public IotEvent(final String type, final String name, final Object data, final IOTRequest serviceContext) {
        super();
        this.type = type;
        this.name = name;
        this.data = data;
        this.serviceContext = serviceContext;
        this.id = Utils.generateId();
        this.timestamp = System.currentTimeMillis();
    }

    public static Builder builder() {

        return new Builder();
    }

    /**
     * Copies id, name, type and timestamp from the message's event, so an event with a null id or
     * timestamp gets a generated one in build. The data becomes a JsonObject, and the user and
     * device contexts are wrapped into a new IOTRequest.
     */
    public static IotEvent fromMessage(Message message) {
        SimpleEvent simpleEvent = message.getEvent();
        JsonObject object = JsonUtils.toJSONObject(simpleEvent.getData());
        DeviceContextImpl deviceContext = message.getDevice();
        UserContextImpl userContext = message.getUser();
        return IotEvent.builder().id(simpleEvent.getId()).name(simpleEvent.getName()).type(simpleEvent.getType()).timestamp(simpleEvent.getTimestamp()).data(object).serviceContext(
                new IOTRequest<>(new IOTContextImpl(userContext, deviceContext))).build();
    }

    @Override
    public IotEvent clone() {
        // Only the IoT context is cloned, and data is shared. A null serviceContext stays null,
        // and version is not copied.
        IOTRequest context = getServiceContext();
        IotEvent iotEvent = new IotEvent(getType(), getName(), getData(), context == null ? null
                : context.getIotContext() == null ? new IOTRequest() : new IOTRequest(context.getIotContext().clone()));
        // Set after construction because the constructor gives the copy a new id and time, and
        // equals compares ids.
        iotEvent.id = getId();
        iotEvent.timestamp = getTimestamp();
        return iotEvent;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof IotEvent)) {
            return false;
        }
        IotEvent other = IotEvent.class.cast(object);
        // Equality uses the id alone, so it throws when this id is null. hashCode uses the id
        // to match.
        return this.id.equals(other.getId());
    }

    @Override
    public int hashCode() {
        return this.id == null ? 0 : this.id.hashCode();
    }

    /**
     * The cast is unchecked: a caller expecting a different T gets ClassCastException only where
     * the value is used.
     */
    @SuppressWarnings("unchecked")
    public T getData() {
        return (T) this.data;
    }

    public EventType getEventType() {
        // The event type is looked up from the type and name pair on each call, not stored.
        return EventType.get(this.type, this.name);
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServiceContext(IOTRequest serviceContext) {
        this.serviceContext = serviceContext;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * Collects fields through chained calls and creates the event only in build; builder() returns
     * it raw, so data is typed Object.
     */
    public static class Builder<T> {

        private String type;
        private String name;
        private Object data;

        private IOTRequest serviceContext;

        private String id;
        private Long timestamp;

        private Integer version;

        public IotEvent build() {
            // Fills in an id and a timestamp only when none was given, so an explicit value, such
            // as one from fromMessage, is kept.
            if (this.id == null) {
                id(Utils.generateId());
            }
            if (this.timestamp == null) {
                timestamp(System.currentTimeMillis());
            }

            IotEvent instance = new IotEvent();
            instance.setId(this.id);
            instance.setType(this.type);
            instance.setName(this.name);
            instance.setData(this.data);
            instance.setServiceContext(this.serviceContext);
            instance.setVersion(this.version);
            instance.setTimestamp(this.timestamp);

            return instance;
        }

        public Builder data(Object data) {
            this.data = data;
            return this;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder serviceContext(IOTRequest serviceContext) {
            this.serviceContext = serviceContext;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }
    }

}
