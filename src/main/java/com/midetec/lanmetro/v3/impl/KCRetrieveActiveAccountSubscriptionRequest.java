package com.midetec.lanmetro.v3.impl;

/**
 * Asks for the signed-in account's active subscription.
 */
public class KCRetrieveActiveAccountSubscriptionRequest extends KCRequest {

    @Override
    public String getMethod() {
        return "retrieveActiveAccountSubscription";
    }
}
