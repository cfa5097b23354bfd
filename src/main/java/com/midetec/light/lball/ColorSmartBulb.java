/*
 * A SmartBulb built on a message broker that reports the light-bulb device category and inherits
 * everything else unchanged.
 */
package com.midetec.light.lball;

import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.messagebroker.MessageBroker;

public class ColorSmartBulb extends SmartBulb
{
	public ColorSmartBulb(MessageBroker broker) {
		super(broker);
	}

	@Override
        public DeviceCategory getDeviceCategory()
        {
                return DeviceCategory.DEVICE_LIGHT_BULB;
        }
}
