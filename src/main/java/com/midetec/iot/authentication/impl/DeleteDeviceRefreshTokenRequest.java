/*
 * Request whose getMethod always returns "deleteDeviceRefreshToken" and which carries a device id
 * string and a verifyAccountId; each is set on its own, not checked here, and null until set.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Request;

public class DeleteDeviceRefreshTokenRequest extends Request {
	
	private String deviceId;
	private Long verifyAccountId;

	public String getDeviceId() {
		return deviceId;
	}

	@Override
	public String getMethod() {
		return "deleteDeviceRefreshToken";
	}

	public Long getVerifyAccountId() {
		return verifyAccountId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setVerifyAccountId(Long verifyAccountId) {
		this.verifyAccountId = verifyAccountId;
	}

}
