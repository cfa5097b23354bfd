package com.midetec.cache.impl;

import com.midetec.iot.common.Response;

/**
 * Result of a single-key delete; succeeded is null when nobody set it, which is different from
 * false.
 */
public class DeleteResponse extends Response {
	/**
	 * Did we succeed in deleting the value?
	 */
	private Boolean succeeded;

	public Boolean getSucceeded() {
		return this.succeeded;
	}

	public void setSucceeded(Boolean succeeded) {
		this.succeeded = succeeded;
	}

	public DeleteResponse() {
	}

}
