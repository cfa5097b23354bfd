package com.midetec.subscriptiongateway.v2.impl;

/**
 * Asks whether tax is enabled, sent under the method "isTaxEnabled".
 */
public class IsTaxEnabledRequest extends SubscriptionGatewayRequest {

    @Override
    public String getMethod() {
        return "isTaxEnabled";
    }
}
