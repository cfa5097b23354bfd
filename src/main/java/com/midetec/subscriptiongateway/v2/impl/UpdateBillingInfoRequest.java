package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.lanmetro.v3.model.KCBillingInfo;

public class UpdateBillingInfoRequest extends SubscriptionGatewayRequest {

    /**
     * Carries billing data as a KCBillingInfo, whose tokenId names the stored billing info.
     */
    private KCBillingInfo billingInfo;

    public KCBillingInfo getBillingInfo() {
        return billingInfo;
    }

    @Override
    public String getMethod() {
        return "updateBillingInfo";
    }

    public void setBillingInfo(KCBillingInfo billingInfo) {
        this.billingInfo = billingInfo;
    }
}
