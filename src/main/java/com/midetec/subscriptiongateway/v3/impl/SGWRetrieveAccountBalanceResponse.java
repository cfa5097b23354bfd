/*
 * Response that carries the account balance returned by a retrieve-balance call, on top of the
 * inherited Response fields.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v3.model.SGWAccountBalance;

public class SGWRetrieveAccountBalanceResponse extends Response {
    /**
     * This is null until setAccountBalance is called, so getAccountBalance returns null before
     * then.
     */
    private SGWAccountBalance accountBalance;

    /**
     * @return the accountBalance
     */
    public SGWAccountBalance getAccountBalance() {
        return accountBalance;
    }

    /**
     * @param accountBalance the accountBalance to set
     */
    public void setAccountBalance(SGWAccountBalance accountBalance) {
        this.accountBalance = accountBalance;
    }
}
