/*
 * Holds one device overheat or back-to-normal event for the activity list, built through the
 * nested Builder. The private constructor copies every builder value once, so after build only the
 * handled and dismissed flags change, through their setters. Both flags start false because the
 * builder does not carry them. The view reads isOverheated and getDeviceContext to choose its
 * text, colours and icons. The alias is reported as the event id and the device id as the system
 * info id.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.items.deviceoverheatitem;

import app.event2.ActivityEventItem;
import com.jaltatia.hellotp.features.activitycenter.list.items.base.ActivityItemViewModel;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;

public class DeviceOverheatItem implements ActivityEventItem, ActivityItemViewModel {
    /**
     * The overheatState value that isOverheated treats as overheated; NORMAL is 0.
     */
    public static final Integer OVERHEATED = 1;
    public static final Integer NORMAL = 0;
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
    private Integer overheatState;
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

    public boolean isOverheated() {
        // Compares against intValue so the test is an int comparison, not Integer reference
        // equality. For example, a state of 1 gives true, while 0 or 2 gives false.
        return Utils.get(overheatState, 0) == OVERHEATED.intValue();
    }

    /**
     * Reachable only through Builder.build; any field not set on the builder stays null, or 0 for
     * the timestamp.
     */
    private DeviceOverheatItem(Builder builder) {
        deviceId = builder.deviceId;
        deviceContext = builder.deviceContext;
        alias = builder.alias;
        overheatState = builder.overheatState;
        timestamp = builder.timestamp;
    }

    public static final class Builder {
        private String deviceId;
        private DeviceContext deviceContext;
        private String alias;
        private Integer overheatState;
        private long timestamp;

        /**
         * Each call makes a new item from the builder's current values, so one builder can produce
         * several items.
         */
        public DeviceOverheatItem build() {
            return new DeviceOverheatItem(this);
        }

        public Builder setOverheatState(Integer overheatState) {
            this.overheatState = overheatState;
            return this;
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
