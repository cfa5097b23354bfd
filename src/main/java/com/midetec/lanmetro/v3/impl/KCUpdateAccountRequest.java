/*
 * Request for updateAccount, carrying one KCPaymentProfile as account; getMethod returns that
 * fixed name, and account is null until set.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.lanmetro.v3.model.KCPaymentProfile;

public class KCUpdateAccountRequest extends KCRequest {
    private KCPaymentProfile account;

    public KCPaymentProfile getAccount() {
        return this.account;
    }

    @Override
    public String getMethod() {
        return "updateAccount";
    }

    public void setAccount(KCPaymentProfile account) {
        this.account = account;
    }
}
