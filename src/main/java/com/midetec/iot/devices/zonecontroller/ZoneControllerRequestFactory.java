/*
 * Request factory set up with the module name "zonecontroller", the same value as
 * AbstractZoneController.MODULE.
 */
package com.midetec.iot.devices.zonecontroller;

import com.midetec.iot.devices.SmartDeviceRequestFactory;

public class ZoneControllerRequestFactory extends SmartDeviceRequestFactory {
	public ZoneControllerRequestFactory() {
		super("zonecontroller");
	}
}
