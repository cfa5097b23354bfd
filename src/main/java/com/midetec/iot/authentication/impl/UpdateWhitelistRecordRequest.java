package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.WhitelistRecord;
import com.midetec.iot.common.Request;

/**
 * Represents a request to update a whitelist record. This request is used to
 * modify an existing whitelist record.
 */
public class UpdateWhitelistRecordRequest extends Request {
    
    /**
     * The whitelist record details to be updated.
     */
    private WhitelistRecord whitelistRecord;

    /**
     * Gets the method name for this request.
     * 
     * @return The method name "updateWhitelistRecord"
     */
    @Override
    public String getMethod() {
        // Constant method name; changing it changes which operation is requested.
        return "updateWhitelistRecord";
    }

    /**
     * Gets the whitelist record details to be updated.
     * 
     * @return The whitelist record
     */
    public WhitelistRecord getWhitelistRecord() {
        // Returns null until the record has been set, since the field has no initial value.
        return whitelistRecord;
    }

    /**
     * Sets the whitelist record details to be updated.
     * 
     * @param whitelistRecord The updated whitelist record
     */
    public void setWhitelistRecord(WhitelistRecord whitelistRecord) {
        // Assigns the reference without validation, so null is stored as is.
        this.whitelistRecord = whitelistRecord;
    }
}
