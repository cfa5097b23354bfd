/*
 * Carries a "retrieveAccountDevice" call that pairs an account id with a device id; both are
 * nullable and kept exactly as set.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;

public class RetrieveAccountDeviceRequest extends Request {
	private Long accountId;
	private String deviceId;

	public Long getAccountId() {
		return this.accountId;
	}

	public String getDeviceId() {
		return this.deviceId;
	}

	@Override
	public String getMethod() {
		return "retrieveAccountDevice";
	}

	public void setAccountId(final Long accountId) {
		this.accountId = accountId;
	}

	public void setDeviceId(final String deviceId) {
		this.deviceId = deviceId;
	}

}
