/*
 * Extends SubscriptionGatewayResponse rather than Response, so besides the AccountVersion it also
 * carries the inherited GatewayError; both are null until set.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.subscriptiongateway.v2.model.AccountVersion;

public class RetrieveAccountVersionResponse extends SubscriptionGatewayResponse {

    private AccountVersion accountVersion;

    public AccountVersion getAccountVersion() {
        return accountVersion;
    }

    public void setAccountVersion(AccountVersion accountVersion) {
        this.accountVersion = accountVersion;
    }
}
