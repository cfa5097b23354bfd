package com.midetec.cache.impl;

import com.midetec.iot.common.Response;

/**
 * Result of a pattern delete; deleted stays null until the handler sets it.
 */
public class DeletePatternInCacheResponse extends Response {

	public Boolean getDeleted() {
		return deleted;
	}

	public void setDeleted(Boolean deleted) {
		this.deleted = deleted;
	}

	/**
	 * If the key was deleted or not
	 */
	private Boolean deleted;
}
