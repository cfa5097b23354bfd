/*
 * Holds one wiring-abnormal event for a device, built through the nested Builder. Unlike the
 * overheat item it has no state value, and it implements only ActivityEventItem. The private
 * constructor copies the builder's values once, so afterwards only the handled and dismissed flags
 * change. Both flags start false. The alias serves as the event id and the device id as the system
 * info id.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.items.devicewiringabnormal;

import app.event2.ActivityEventItem;
import com.midetec.iot.devices.DeviceContext;

public class DeviceWiringAbnormalItem implements ActivityEventItem {
    private String deviceId;
    private DeviceContext deviceContext;
    private String alias;
    /**
     * Backs isHandled and setHandled.
     */
    private boolean selected;
    /**
     * Backs isDismissed and setDismissed.
     */
    private boolean expanded;
    private long timestamp;

    public DeviceContext getDeviceContext() {
        return deviceContext;
    }

    @Override
    public void setHandled(boolean handled) {
        selected = handled;
    }

    @Override
    public boolean isHandled() {
        return selected;
    }

    @Override
    public boolean isDismissed() {
        return expanded;
    }

    @Override
    public void setDismissed(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public String getEventId() {
        return alias;
    }

    @Override
    public String getSystemInfoId() {
        return deviceId;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Reachable only through Builder.build; any field not set stays null, or 0 for the timestamp.
     */
    private DeviceWiringAbnormalItem(Builder builder) {
        deviceId = builder.deviceId;
        deviceContext = builder.deviceContext;
        alias = builder.alias;
        timestamp = builder.timestamp;
    }


    public static final class Builder {
        private String deviceId;
        private DeviceContext deviceContext;
        private String alias;
        private long timestamp;

        /**
         * Each call returns a new item built from the builder's current values.
         */
        public DeviceWiringAbnormalItem build() {
            return new DeviceWiringAbnormalItem(this);
        }

        public Builder setDeviceContext(DeviceContext val) {
            deviceContext = val;
            return this;
        }

        public Builder setAlias(String val) {
            alias = val;
            return this;
        }

        public Builder setDeviceId(String val) {
            deviceId = val;
            return this;
        }

        public Builder setTimestamp(long val) {
            timestamp = val;
            return this;
        }
    }
}
