/*
 * Request with no fields that only names the expireCoupon operation.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.subscriptiongateway.v2.impl.SubscriptionGatewayRequest;

public class ExpireCouponRequest extends SubscriptionGatewayRequest
{

    public String getMethod(){return "expireCoupon";}
}
