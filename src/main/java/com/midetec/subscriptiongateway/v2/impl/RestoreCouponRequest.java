/*
 * Request that adds no data, only the method name restoreCoupon returned by getMethod.
 */
package com.midetec.subscriptiongateway.v2.impl;

public class RestoreCouponRequest extends SubscriptionGatewayRequest {

    @Override
    public String getMethod() {
        return "restoreCoupon";
    }
}
