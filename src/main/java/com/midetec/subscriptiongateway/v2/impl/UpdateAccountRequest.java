package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.lanmetro.v3.model.KCPaymentProfile;

public class UpdateAccountRequest extends SubscriptionGatewayRequest {

    /**
     * Account data to send, typed as KCPaymentProfile like the account responses.
     */
    private KCPaymentProfile account;

    public KCPaymentProfile getAccount() {
        return account;
    }

    @Override
    public String getMethod() {
        return "updateAccount";
    }

    public void setAccount(KCPaymentProfile account) {
        this.account = account;
    }
}
