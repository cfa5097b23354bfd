/*
 * Carries a "deleteDevice" call with one device id string, which stays null until set.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;

public class DeleteDeviceRequest extends Request {
	private String id;

	public String getId() {
		return this.id;
	}

	@Override
	public String getMethod() {
		return "deleteDevice";
	}

	public void setId(final String id) {
		this.id = id;
	}

}
