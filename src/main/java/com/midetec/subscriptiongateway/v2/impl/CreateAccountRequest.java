/*
 * Request that carries a KCPaymentProfile as the account to create, under the constant method name
 * createAccount.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.lanmetro.v3.model.KCPaymentProfile;

public class CreateAccountRequest extends SubscriptionGatewayRequest {
    private KCPaymentProfile account;

    public KCPaymentProfile getAccount() {
        return account;
    }

    public String getMethod() {
        return "createAccount";
    }

    /**
     * Stores the reference as given, with no null check.
     */
    public void setAccount(KCPaymentProfile account) {
        this.account = account;
    }
}
