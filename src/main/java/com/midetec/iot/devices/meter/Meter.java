/*
 * Contract for meter devices that adds no methods beyond SmartDevice.
 */
package com.midetec.iot.devices.meter;

import com.midetec.iot.devices.SmartDevice;

public interface Meter extends SmartDevice {
}
