/*
 * Request for updateAccount carrying one KCPaymentProfile in its account field, the same type
 * UpdateAccountResponse returns. The field stays null until setAccount runs.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.lanmetro.v3.model.KCPaymentProfile;
import com.midetec.subscriptiongateway.v2.impl.SubscriptionGatewayRequest;

public class UpdateAccountRequest extends SubscriptionGatewayRequest {
    private KCPaymentProfile account;
    @Override
    public String getMethod() {
        return "updateAccount";
    }

    public KCPaymentProfile getAccount() {
        return account;
    }

    public void setAccount(KCPaymentProfile account) {
        this.account = account;
    }
}
