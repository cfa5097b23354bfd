/*
 * Describes a cache "set" call: the key, the value, an optional expiry, and two conditions on
 * whether the key already exists.
 */
package com.midetec.cache.impl;

import com.midetec.iot.common.Request;

public class SetRequest extends Request {
	private String key;
	private String value;
	/**
	 * Boxed, so null stands for no expiry.
	 */
	private Integer expirationSec;
	/**
	 * The two condition flags are independent, and nothing here stops both from being set at once.
	 */
	private boolean ifNotExist;
	private boolean ifExist;

	public Integer getExpirationSec() {
		return this.expirationSec;
	}

	/**
	 * The accessor and setter names carry a "Set" prefix, while the fields are named ifExist and
	 * ifNotExist.
	 */
	public boolean isSetIfExist() {
		return this.ifExist;
	}

	public boolean isSetIfNotExist() {
		return this.ifNotExist;
	}

	public String getKey() {
		return this.key;
	}

	public String getMethod() {
		return "set";
	}

	public String getValue() {
		return this.value;
	}

	public void setExpirationSec(Integer expirationSec) {
		this.expirationSec = expirationSec;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setSetIfExist(boolean ifExist) {
		this.ifExist = ifExist;
	}

	public void setSetIfNotExist(boolean ifNotExist) {
		this.ifNotExist = ifNotExist;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
