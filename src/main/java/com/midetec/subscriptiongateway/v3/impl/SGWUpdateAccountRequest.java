/*
 * Request for the updateAccount operation that carries a whole SGWAccount model and inherits the
 * mock flag from SGWRequest.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.subscriptiongateway.v3.model.SGWAccount;

public class SGWUpdateAccountRequest extends SGWRequest {
    private SGWAccount account;

    /**
     * @return the account
     */
    public SGWAccount getAccount() {
        return account;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMethod() {
        // This is a constant, so every instance reports updateAccount whatever account is set.
        return "updateAccount";
    }

    /**
     * @param account the account to set
     */
    public void setAccount(SGWAccount account) {
        this.account = account;
    }
}
