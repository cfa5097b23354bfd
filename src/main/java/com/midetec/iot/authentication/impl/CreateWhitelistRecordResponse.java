/*
 * Response carrying one WhitelistRecord through a getter and setter; the field is null until
 * setWhitelistRecord is called.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.WhitelistRecord;
import com.midetec.iot.common.Response;

public class CreateWhitelistRecordResponse extends Response {

	private WhitelistRecord whitelistRecord;

	public WhitelistRecord getWhitelistRecord() {
		return whitelistRecord;
	}

	public void setWhitelistRecord(WhitelistRecord whitelistRecord) {
		this.whitelistRecord = whitelistRecord;
	}
}
