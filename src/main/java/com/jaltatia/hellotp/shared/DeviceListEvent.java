/*
 * Change kinds for a device list: one device added, updated or removed, or the whole list changed.
 */
package com.jaltatia.hellotp.shared;

public enum DeviceListEvent {
    DEVICE_ADDED,
    DEVICE_UPDATED,
    DEVICE_REMOVED,
    DEVICE_LIST_CHANGED,
}
