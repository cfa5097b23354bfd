/*
 * Listing request with no extra fields whose getMethod returns "listInvoices".
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.ListingRequest;

public class SGWListInvoicesRequest extends ListingRequest {

    @Override
    public String getMethod() {
        return "listInvoices";
    }
}
