/*
 * Carries a "deleteAccountDevice" call that names an account and a device by id, plus a syncedOn
 * value. All three are nullable wrapper types with plain getters and setters.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;

public class DeleteAccountDeviceRequest extends Request {
	private Long accountId;
	private String deviceId;
	private Long syncedOn;

	public Long getAccountId() {
		return this.accountId;
	}

	public String getDeviceId() {
		return this.deviceId;
	}

	@Override
	public String getMethod() {
		return "deleteAccountDevice";
	}

	public Long getSyncedOn() {
		return this.syncedOn;
	}

	public void setAccountId(final Long accountId) {
		this.accountId = accountId;
	}

	public void setDeviceId(final String deviceId) {
		this.deviceId = deviceId;
	}

	public void setSyncedOn(final Long syncedOn) {
		this.syncedOn = syncedOn;
	}
}
