/*
 * Request with no fields of its own, named by the constant method name
 * createSubscriptionWithAddOns.
 */
package com.midetec.subscriptiongateway.v2.impl;

public class CreateSubscriptionWithAddOnsRequest extends SubscriptionGatewayRequest
{

    public CreateSubscriptionWithAddOnsRequest()
    {
    }

    public String getMethod()
    {
        return "createSubscriptionWithAddOns";
    }
}
