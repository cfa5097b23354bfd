/*
 * Carries a "listAccountDevices" call that filters by lists of account ids and device ids and adds
 * a Boolean summary flag. It extends ListingRequest rather than Request.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.ListingRequest;

import java.util.List;

public class ListAccountDeviceRequest extends ListingRequest {
	private List<Long> accountIds;
	private List<String> deviceIds;
	private Boolean summary;

	public List<Long> getAccountIds() {
		return this.accountIds;
	}

	public List<String> getDeviceIds() {
		return this.deviceIds;
	}

	@Override
	public String getMethod() {
		return "listAccountDevices";
	}

	public Boolean getSummary() {
		return this.summary;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later changes to that list show
	 * through getAccountIds.
	 */
	public void setAccountIds(final List<Long> accountIds) {
		this.accountIds = accountIds;
	}

	public void setDeviceIds(final List<String> deviceIds) {
		this.deviceIds = deviceIds;
	}

	public void setSummary(final Boolean summary) {
		this.summary = summary;
	}

}
