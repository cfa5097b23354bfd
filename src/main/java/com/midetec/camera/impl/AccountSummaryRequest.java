package com.midetec.camera.impl;

import com.midetec.iot.common.ListingRequest;

/**
 * Asks for the account's camera storage listing; paging fields come from ListingRequest.
 */
public class AccountSummaryRequest extends ListingRequest {
    @Override
    public String getMethod() {
        return "accountSummary";
    }
}
