/*
 * Reports whether a cache "set" call succeeded.
 */
package com.midetec.cache.impl;

import com.midetec.iot.common.Response;

public class SetResponse extends Response {
	/**
	 * Boxed, so null means the outcome was never recorded.
	 */
	private Boolean succeeded;

	public Boolean getSucceeded() {
		return this.succeeded;
	}

	public void setSucceeded(Boolean succeeded) {
		this.succeeded = succeeded;
	}
}
