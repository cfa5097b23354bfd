/*
 * Request with no fields of its own; getMethod always returns the fixed name restoreCoupon.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.subscriptiongateway.v2.impl.SubscriptionGatewayRequest;

public class RestoreCouponRequest extends SubscriptionGatewayRequest {
    @Override
    public String getMethod() {
        return "restoreCoupon";
    }
}
