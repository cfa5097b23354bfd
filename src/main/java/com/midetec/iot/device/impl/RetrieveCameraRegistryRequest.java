/*
 * Carries a "retrieveCameraRegistry" call with a single device model string, which stays null
 * until set.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;

public class RetrieveCameraRegistryRequest extends Request {
	private String deviceModel;

	public String getDeviceModel() {
		return deviceModel;
	}

	@Override
	public String getMethod() {
		return "retrieveCameraRegistry";
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}
}
