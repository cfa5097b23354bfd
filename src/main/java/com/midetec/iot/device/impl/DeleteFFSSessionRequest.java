/*
 * Carries a "deleteFFSSession" call holding the id of the target device, which stays null until
 * set.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;

public class DeleteFFSSessionRequest extends Request {
	private String deviceId;

	public String getDeviceId() {
		return this.deviceId;
	}

	@Override
	public String getMethod() {
		return "deleteFFSSession";
	}

	public void setDeviceId(final String deviceId) {
		this.deviceId = deviceId;
	}

}
