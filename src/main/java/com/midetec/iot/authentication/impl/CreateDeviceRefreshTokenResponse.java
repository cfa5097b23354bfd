/*
 * Response carrying one DeviceRefreshToken through a getter and setter; the field keeps whatever
 * reference is set, null included.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.DeviceRefreshToken;
import com.midetec.iot.common.Response;

public class CreateDeviceRefreshTokenResponse extends Response {
	
	private DeviceRefreshToken deviceRefreshToken;

	public DeviceRefreshToken getDeviceRefreshToken() {
		return deviceRefreshToken;
	}

	public void setDeviceRefreshToken(DeviceRefreshToken deviceRefreshToken) {
		this.deviceRefreshToken = deviceRefreshToken;
	}

}
