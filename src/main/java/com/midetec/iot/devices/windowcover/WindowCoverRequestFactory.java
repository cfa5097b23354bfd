/*
 * Request factory set up with the module name "windowcover", the same value as
 * AbstractWindowCover.MODULE.
 */
package com.midetec.iot.devices.windowcover;

import com.midetec.iot.devices.SmartDeviceRequestFactory;

public class WindowCoverRequestFactory extends SmartDeviceRequestFactory {
	public WindowCoverRequestFactory() {
		super("windowcover");
	}
}
