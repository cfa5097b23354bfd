/*
 * Response carrying a KCPaymentProfile under the property name account, null until setAccount
 * assigns it.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.lanmetro.v3.model.KCPaymentProfile;

public class KCRetrieveAccountResponse extends Response {
    private KCPaymentProfile account;

    public KCPaymentProfile getAccount() {
        return this.account;
    }

    public void setAccount(KCPaymentProfile account) {
        this.account = account;
    }
}
