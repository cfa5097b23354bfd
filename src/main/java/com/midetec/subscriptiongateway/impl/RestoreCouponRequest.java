package com.midetec.subscriptiongateway.impl;

/**
 * Request with no fields of its own, sent with only its method name.
 */
public class RestoreCouponRequest extends SubscriptionGatewayRequest {
    @Override
    public String getMethod() {
        return "restoreCoupon";
    }
}
