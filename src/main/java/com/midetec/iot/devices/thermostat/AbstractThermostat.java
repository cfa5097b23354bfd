/*
 * Base for thermostat devices: getModule reports "thermostat", and every construction registers a
 * new ThermostatRequestFactory once the superclass constructor has run.
 */
package com.midetec.iot.devices.thermostat;

import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;

public abstract class AbstractThermostat extends AbstractSmartDevice implements Thermostat {
	public static final String MODULE = "thermostat";

	public AbstractThermostat(MessageBroker messageBroker) {
		super(messageBroker);
		RequestFactory.register(new ThermostatRequestFactory());
	}

	@Override
	public String getModule() {
		return MODULE;
	}
}
