package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.model.PaymentProfile;

/**
 * Holds the account returned after an update.
 */
public class UpdateAccountResponse extends Response {
    private PaymentProfile account;
    public PaymentProfile getAccount() {
        return account;
    }

    public void setAccount(PaymentProfile account) {
        this.account = account;
    }
}
