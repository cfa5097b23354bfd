/*
 * Request that carries one AccountVersion to create, under the constant method name
 * createAccountVersion; the field stays null until setAccountVersion is called.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.subscriptiongateway.v2.model.AccountVersion;

public class CreateAccountVersionRequest extends SubscriptionGatewayRequest
{
    private AccountVersion accountVersion;

    public AccountVersion getAccountVersion()
    {
        return accountVersion;
    }

    public String getMethod()
    {
        return "createAccountVersion";
    }

    public void setAccountVersion(AccountVersion accountVersion)
    {
        this.accountVersion = accountVersion;
    }
}
