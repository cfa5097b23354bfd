/*
 * Request that adds no data, only the method name lookupAccountBalance returned by getMethod.
 */
package com.midetec.subscriptiongateway.v2.impl;

public class LookupAccountBalanceRequest extends SubscriptionGatewayRequest {


    @Override
    public String getMethod() {
        return "lookupAccountBalance";
    }
}
