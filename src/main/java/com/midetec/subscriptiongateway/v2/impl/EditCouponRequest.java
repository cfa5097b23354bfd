/*
 * Request with no fields of its own, sent under the constant method name editCoupon.
 */
package com.midetec.subscriptiongateway.v2.impl;

public class EditCouponRequest extends SubscriptionGatewayRequest
{
    public EditCouponRequest()
    {
    }

    public String getMethod()
    {
        return "editCoupon";
    }
}
