/*
 * Wraps one Message so that Gson writes it under the JSON key "iot.device.notification". An
 * instance can be filled through the no-argument constructor and setter, or through the nested
 * builder, which holds a message and copies it into a new instance when build is called.
 */
package com.midetec.iot.events;

import com.google.gson.annotations.SerializedName;

public class DevicePassthroughNotification {
    @SerializedName("iot.device.notification")
    private Message message;

    public DevicePassthroughNotification() {
    }

    public Message getMessage() {
        return this.message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public static DevicePassthroughNotification.DevicePassthroughNotificationBuilder builder() {
        return new DevicePassthroughNotification.DevicePassthroughNotificationBuilder();
    }

    public static final class DevicePassthroughNotificationBuilder {
        private Message message;

        private DevicePassthroughNotificationBuilder() {
        }

        /**
         * Static factory that gives the same result as the outer builder() method.
         */
        public static DevicePassthroughNotification.DevicePassthroughNotificationBuilder aDevicePassthroughNotification() {
            return new DevicePassthroughNotification.DevicePassthroughNotificationBuilder();
        }

        public DevicePassthroughNotification.DevicePassthroughNotificationBuilder message(Message message) {
            this.message = message;
            return this;
        }

        /**
         * Each call creates a new instance, and the builder keeps its message afterwards. Repeated
         * builds therefore give separate objects that share the same Message reference.
         */
        public DevicePassthroughNotification build() {
            DevicePassthroughNotification devicePassthroughNotification = new DevicePassthroughNotification();
            devicePassthroughNotification.setMessage(this.message);
            return devicePassthroughNotification;
        }
    }
}
