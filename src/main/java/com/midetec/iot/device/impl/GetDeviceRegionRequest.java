/*
 * Carries a "getDeviceRegion" call with one device id.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;

public class GetDeviceRegionRequest extends Request {

	/**
	 * Unlike the other fields in these requests, this one is package-private, so any class in this
	 * package can read or write it directly.
	 */
	String deviceId;

	public String getDeviceId() {
		return this.deviceId;
	}

	@Override
	public String getMethod() {
		return "getDeviceRegion";
	}

	public void setDeviceId(final String deviceId) {
		this.deviceId = deviceId;
	}

}
