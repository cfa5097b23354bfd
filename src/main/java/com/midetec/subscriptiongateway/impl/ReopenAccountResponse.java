/*
 * Response wrapping one KCPaymentProfile in a field named account, which is null until setAccount
 * stores the given reference.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.Response;
import com.midetec.lanmetro.v3.model.KCPaymentProfile;

public class ReopenAccountResponse extends Response {
    private KCPaymentProfile account;
    public KCPaymentProfile getAccount() {
        return account;
    }

    public void setAccount(KCPaymentProfile account) {
        this.account = account;
    }
}
