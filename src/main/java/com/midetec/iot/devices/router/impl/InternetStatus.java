/*
 * Five WAN connection states. fromValue uses valueOf, so text must match a constant name exactly,
 * and anything else throws IllegalArgumentException.
 */
package com.midetec.iot.devices.router.impl;

public enum InternetStatus {
    CONNECTED,
    NOT_CONNECTED,
    POORLY_CONNECTED,
    CONNECTING,
    UNPLUGGED
    ;

    public static InternetStatus fromValue(String value) {
        return valueOf(value);
    }

    public String value() {
        return name();
    }

}
