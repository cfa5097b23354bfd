/*
 * Event kinds that signal a change in the device's or the phone's RSSI.
 */
package com.jaltatia.hellotp.shared;

public enum EventEnum {
    DEVICE_RSSI_CHANGED,
    PHONE_RSSI_CHANGED,
}
