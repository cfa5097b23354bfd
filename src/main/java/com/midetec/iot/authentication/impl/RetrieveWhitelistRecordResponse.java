/*
 * Response wrapping one WhitelistRecord object, null until setWhitelistRecord stores it; the
 * getter returns the stored reference, not a copy.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.WhitelistRecord;
import com.midetec.iot.common.Response;

public class RetrieveWhitelistRecordResponse extends Response {

    private WhitelistRecord whitelistRecord;

    public WhitelistRecord getWhitelistRecord() {
        return whitelistRecord;
    }

    public void setWhitelistRecord(WhitelistRecord whitelistRecord) {
        this.whitelistRecord = whitelistRecord;
    }
}
