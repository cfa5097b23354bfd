/*
 * Response holding a payment profile that is exposed under the account name: getAccount and
 * setAccount read and write the paymentProfile field.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.lanmetro.v3.model.KCPaymentProfile;

public class KCCreateAccountResponse extends Response {

    private KCPaymentProfile paymentProfile;

    public KCPaymentProfile getAccount() {
        return paymentProfile;
    }

    public void setAccount(KCPaymentProfile paymentProfile) {
        this.paymentProfile = paymentProfile;
    }
}
