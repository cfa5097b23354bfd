package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v2.model.PaymentProfile;

public class RetrieveAccountResponse extends Response {

    /**
     * Null until set; nothing here fills it in automatically.
     */
    private PaymentProfile account;

    public PaymentProfile getAccount() {
        return account;
    }

    public void setAccount(PaymentProfile account) {
        this.account = account;
    }
}
