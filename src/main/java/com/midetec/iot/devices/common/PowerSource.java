package com.midetec.iot.devices.common;

/**
 * Source of power of a device; no member of it is read.
 */
public class PowerSource {
}
