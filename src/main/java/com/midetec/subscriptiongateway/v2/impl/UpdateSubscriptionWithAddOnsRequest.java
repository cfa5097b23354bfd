/*
 * Request that adds no data; getMethod names the method updateSubscriptionWithAddOns.
 */
package com.midetec.subscriptiongateway.v2.impl;

public class UpdateSubscriptionWithAddOnsRequest extends SubscriptionGatewayRequest {

    @Override
    public String getMethod() {
        return "updateSubscriptionWithAddOns";
    }
}
