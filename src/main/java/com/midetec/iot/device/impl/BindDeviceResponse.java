/*
 * Carries the result of a bind as an account id and a device context, each set through a setter
 * and read back unchanged; both stay null until set.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.context.DeviceContextImpl;

public class BindDeviceResponse extends Response {
	private Long accountId;
	private DeviceContextImpl device;

	public Long getAccountId() {
		return this.accountId;
	}

	public DeviceContextImpl getDevice() {
		return this.device;
	}

	public void setAccountId(final Long accountId) {
		this.accountId = accountId;
	}

	public void setDevice(final DeviceContextImpl device) {
		this.device = device;
	}

}
