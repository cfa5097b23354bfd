/*
 * Request naming an account by numeric id, a coupon code, a Currency and a subscription id,
 * reported as redeemCouponOnAccount. Each field is independent and null until set, and no checks
 * link them.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.common.money.Currency;
import com.midetec.subscriptiongateway.v2.impl.SubscriptionGatewayRequest;

public class RedeemCouponOnAccountRequest extends SubscriptionGatewayRequest {
    /**
     * Boxed Long, so an unset id is null, and unboxing it to a long would throw
     * NullPointerException.
     */
    private Long accountId;
    private String couponCode;
    private Currency currency;
    private String subscriptionId;
    @Override
    public String getMethod() {
        return "redeemCouponOnAccount";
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

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }
}
