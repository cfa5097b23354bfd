package com.midetec.subscriptiongateway.v3.impl;

/**
 * Request for the balance of an account.
 */
public class SGWRetrieveAccountBalanceRequest extends SGWRequest {

    @Override
    public String getMethod() {
        return "retrieveAccountBalance";
    }
}
