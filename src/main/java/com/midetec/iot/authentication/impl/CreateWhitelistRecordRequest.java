/*
 * Request whose getMethod always returns "createWhitelistRecord" and which carries one
 * WhitelistRecord, stored by reference and null until setWhitelistRecord is called.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.WhitelistRecord;
import com.midetec.iot.common.Request;

public class CreateWhitelistRecordRequest extends Request {

	private WhitelistRecord whitelistRecord;

	@Override
	public String getMethod() {
		return "createWhitelistRecord";
	}

	public WhitelistRecord getWhitelistRecord() {
		return whitelistRecord;
	}

	public void setWhitelistRecord(WhitelistRecord whitelistRecord) {
		this.whitelistRecord = whitelistRecord;
	}
}
