/*
 * Request that carries a single SGWAccount and reports the fixed operation name "createAccount"
 * through getMethod.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.subscriptiongateway.v3.model.SGWAccount;

public class SGWCreateAccountRequest extends SGWRequest {
    private SGWAccount account;

    public SGWAccount getAccount() {
        return account;
    }

    @Override
    public String getMethod() {
        return "createAccount";
    }

    /**
     * No check is made here, so the account may be left null.
     */
    public void setAccount(SGWAccount account) {
        this.account = account;
    }
}
