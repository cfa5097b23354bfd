package com.midetec.subscriptiongateway.v2.impl;

/**
 * Request to delete the signed-in account's subscription version, sent under the method "deleteAccountVersion".
 */
public class DeleteAccountVersionRequest extends SubscriptionGatewayRequest {

    @Override
    public String getMethod() {
        return "deleteAccountVersion";
    }
}
