/*
 * Holds the two lookup keys for its call in plain properties and reports a fixed operation name
 * through getMethod; neither field is checked or changed here.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;

/**
 * Request for "retrieveAppleSelrelixToken", keyed by model and hardware version; either may be
 * null.
 */
public class RetrieveAppleSelrelixTokenRequest extends Request {
	private String deviceModel;
	private String hardwareVersion;

	public String getDeviceModel() {
		return this.deviceModel;
	}

	public String getHardwareVersion() {
		return this.hardwareVersion;
	}

	/**
	 * Returns the same name no matter which keys are set.
	 */
	@Override
	public String getMethod() {
		return "retrieveAppleSelrelixToken";
	}

	public void setDeviceModel(final String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public void setHardwareVersion(final String hardwareVersion) {
		this.hardwareVersion = hardwareVersion;
	}

}
