/*
 * Marker interface for shade devices that adds no methods to SmartDevice.
 */
package com.midetec.iot.devices.shade;

import com.midetec.iot.devices.SmartDevice;

public interface Shade extends SmartDevice
{
}
