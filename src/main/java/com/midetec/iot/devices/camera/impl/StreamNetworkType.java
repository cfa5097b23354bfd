/*
 * Stream network kinds, each bound to a fixed integer code that getValue returns; INVALID carries
 * -1.
 */
package com.midetec.iot.devices.camera.impl;

public enum StreamNetworkType {
    INVALID(-1),
    RELAY(0x00),
    P2P(0x10),
    UPNP(0x11),
    PROXY_LOCAL(0x21),
    LOCAL(0x100);

    final int value;

    StreamNetworkType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
