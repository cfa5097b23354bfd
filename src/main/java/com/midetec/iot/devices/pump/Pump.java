/*
 * Contract for pump devices that adds no methods beyond SmartDevice.
 */
package com.midetec.iot.devices.pump;

import com.midetec.iot.devices.SmartDevice;

public interface Pump extends SmartDevice {
}
