/*
 * Holds one device reachability event for the activity list. The constructor stores title,
 * subtitle and timestamp, and the device context and online or offline status are set later
 * through setters. The ActivityEventItem methods map onto these fields, with read backing the
 * handled flag and pinned backing the dismissed flag. parseReachabilityStatus turns a raw status
 * string into the enum that the item view switches on.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.items.onlineofflineitem;

import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.events.EventConstants.Device;

import app.event2.ActivityEventItem;

public class OnlineOfflineEventViewModel implements ActivityEventItem {

    public enum ReachabilityStatus {
        DEVICE_ONLINE,
        DEVICE_OFFLINE
    }

    private DeviceContext deviceContext;
    private boolean read;
    private boolean pinned;
    private String title;
    private String subtitle;
    long timestamp;
    /**
     * Stays null until setReachabilityStatus is called.
     */
    ReachabilityStatus status;

    public OnlineOfflineEventViewModel(String title, String subtitle, long timeStamp) {
        this.title = title;
        this.subtitle = subtitle;
        this.timestamp = timeStamp;
    }

    /**
     * Defaults to DEVICE_OFFLINE, so only a case-insensitive match of the ONLINE constant's name
     * gives DEVICE_ONLINE; for example "online" yields DEVICE_ONLINE, while null, an empty string
     * or any other text yields DEVICE_OFFLINE.
     */
    public static ReachabilityStatus parseReachabilityStatus(String value) {
        ReachabilityStatus status = ReachabilityStatus.DEVICE_OFFLINE;
        if (Device.ONLINE.name().equalsIgnoreCase(value)) {
            status = ReachabilityStatus.DEVICE_ONLINE;
        }
        return status;
    }

    public DeviceContext getDeviceContext() {
        return deviceContext;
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

    /**
     * The event id is the subtitle passed to the constructor, while getSystemInfoId below returns
     * the title.
     */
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

    public ReachabilityStatus getReachabilityStatus() {
        return status;
    }

    public void setDeviceContext(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
    }

    public void setReachabilityStatus(ReachabilityStatus status) {
        this.status = status;
    }
}
