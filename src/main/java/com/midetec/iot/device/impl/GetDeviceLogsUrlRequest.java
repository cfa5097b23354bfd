/*
 * Carries a "getDeviceLogsUrl" call with only a file name, which is stored and returned without
 * change.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;

public class GetDeviceLogsUrlRequest extends Request {
	private String filename;

	public String getFilename() {
		return this.filename;
	}

	@Override
	public String getMethod() {
		return "getDeviceLogsUrl";
	}

	public void setFilename(final String filename) {
		this.filename = filename;
	}

}
