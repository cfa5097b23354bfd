/*
 * Carries a "listChildDevices" call as a ListingRequest over a list of device ids, together with a
 * separate account id.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.ListingRequest;

import java.util.List;

public class ListChildDevicesRequest extends ListingRequest {
	private List<String> deviceIds;

	/**
	 * Holds plain data that is null unless set; this class performs no verification with it.
	 */
	private Long accountIdNeedToVerify;

	public Long getAccountIdNeedToVerify() {
		return accountIdNeedToVerify;
	}

	public List<String> getDeviceIds() {
		return this.deviceIds;
	}

	@Override
	public String getMethod() {
		return "listChildDevices";
	}

	public void setAccountIdNeedToVerify(Long accountIdNeedToVerify) {
		this.accountIdNeedToVerify = accountIdNeedToVerify;
	}

	public void setDeviceIds(final List<String> deviceIds) {
		this.deviceIds = deviceIds;
	}

}
