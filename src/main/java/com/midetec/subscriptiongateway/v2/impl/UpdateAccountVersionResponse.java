/*
 * Extends SubscriptionGatewayResponse, so besides the AccountVersion it also exposes the inherited
 * GatewayError; both fields start null and are filled by setters.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.subscriptiongateway.v2.model.AccountVersion;

public class UpdateAccountVersionResponse extends SubscriptionGatewayResponse {

    private AccountVersion accountVersion;

    public AccountVersion getAccountVersion() {
        return accountVersion;
    }

    public void setAccountVersion(AccountVersion accountVersion) {
        this.accountVersion = accountVersion;
    }
}
