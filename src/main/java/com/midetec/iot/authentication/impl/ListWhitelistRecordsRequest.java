/*
 * Listing request that names its operation with the fixed method string listWhitelistRecords.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.ListingRequest;

public class ListWhitelistRecordsRequest extends ListingRequest {

    @Override
    public String getMethod() {
        return "listWhitelistRecords";
    }
}
