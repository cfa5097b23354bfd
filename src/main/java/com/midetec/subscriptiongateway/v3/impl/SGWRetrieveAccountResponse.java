package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v3.model.SGWAccount;

/**
 * Response carrying the retrieved account; the field is null until the setter assigns it.
 */
public class SGWRetrieveAccountResponse extends Response {
    private SGWAccount account;

    /**
     * @return the account
     */
    public SGWAccount getAccount() {
        return account;
    }

    /**
     * @param account the account to set
     */
    public void setAccount(SGWAccount account) {
        this.account = account;
    }
}
