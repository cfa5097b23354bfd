package com.midetec.subscriptiongateway.v2.impl;

/**
 * Paged request listing refunds.
 */
public class ListRefundsRequest extends SubscriptionGatewayListingRequest    {
    public ListRefundsRequest() {
    }

    public String getMethod() {
        return "listRefunds";
    }
}
