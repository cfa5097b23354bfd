/*
 * Carries the event, activity, user and device that a notification relates to. The plain setters
 * store whatever they are given. The Builder instead copies only selected fields into fresh
 * objects: the activity id, the device id and key plus those of one parent, and the user email and
 * account id. The event is taken from the message by reference. build then copies the four
 * collected values into a new NotificationContext.
 */
package com.midetec.iot.notifications.model;

import com.midetec.iot.UserContext;
import com.midetec.iot.activities.Activity;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.events.Message;
import com.midetec.iot.events.SimpleEvent;

public class NotificationContext {

    private SimpleEvent event;
    private Activity activity;
    private UserContextImpl user;
    private DeviceContextImpl device;

    public static Builder builder() {
        return new Builder();
    }

    public Activity getActivity() {
        return activity;
    }

    public DeviceContextImpl getDevice() {
        return device;
    }

    public SimpleEvent getEvent() {
        return event;
    }

    public UserContextImpl getUser() {
        return user;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setDevice(DeviceContextImpl device) {
        this.device = device;
    }

    public void setEvent(SimpleEvent event) {
        this.event = event;
    }

    public void setUser(UserContextImpl user) {
        this.user = user;
    }

    public static class Builder {

        private SimpleEvent event;
        private Activity activity;
        private UserContextImpl user;
        private DeviceContextImpl device;

        public NotificationContext build() {
            NotificationContext context = new NotificationContext();
            context.setActivity(activity);
            context.setDevice(device);
            context.setEvent(event);
            context.setUser(user);
            return context;
        }

        /**
         * A null argument returns early and keeps any activity set before. Otherwise a new
         * Activity is made that holds only the id, so other fields of the given activity are not
         * carried over.
         */
        public Builder activity(Activity activity) {
            if (activity == null) {
                return this;
            }
            this.activity = new Activity();
            this.activity.setId(activity.getId());
            return this;
        }

        /**
         * Copies the id and key into a new DeviceContextImpl and, when a parent exists, copies the
         * parent's id and key into a second one. The parent's own parent is not followed, so only
         * two levels are kept. A null context leaves the earlier device unchanged.
         */
        public Builder device(DeviceContext deviceContext) {
            if (deviceContext != null) {
                this.device = new DeviceContextImpl();
                this.device.setDeviceId(deviceContext.getDeviceId());
                this.device.setDeviceKey(deviceContext.getDeviceKey());
                if (deviceContext.getParentDeviceContext() != null) {
                    DeviceContextImpl parentDeviceContext = new DeviceContextImpl();
                    this.device.setParentDeviceContext(parentDeviceContext);
                    parentDeviceContext.setDeviceId(deviceContext.getParentDeviceContext().getDeviceId());
                    parentDeviceContext.setDeviceKey(deviceContext.getParentDeviceContext().getDeviceKey());
                }
            }
            return this;
        }

        public Builder event(Message message) {
            if (message == null) {
                return this;
            }
            // Stores the message's event object itself, not a copy, and not the message.
            this.event = message.getEvent();
            return this;
        }

        public Builder user(UserContext userContext) {
            if (userContext == null) {
                return this;
            }
            // Only the email and account id are copied into the new UserContextImpl. A null
            // context keeps any user set earlier.
            this.user = new UserContextImpl();
            this.user.setEmail(userContext.getEmail());
            this.user.setAccountId(userContext.getAccountId());
            return this;
        }

    }

}
