/*
 * Request with no fields of its own that only supplies the createSubscriptionWithAddOns operation
 * name.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.subscriptiongateway.v2.impl.SubscriptionGatewayRequest;

public class CreateSubscriptionWithAddOnsRequest extends SubscriptionGatewayRequest
{

    public String getMethod() { return "createSubscriptionWithAddOns";}
}
