/*
 * Listing request with no fields of its own that reports the operation name "listAccounts".
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.ListingRequest;

public class SGWListAccountsRequest extends ListingRequest {

    @Override
    public String getMethod() {
        return "listAccounts";
    }
}
