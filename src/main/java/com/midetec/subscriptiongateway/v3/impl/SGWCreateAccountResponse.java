/*
 * Response that returns one SGWAccount, null until set, and adds no other data to the Response
 * base.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v3.model.SGWAccount;

public class SGWCreateAccountResponse extends Response {
    private SGWAccount account;

    public SGWAccount getAccount() {
        return account;
    }

    public void setAccount(SGWAccount account) {
        this.account = account;
    }
}
