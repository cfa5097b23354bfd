/*
 * Request carrying one coupon code string and reporting the fixed method name retrieveCoupon. The
 * code is null until setCouponCode runs, and no format check is applied to it.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.subscriptiongateway.v2.impl.SubscriptionGatewayRequest;

public class RetrieveCouponRequest extends SubscriptionGatewayRequest {
    private String couponCode;
    @Override
    public String getMethod() {
        return "retrieveCoupon";
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }
}
