/*
 * Contract for monitor devices that adds no methods beyond SmartDevice.
 */
package com.midetec.iot.devices.monitor;

import com.midetec.iot.devices.SmartDevice;

public interface Monitor extends SmartDevice {
}
