/*
 * Request with no fields whose getMethod returns "listOrders". It extends SGWRequest, not
 * ListingRequest.
 */
package com.midetec.subscriptiongateway.v3.impl;

public class SGWListOrdersRequest extends SGWRequest {

    @Override
    public String getMethod() {
        return "listOrders";
    }
}
