/*
 * Holds the data for one device online or offline row. The constructor sets the device id, event
 * id and timestamp. The reachability status and device context are added later through setters,
 * and the item view reads both of them when it binds.
 */
package com.jaltatia.hellotp.features.activitycenter.list.items.onlineofflineitem;

import com.jaltatia.hellotp.features.activitycenter.list.items.base.ActivityItemViewModel;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.events.EventConstants;

/**
 * ViewModel for Online/Offline event item.
 */
public class OnlineOfflineEventViewModel implements ActivityItemViewModel {
    @Override
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Available Reachability Status values.
     */
    public enum ReachabilityStatus {
        DEVICE_ONLINE,
        DEVICE_OFFLINE
    }

    long timestamp;

    /**
     * The status stays null until setStatus is called. The item view's switch on a null status
     * would throw a NullPointerException.
     */
    ReachabilityStatus status;

    private String deviceId, eventId;

    private DeviceContext deviceContext;

    public OnlineOfflineEventViewModel(String id, String eventId, long timestamp) {
        this.deviceId = id;
        this.eventId = eventId;
        this.timestamp = timestamp;
    }

    /**
     * The event name is compared case-insensitively with the ONLINE constant's name. Any other
     * value, including null, maps to DEVICE_OFFLINE. For example, "online" gives DEVICE_ONLINE,
     * while "reboot" gives DEVICE_OFFLINE.
     */
    public static ReachabilityStatus statusFromEventName(String eventName) {
        if (EventConstants.Device.ONLINE.name().equalsIgnoreCase(eventName)) {
            return ReachabilityStatus.DEVICE_ONLINE;
        } else {
            return ReachabilityStatus.DEVICE_OFFLINE;
        }
    }

    public void setStatus(ReachabilityStatus status) {
        this.status = status;
    }

    public void setDeviceContext(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
    }

    public DeviceContext getDeviceContext() {
        return deviceContext;
    }

    public ReachabilityStatus getStatus() {
        return status;
    }
}
