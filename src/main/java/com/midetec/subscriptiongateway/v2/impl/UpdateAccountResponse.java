/*
 * Response carrying one KCPaymentProfile named account, null until setAccount stores it;
 * getAccount returns that same reference.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.Response;
import com.midetec.lanmetro.v3.model.KCPaymentProfile;

public class UpdateAccountResponse extends Response {

    private KCPaymentProfile account;

    public KCPaymentProfile getAccount() {
        return account;
    }

    public void setAccount(KCPaymentProfile account) {
        this.account = account;
    }
}
