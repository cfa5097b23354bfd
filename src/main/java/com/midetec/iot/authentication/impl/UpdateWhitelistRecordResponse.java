package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.WhitelistRecord;
import com.midetec.iot.common.Response;

/**
 * Response object containing the updated whitelist record information.
 * This response encapsulates the result of updating a whitelist record.
 */
public class UpdateWhitelistRecordResponse extends Response {
    
    /**
     * The updated whitelist record object.
     */
    private WhitelistRecord whitelistRecord;

    /**
     * Gets the whitelist record information.
     * 
     * @return The whitelist record object
     */
    public WhitelistRecord getWhitelistRecord() {
        // Returns null when the response was never populated, because only the setter assigns the
        // field.
        return whitelistRecord;
    }

    /**
     * Sets the whitelist record in the response.
     * 
     * @param whitelistRecord The whitelist record to include in the response
     */
    public void setWhitelistRecord(WhitelistRecord whitelistRecord) {
        // Keeps the given record as passed, including null.
        this.whitelistRecord = whitelistRecord;
    }
}
