/*
 * Response carrying one KCPaymentProfile under the name account; it stays null until setAccount
 * stores a reference, which getAccount returns unchanged.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.Response;
import com.midetec.lanmetro.v3.model.KCPaymentProfile;

public class RetrieveAccountResponse extends Response {

    private KCPaymentProfile account;

    public KCPaymentProfile getAccount() {
        return account;
    }

    public void setAccount(KCPaymentProfile account) {
        this.account = account;
    }
}
