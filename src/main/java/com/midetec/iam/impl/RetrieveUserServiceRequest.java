/*
 * Request named retrieveUserService with two separate optional keys, a Long id and a String extId,
 * each null until its own setter assigns it.
 */
package com.midetec.iam.impl;

import com.midetec.iot.common.Request;

public class RetrieveUserServiceRequest extends Request {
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
		return "retrieveUserService";
	}

	public void setExtId(String extId) {
		this.extId = extId;
	}

	public void setId(Long id) {
		this.id = id;
	}

}
