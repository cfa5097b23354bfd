/*
 * Listing request named listUserServices that carries two separate optional keys, a Long id and a
 * String extId, each set on its own and null until assigned.
 */
package com.midetec.iam.impl;

import com.midetec.iot.common.ListingRequest;

public class ListUserServicesRequest extends ListingRequest {
	private Long id;
	private String extId;

	public String getExtId() {
		return extId;
	}

	public Long getId() {
		return id;
	}

	@Override
	public String getMethod() {
		return "listUserServices";
	}

	public void setExtId(String extId) {
		this.extId = extId;
	}

	public void setId(Long id) {
		this.id = id;
	}

}
