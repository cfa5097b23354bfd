/*
 * Transport kinds with no data beyond each constant's name and ordinal.
 */
package com.midetec.iot.devices.common;

public enum Protocol {
    TCP,
    UDP,
    TCP_UDP_HYBRID,
    BLE
}
