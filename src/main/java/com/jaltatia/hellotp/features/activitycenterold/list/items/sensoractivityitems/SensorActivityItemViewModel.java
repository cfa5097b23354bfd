/*
 * Holds one sensor activity event for the activity list. The constructor stores title, subtitle
 * and timestamp, and the device alias, id, type and activity type are set afterwards through
 * setters, which the item view reads when binding and choosing an icon. parseActivityType converts
 * a raw event string into the activity type. The ActivityEventItem methods expose read as the
 * handled flag, pinned as the dismissed flag, subtitle as the event id and title as the system
 * info id.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.items.sensoractivityitems;

import com.midetec.iot.events.EventConstants.Device;

import app.event2.ActivityEventItem;

public class SensorActivityItemViewModel implements ActivityEventItem {

    public enum SensorActivityType {
        OPEN,
        CLOSE,
        MOTION_STOP,
        MOTION_START,
        LOCK,
        UNLOCK,
        OFFLINE,
        ONLINE,
    }

    private String deviceAlias;
    private String deviceId;
    private String deviceType;
    /**
     * Stays null until setActivityType is called; the item view switches on this value to choose
     * its message.
     */
    private SensorActivityType activityType;
    private boolean read;
    private boolean pinned;
    private long timestamp;
    private String title;
    private String subtitle;

    public SensorActivityItemViewModel(String title, String subtitle, long timeStamp) {
        this.timestamp = timeStamp;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Tests the input case-insensitively against each Device constant's name in turn and returns
     * the first match; for example "motion_triggered" gives MOTION_START and
     * "MOTION_TRIGGERED_STOP" gives MOTION_STOP, because equalsIgnoreCase needs the whole string
     * to match, so the shorter name never catches the longer one.
     */
    public static SensorActivityType parseActivityType(String value) {
        if (Device.OPEN.name().equalsIgnoreCase(value)) {
            return SensorActivityType.OPEN;
        } else if (Device.CLOSE.name().equalsIgnoreCase(value)) {
            return SensorActivityType.CLOSE;
        } else if (Device.MOTION_TRIGGERED.name().equalsIgnoreCase(value)) {
            return SensorActivityType.MOTION_START;
        } else if (Device.LOCK.name().equalsIgnoreCase(value)) {
            return SensorActivityType.LOCK;
        } else if (Device.UNLOCK.name().equalsIgnoreCase(value)) {
            return SensorActivityType.UNLOCK;
        } else if (Device.ONLINE.name().equalsIgnoreCase(value)) {
            return SensorActivityType.ONLINE;
        } else if (Device.OFFLINE.name().equalsIgnoreCase(value)) {
            return SensorActivityType.OFFLINE;
        } else if (Device.MOTION_TRIGGERED_STOP.name().equalsIgnoreCase(value)) {
            return SensorActivityType.MOTION_STOP;
        }
        // Null, an empty string or any unmatched text ends here and returns null, so callers must
        // handle a missing type.
        return null;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    @Override
    public void setHandled(boolean handled) {
        this.read = handled;
    }

    @Override
    public boolean isHandled() {
        return read;
    }

    @Override
    public boolean isDismissed() {
        return pinned;
    }

    @Override
    public void setDismissed(boolean pinned) {
        this.pinned = pinned;
    }

    @Override
    public String getEventId() {
        return subtitle;
    }

    @Override
    public String getSystemInfoId() {
        return title;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public SensorActivityType getActivityType() {
        return activityType;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setActivityType(SensorActivityType activityType) {
        this.activityType = activityType;
    }

}
