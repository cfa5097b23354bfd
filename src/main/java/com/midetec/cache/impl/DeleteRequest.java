/*
 * Holds the key and value fields of a cache "delete" call as a plain bean, with no checks on
 * either field.
 */
package com.midetec.cache.impl;

import com.midetec.iot.common.Request;

public class DeleteRequest extends Request {
	private String key;

	private String value;

	public DeleteRequest() {
	}

	public String getKey() {
		return this.key;
	}

	/**
	 * This name is the dispatch key for the delete operation.
	 */
	public String getMethod() {
		return "delete";
	}

	public String getValue() {
		return this.value;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
