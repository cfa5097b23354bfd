/*
 * Carries a "getDeviceFirstBindDate" call with a single device id that is stored and returned
 * unchanged.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;

public class GetDeviceFirstBindDateRequest extends Request {
	private String deviceId;

	public String getDeviceId() {
		return this.deviceId;
	}

	@Override
	public String getMethod() {
		return "getDeviceFirstBindDate";
	}

	public void setDeviceId(final String deviceId) {
		this.deviceId = deviceId;
	}
}
