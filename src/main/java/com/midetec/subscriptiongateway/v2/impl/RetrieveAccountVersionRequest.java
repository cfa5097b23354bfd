package com.midetec.subscriptiongateway.v2.impl;

/**
 * Request for the signed-in account's subscription version, sent under the method "retrieveAccountVersion".
 */
public class RetrieveAccountVersionRequest extends SubscriptionGatewayRequest {

    @Override
    public String getMethod() {
        return "retrieveAccountVersion";
    }
}
