/*
 * Marker type for thermostats that adds nothing to the SmartDevice contract.
 */
package com.midetec.iot.devices.thermostat;

import com.midetec.iot.devices.SmartDevice;

public interface Thermostat extends SmartDevice {
}
