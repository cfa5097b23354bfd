/*
 * Response that holds the created AccountVersion; unlike most responses here, it extends
 * SubscriptionGatewayResponse rather than Response directly.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.subscriptiongateway.v2.model.AccountVersion;

public class CreateAccountVersionResponse extends SubscriptionGatewayResponse
{
    private AccountVersion accountVersion;

    public AccountVersion getAccountVersion()
    {
        return accountVersion;
    }

    public void setAccountVersion(AccountVersion accountVersion)
    {
        this.accountVersion = accountVersion;
    }

    public CreateAccountVersionResponse()
    {
    }
}
