/*
 * Request with no fields of its own; getMethod always returns the fixed name lookupAccountBalance.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.subscriptiongateway.v2.impl.SubscriptionGatewayRequest;

public class LookupAccountBalanceRequest extends SubscriptionGatewayRequest {
    @Override
    public String getMethod() {
        return "lookupAccountBalance";
    }
}
