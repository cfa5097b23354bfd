/*
 * Carries a "listCameraRegistries" call filtered by a list of device models; the list reference is
 * stored and returned as given, not copied.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.ListingRequest;

import java.util.List;

public class ListCameraRegistriesRequest extends ListingRequest {
	private List<String> deviceModels;

	public List<String> getDeviceModels() {
		return deviceModels;
	}

	@Override
	public String getMethod() {
		return "listCameraRegistries";
	}

	public void setDeviceModels(List<String> deviceModels) {
		this.deviceModels = deviceModels;
	}
}
