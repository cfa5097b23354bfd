/*
 * Carries the result of a cache read: the stored text, its format and version, all nullable and
 * filled only through the setters.
 */
package com.midetec.cache.impl;

import com.midetec.iot.common.Response;

public class GetResponse extends Response {
	private String data;
	/**
	 * Reuses the DataFormatType tags, so a format stored by a put can be reported back here.
	 */
	private DataFormatType format;
	private Integer version;

	public String getData() {
		return this.data;
	}

	public DataFormatType getFormat() {
		return this.format;
	}

	public Integer getVersion() {
		return this.version;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setFormat(DataFormatType format) {
		this.format = format;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}
}
