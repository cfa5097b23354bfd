package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.subscriptiongateway.v2.model.PaymentProfile;

/**
 * Request to create an account from the given payment profile.
 */
public class CreateAccountRequest extends SubscriptionGatewayRequest {
    private PaymentProfile account;

    public PaymentProfile getAccount() {
        return account;
    }

    /**
     * Operation name this request is sent under.
     */
    public String getMethod() {
        return "createAccount";
    }

    public void setAccount(PaymentProfile account) {
        this.account = account;
    }
}
