/*
 * Response returning one SGWAccount, null until setAccount is called, on top of the Response base.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v3.model.SGWAccount;

public class SGWReactivateAccountResponse extends Response {

    private SGWAccount account;

    public void setAccount(SGWAccount account) {
        this.account = account;
    }

    public SGWAccount getAccount() {
        return account;
    }

}
