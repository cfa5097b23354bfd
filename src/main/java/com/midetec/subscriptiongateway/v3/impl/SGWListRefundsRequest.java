/*
 * Request with no fields whose getMethod returns "listRefunds". It extends SGWRequest rather than
 * ListingRequest.
 */
package com.midetec.subscriptiongateway.v3.impl;

public class SGWListRefundsRequest extends SGWRequest {

    @Override
    public String getMethod() {
        return "listRefunds";
    }
}
