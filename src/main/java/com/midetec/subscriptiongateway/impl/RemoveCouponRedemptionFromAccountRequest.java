/*
 * Request with an account id, a coupon code and a redemption id, reported under the fixed method
 * name removeCouponRedemptionFromAccount. The three values are plain independent fields, each null
 * until its setter runs.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.subscriptiongateway.v2.impl.SubscriptionGatewayRequest;

public class RemoveCouponRedemptionFromAccountRequest extends SubscriptionGatewayRequest {
    private Long accountId;
    private String couponCode;
    /**
     * Kept as a String alongside couponCode; nothing here requires either one to be set.
     */
    private String redemptionId;
    @Override
    public String getMethod() {
        return "removeCouponRedemptionFromAccount";
    }

    public Long getAccountId() {
        return accountId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public String getRedemptionId() {
        return redemptionId;
    }

    public void setRedemptionId(String redemptionId) {
        this.redemptionId = redemptionId;
    }
}
