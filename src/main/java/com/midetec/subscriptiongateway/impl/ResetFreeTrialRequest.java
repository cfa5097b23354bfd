package com.midetec.subscriptiongateway.impl;

import com.midetec.subscriptiongateway.v2.impl.SubscriptionGatewayRequest;

/**
 * Request to reset the free trial; it carries only the method name.
 */
public class ResetFreeTrialRequest extends SubscriptionGatewayRequest
{
    public String getMethod()
    {
        return "resetFreeTrial";
    }
}
