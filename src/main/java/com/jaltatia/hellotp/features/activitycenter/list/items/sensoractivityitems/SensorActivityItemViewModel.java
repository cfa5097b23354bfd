/*
 * Holds the data for one sensor or lock activity row. The constructor sets the entity id, event id
 * and timestamp. The device id, alias, type and activity type are set afterwards.
 * activityTypeFromEventName turns a raw event name into the activity type that the item view
 * switches on.
 */
package com.jaltatia.hellotp.features.activitycenter.list.items.sensoractivityitems;

import com.jaltatia.hellotp.features.activitycenter.list.items.base.ActivityItemViewModel;
import com.midetec.iot.events.EventConstants;

public class SensorActivityItemViewModel implements ActivityItemViewModel {

    /**
     * Each value selects one message string in the item view. The view has a case for all eight
     * values.
     */
    public enum SensorActivityType {
        OPEN,
        CLOSE,
        MOTION_STOP,
        MOTION_START,
        LOCK,
        UNLOCK,
        OFFLINE,
        ONLINE
    }

    private String deviceId;

    private String deviceType;

    private String deviceAlias;

    private SensorActivityType activityType;

    private long timestamp;

    private String entityId;

    private String eventId;

    /**
     * The id passed here is stored as entityId, not deviceId. The icon lookup uses the device id
     * set separately through setDeviceId.
     */
    public SensorActivityItemViewModel(String id, String eventId, long timestamp) {
        this.timestamp = timestamp;
        this.entityId = id;
        this.eventId = eventId;
    }

    /**
     * Event names are matched case-insensitively against the event constants' names.
     * MOTION_TRIGGERED maps to MOTION_START and MOTION_TRIGGERED_STOP maps to MOTION_STOP. Each
     * test is a whole-string equality check, so the order of the tests does not matter. An unknown
     * or null name returns null, which the item view cannot bind.
     */
    public static SensorActivityType activityTypeFromEventName(String eventName) {
        SensorActivityType activityType = null;
        if (EventConstants.Device.OPEN.name().equalsIgnoreCase(eventName)) {
            activityType = SensorActivityType.OPEN;
        } else if (EventConstants.Device.CLOSE.name().equalsIgnoreCase(eventName)) {
            activityType = SensorActivityType.CLOSE;
        } else if (EventConstants.Device.MOTION_TRIGGERED.name().equalsIgnoreCase(eventName)) {
            activityType = SensorActivityType.MOTION_START;
        } else if (EventConstants.Device.LOCK.name().equalsIgnoreCase(eventName)) {
            activityType = SensorActivityType.LOCK;
        } else if (EventConstants.Device.UNLOCK.name().equalsIgnoreCase(eventName)) {
            activityType = SensorActivityType.UNLOCK;
        } else if (EventConstants.Device.ONLINE.name().equalsIgnoreCase(eventName)) {
            activityType = SensorActivityType.ONLINE;
        } else if (EventConstants.Device.OFFLINE.name().equalsIgnoreCase(eventName)) {
            activityType = SensorActivityType.OFFLINE;
        } else if (EventConstants.Device.MOTION_TRIGGERED_STOP.name().equalsIgnoreCase(eventName)) {
            activityType = SensorActivityType.MOTION_STOP;
        }

        return activityType;
    }

    /**
     * Returns the timestamp given to the constructor; no setter changes it.
     */
    @Override
    public long getTimestamp() {
        return timestamp;
    }

    public void setActivityType(SensorActivityType activityType) {
        this.activityType = activityType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public SensorActivityType getActivityType() {
        return activityType;
    }

    public String getDeviceType() {
        return deviceType;
    }
}
