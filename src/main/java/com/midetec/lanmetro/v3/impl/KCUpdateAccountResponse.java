/*
 * Response carrying a KCPaymentProfile as account, null until setAccount assigns it.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.lanmetro.v3.model.KCPaymentProfile;

public class KCUpdateAccountResponse
extends Response {
    private KCPaymentProfile account;

    public KCPaymentProfile getAccount() {
        return this.account;
    }

    public void setAccount(KCPaymentProfile account) {
        this.account = account;
    }
}
