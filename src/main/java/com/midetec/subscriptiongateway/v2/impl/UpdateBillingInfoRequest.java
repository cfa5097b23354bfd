package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.subscriptiongateway.v2.model.BillingInfoToken;

public class UpdateBillingInfoRequest extends SubscriptionGatewayRequest {

    /**
     * Carries billing data as a BillingInfoToken instead of raw billing fields.
     */
    private BillingInfoToken billingInfo;

    public BillingInfoToken getBillingInfo() {
        return billingInfo;
    }

    @Override
    public String getMethod() {
        return "updateBillingInfo";
    }

    public void setBillingInfo(BillingInfoToken billingInfo) {
        this.billingInfo = billingInfo;
    }
}
