/*
 * Request named retrieveModule carrying a single Long id, null until setId is called.
 */
package com.midetec.iam.impl;

import com.midetec.iot.common.Request;

public class RetrieveModuleRequest extends Request {
	private Long id;

	public Long getId() {
		return id;
	}

	@Override
	public String getMethod() {
		return "retrieveModule";
	}

	public void setId(Long id) {
		this.id = id;
	}
}
