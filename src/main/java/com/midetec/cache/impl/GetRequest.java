package com.midetec.cache.impl;

import com.midetec.iot.common.Request;

/**
 * Request to read one cache entry by key.
 */
public class GetRequest extends Request {
	/**
	 * When set, the value is read as a plain string, without the stored format and version.
	 */
	private boolean stringType; // for returning string type
	private String key;

	public boolean isStringType() {
		return this.stringType;
	}

	public String getKey() {
		return this.key;
	}

	public String getMethod() {
		return "get";
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setStringType(boolean stringType) {
		this.stringType = stringType;
	}
}
