/*
 * Request with no payload fields of its own, identified only by the constant method name
 * createCoupon.
 */
package com.midetec.subscriptiongateway.v2.impl;

public class CreateCouponRequest extends SubscriptionGatewayRequest
{

    public CreateCouponRequest()
    {
    }

    public String getMethod()
    {
        return "createCoupon";
    }
}
