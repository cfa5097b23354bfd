/*
 * Response holding one KCAccountBalance through a getter and setter pair; the field stays null
 * until assigned.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.lanmetro.v3.model.KCAccountBalance;

public class KCRetrieveAccountBalanceResponse extends Response {
    private KCAccountBalance accountBalance;

    public KCAccountBalance getAccountBalance() {
        return this.accountBalance;
    }

    public void setAccountBalance(KCAccountBalance accountBalance) {
        this.accountBalance = accountBalance;
    }
}
