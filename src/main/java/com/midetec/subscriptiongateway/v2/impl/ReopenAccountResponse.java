package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.Response;
import com.midetec.lanmetro.v3.model.KCPaymentProfile;

public class ReopenAccountResponse extends Response {

    /**
     * Named account but typed as KCPaymentProfile, the same as in the other account responses.
     */
    private KCPaymentProfile account;

    public KCPaymentProfile getAccount() {
        return account;
    }

    public void setAccount(KCPaymentProfile account) {
        this.account = account;
    }
}
