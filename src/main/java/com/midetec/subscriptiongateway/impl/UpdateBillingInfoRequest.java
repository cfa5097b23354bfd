package com.midetec.subscriptiongateway.impl;

import com.midetec.subscriptiongateway.model.BillingInfoToken;
import com.midetec.subscriptiongateway.v2.impl.SubscriptionGatewayRequest;

/**
 * Updates billing info using a billing-info token object rather than raw card fields.
 */
public class UpdateBillingInfoRequest extends SubscriptionGatewayRequest {
    private BillingInfoToken billingInfo;
    @Override
    public String getMethod() {
        return "updateBillingInfo";
    }

    public BillingInfoToken getBillingInfo() {
        return billingInfo;
    }

    public void setBillingInfo(BillingInfoToken billingInfo) {
        this.billingInfo = billingInfo;
    }
}
