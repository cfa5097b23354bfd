/*
 * Carries a "retrieveDevice" call with one id string that is stored and returned unchanged.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;

public class RetrieveDeviceRequest extends Request {
	private String id;

	public String getId() {
		return this.id;
	}

	@Override
	public String getMethod() {
		return "retrieveDevice";
	}

	public void setId(final String id) {
		this.id = id;
	}

}
