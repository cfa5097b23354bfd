/*
 * Request for updateBillingInfo wrapping one KCBillingInfo object. The field is null until
 * setBillingInfo stores the caller's reference, which is kept rather than copied.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.lanmetro.v3.model.KCBillingInfo;
import com.midetec.subscriptiongateway.v2.impl.SubscriptionGatewayRequest;

public class UpdateBillingInfoRequest extends SubscriptionGatewayRequest {
    private KCBillingInfo billingInfo;
    @Override
    public String getMethod() {
        return "updateBillingInfo";
    }

    public KCBillingInfo getBillingInfo() {
        return billingInfo;
    }

    public void setBillingInfo(KCBillingInfo billingInfo) {
        this.billingInfo = billingInfo;
    }
}
