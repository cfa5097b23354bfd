package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.subscriptiongateway.v2.model.PaymentProfile;

public class UpdateAccountRequest extends SubscriptionGatewayRequest {

    /**
     * Account data to send, typed as PaymentProfile like the account responses.
     */
    private PaymentProfile account;

    public PaymentProfile getAccount() {
        return account;
    }

    @Override
    public String getMethod() {
        return "updateAccount";
    }

    public void setAccount(PaymentProfile account) {
        this.account = account;
    }
}
