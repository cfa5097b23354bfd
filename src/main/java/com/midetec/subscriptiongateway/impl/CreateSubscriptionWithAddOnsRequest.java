package com.midetec.subscriptiongateway.impl;

/**
 * Carries no parameters of its own; only the operation name.
 */
public class CreateSubscriptionWithAddOnsRequest extends SubscriptionGatewayRequest
{

    public String getMethod() { return "createSubscriptionWithAddOns";}
}
