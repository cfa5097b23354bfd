package com.midetec.cache.impl;

import com.midetec.iot.common.Request;

/**
 * Request to store data under a key with an optional format, version and expiry in seconds.
 */
public class PutRequest extends Request {

	private String key;
	private String data;
	private Integer version;
	private DataFormatType format;
	/**
	 * Boxed, so null (no expiry given) can be told apart from an explicit value such as 0.
	 */
	private Integer expirationSec;

	/**
	 * @return the value
	 */
	public String getData() {
		return data;
	}

	/**
	 * @return the expirationSec
	 */
	public Integer getExpirationSec() {
		return expirationSec;
	}

	/**
	 * @return the format
	 */
	public DataFormatType getFormat() {
		return format;
	}

	/**
	 * @return the key
	 */
	public String getKey() {
		return key;
	}

	@Override
	public String getMethod() {
		// Dispatch name "put"; this is separate from the "set" used by SetRequest.
		return "put";
	}

	/**
	 * @return the version
	 */
	public Integer getVersion() {
		return version;
	}

	/**
	 * @param data
	 *            the value to set
	 */
	public void setData(String data) {
		this.data = data;
	}

	/**
	 * @param expirationSec
	 *            the expirationSec to set
	 */
	public void setExpirationSec(Integer expirationSec) {
		this.expirationSec = expirationSec;
	}

	/**
	 * @param format
	 *            the format to set
	 */
	public void setFormat(DataFormatType format) {
		this.format = format;
	}

	/**
	 * @param key
	 *            the key to set
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * @param version
	 *            the version to set
	 */
	public void setVersion(Integer version) {
		this.version = version;
	}

	/**
	 * Empty nested builder; nothing here builds a PutRequest.
	 */
	public static final class PutRequestBuilder {
	}
}
