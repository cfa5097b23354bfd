/*
 * Carries a "retrieveFFSSession" call with a device id; it matches DeleteFFSSessionRequest except
 * for the operation name.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;

public class RetrieveFFSSessionRequest extends Request {
	private String deviceId;

	public String getDeviceId() {
		return this.deviceId;
	}

	@Override
	public String getMethod() {
		return "retrieveFFSSession";
	}

	public void setDeviceId(final String deviceId) {
		this.deviceId = deviceId;
	}

}
