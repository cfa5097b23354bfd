/*
 * Base for window-cover devices: getModule reports "windowcover", and every construction registers
 * a new WindowCoverRequestFactory once the superclass constructor has run.
 */
package com.midetec.iot.devices.windowcover;

import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;

public abstract class AbstractWindowCover extends AbstractSmartDevice implements WindowCover {
	public static final String MODULE = "windowcover";
	
	public AbstractWindowCover(MessageBroker messageBroker) {
		super(messageBroker);
		RequestFactory.register(new WindowCoverRequestFactory());
	}

	@Override
	public String getModule() {
		return MODULE;
	}

}
