/*
 * Carries a "getDeviceInfo" call with a device id and a Boolean flag about parent-child devices;
 * both are plain settable properties.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;

public class GetDeviceInfoRequest extends Request {
	private String deviceId;
	/**
	 * Because this is a Boolean wrapper, it can be null as well as true or false when it is never
	 * set.
	 */
	private Boolean checkForParentChildDevices;

	public Boolean getCheckForParentChildDevices() {
		return checkForParentChildDevices;
	}

	public String getDeviceId() {
		return deviceId;
	}

	@Override
	public String getMethod() {
		return "getDeviceInfo";
	}

	public void setCheckForParentChildDevices(Boolean checkForParentChildDevices) {
		this.checkForParentChildDevices = checkForParentChildDevices;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
}
