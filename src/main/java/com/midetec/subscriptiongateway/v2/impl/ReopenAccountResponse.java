package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v2.model.PaymentProfile;

public class ReopenAccountResponse extends Response {

    /**
     * Named account but typed as PaymentProfile, the same as in the other account responses.
     */
    private PaymentProfile account;

    public PaymentProfile getAccount() {
        return account;
    }

    public void setAccount(PaymentProfile account) {
        this.account = account;
    }
}
