/*
 * Request that sends one AccountVersion under the method name updateAccountVersion; the version is
 * null until setAccountVersion runs, and the reference is kept without copying.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.subscriptiongateway.v2.model.AccountVersion;

public class UpdateAccountVersionRequest extends SubscriptionGatewayRequest {

    private AccountVersion accountVersion;

    public AccountVersion getAccountVersion() {
        return accountVersion;
    }

    @Override
    public String getMethod() {
        return "updateAccountVersion";
    }

    public void setAccountVersion(AccountVersion accountVersion) {
        this.accountVersion = accountVersion;
    }
}
