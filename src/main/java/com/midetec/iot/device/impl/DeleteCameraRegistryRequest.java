/*
 * Carries a "deleteCameraRegistry" call keyed only by a device model string, which stays null
 * until setDeviceModel is called.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;

public class DeleteCameraRegistryRequest extends Request {
	private String deviceModel;

	public String getDeviceModel() {
		return deviceModel;
	}

	@Override
	public String getMethod() {
		return "deleteCameraRegistry";
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}
}
