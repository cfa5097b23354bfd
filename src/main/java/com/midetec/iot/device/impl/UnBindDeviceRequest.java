/*
 * Carries an "unBindDevice" call with a device context, an account id and a syncedOn value. These
 * are the same fields as BindDeviceRequest, without the email.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.context.DeviceContextImpl;

public class UnBindDeviceRequest extends Request {
	private DeviceContextImpl device;

	private Long accountId;

	private Long syncedOn;

	public Long getAccountId() {
		return this.accountId;
	}

	public DeviceContextImpl getDevice() {
		return this.device;
	}

	/**
	 * The name keeps its capital B exactly as written here.
	 */
	@Override
	public String getMethod() {
		return "unBindDevice";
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

	public void setSyncedOn(final Long syncedOn) {
		this.syncedOn = syncedOn;
	}

}
