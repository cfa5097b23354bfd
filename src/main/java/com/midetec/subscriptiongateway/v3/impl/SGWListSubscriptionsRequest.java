/*
 * Listing request with no extra fields that reports the operation name "listSubscriptions".
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.ListingRequest;

public class SGWListSubscriptionsRequest extends ListingRequest {

    @Override
    public String getMethod() {
        return "listSubscriptions";
    }
}
