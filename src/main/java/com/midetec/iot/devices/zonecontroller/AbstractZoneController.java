/*
 * Base for zone-controller devices: getModule reports "zonecontroller", and every construction
 * registers a new ZoneControllerRequestFactory once the superclass constructor has run.
 */
package com.midetec.iot.devices.zonecontroller;

import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;

public abstract class AbstractZoneController extends AbstractSmartDevice implements ZoneController {
	public static final String MODULE = "zonecontroller";
	
	public AbstractZoneController(MessageBroker messageBroker) {
		super(messageBroker);
		RequestFactory.register(new ZoneControllerRequestFactory());
	}

	@Override
	public String getModule() {
		return MODULE;
	}
}
