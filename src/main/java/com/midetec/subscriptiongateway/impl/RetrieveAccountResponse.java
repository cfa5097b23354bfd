package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.model.PaymentProfile;

/**
 * Holds the retrieved account as a payment profile, or null if unset.
 */
public class RetrieveAccountResponse extends Response {
    private PaymentProfile account;
    public PaymentProfile getAccount() {
        return account;
    }

    public void setAccount(PaymentProfile account) {
        this.account = account;
    }
}
