/*
 * Request whose getMethod always returns "createDeviceRefreshToken" and which carries one
 * DeviceRefreshToken, stored by reference and null until setDeviceRefreshToken is called.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.DeviceRefreshToken;
import com.midetec.iot.common.Request;

public class CreateDeviceRefreshTokenRequest extends Request {
	
	private DeviceRefreshToken deviceRefreshToken;

	public DeviceRefreshToken getDeviceRefreshToken() {
		return deviceRefreshToken;
	}

	@Override
	public String getMethod() {
		return "createDeviceRefreshToken";
	}

	public void setDeviceRefreshToken(DeviceRefreshToken deviceRefreshToken) {
		this.deviceRefreshToken = deviceRefreshToken;
	}

}
