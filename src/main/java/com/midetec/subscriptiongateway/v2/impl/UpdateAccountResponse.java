package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v2.model.PaymentProfile;

public class UpdateAccountResponse extends Response {

    /**
     * Holds the account as returned after the update; null until set.
     */
    private PaymentProfile account;

    public PaymentProfile getAccount() {
        return account;
    }

    public void setAccount(PaymentProfile account) {
        this.account = account;
    }
}
