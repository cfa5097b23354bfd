/*
 * Listing request for refunds under the constant method name listRefunds, adding no fields.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.ListingRequest;

public class ListRefundsRequest extends ListingRequest    {
    public ListRefundsRequest() {
    }

    public String getMethod() {
        return "listRefunds";
    }
}
