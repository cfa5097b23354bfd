/*
 * Request with no fields of its own, sent under the constant method name expireCoupon.
 */
package com.midetec.subscriptiongateway.v2.impl;

public class ExpireCouponRequest extends SubscriptionGatewayRequest
{
    public ExpireCouponRequest()
    {
    }

    public String getMethod()
    {
        return "expireCoupon";
    }
}
