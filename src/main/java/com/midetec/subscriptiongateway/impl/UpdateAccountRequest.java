package com.midetec.subscriptiongateway.impl;

import com.midetec.subscriptiongateway.model.PaymentProfile;

/**
 * Sends an updated account, held as a payment profile.
 */
public class UpdateAccountRequest extends SubscriptionGatewayRequest {
    private PaymentProfile account;
    @Override
    public String getMethod() {
        return "updateAccount";
    }

    public PaymentProfile getAccount() {
        return account;
    }

    public void setAccount(PaymentProfile account) {
        this.account = account;
    }
}
