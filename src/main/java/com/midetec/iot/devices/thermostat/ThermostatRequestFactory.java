/*
 * Request factory set up with the module name "thermostat", the same value as
 * AbstractThermostat.MODULE.
 */
package com.midetec.iot.devices.thermostat;

import com.midetec.iot.devices.SmartDeviceRequestFactory;

public class ThermostatRequestFactory extends SmartDeviceRequestFactory {
	public ThermostatRequestFactory() {
		super("thermostat");
	}
}
