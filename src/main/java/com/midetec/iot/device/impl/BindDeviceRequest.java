/*
 * Carries the inputs for the "bindDevice" call: a device context, the account to bind it to, a
 * syncedOn value and an email. Each is a plain settable property that starts out null.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.context.DeviceContextImpl;

public class BindDeviceRequest extends Request {

	private DeviceContextImpl device;
	private Long accountId;
	private Long syncedOn;
	private String email;

	public Long getAccountId() {
		return this.accountId;
	}

	public DeviceContextImpl getDevice() {
		return this.device;
	}

	public String getEmail() {
		return email;
	}

	/**
	 * This fixed operation name is reported through the Request base type and does not depend on
	 * any field.
	 */
	@Override
	public String getMethod() {
		return "bindDevice";
	}

	public Long getSyncedOn() {
		return this.syncedOn;
	}

	public void setAccountId(final Long accountId) {
		this.accountId = accountId;
	}

	public void setDevice(final DeviceContextImpl device) {
		this.device = device;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setSyncedOn(final Long syncedOn) {
		this.syncedOn = syncedOn;
	}
}
